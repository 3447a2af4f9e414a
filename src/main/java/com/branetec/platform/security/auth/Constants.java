/*
 * Holds a shared string constant that names the login permission.
 */
package com.branetec.platform.security.auth;

public interface Constants
{
	public static final String LOGIN_PERMISSION = "LOGIN_PERMISSION";
}
