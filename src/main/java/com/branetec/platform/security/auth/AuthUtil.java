/*
 * Holds one Authenticator per thread, set after successful logins; a thread that never set one
 * gets null.
 */
package com.branetec.platform.security.auth;

public class AuthUtil {

	public static Authenticator getAuthenticator(){
		return s_threadLocal.get();
	}

	public static void setAuthenticator(Authenticator auth){
		s_threadLocal.set(auth);
	}

	private static final ThreadLocal<Authenticator> s_threadLocal = new ThreadLocal<Authenticator>();
}
