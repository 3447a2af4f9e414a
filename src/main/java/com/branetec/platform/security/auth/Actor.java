package com.branetec.platform.security.auth;

import java.security.Principal;

/**
 * Identifies an Actor.  An actor is a source that acted on behalf of resource owner.   
 *
 */
public interface Actor
extends Principal
{
}
