/*
 * Principal type that getContext picks out of an authenticated subject's principals.
 */
package com.branetec.platform.security.auth;

import java.security.Principal;

public interface Context extends Principal
{

}
