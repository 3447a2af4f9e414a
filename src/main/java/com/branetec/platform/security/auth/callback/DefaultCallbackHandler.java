/*
 * Fills NameCallback and PasswordCallback from the name and password given at construction, in
 * whatever order the login module lists them. Any other callback kind is rejected with
 * UnsupportedCallbackException.
 */
package com.branetec.platform.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Answers the login module with the user name and password read from the request headers; a null
 * value is handed on unchanged.
 */
public class DefaultCallbackHandler implements CallbackHandler {

	private final String m_username;
	/**
	 * The password is kept as a String, and handle makes a fresh char array from it on every call,
	 * so clearing that array leaves this value intact.
	 */
	private final String m_password;

	public DefaultCallbackHandler(String username, String password) {
		m_username = username;
		m_password = password;
	}

	public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			if (callback instanceof NameCallback) {
				((NameCallback) callback).setName(m_username);
			} else if (callback instanceof PasswordCallback) {
				((PasswordCallback) callback).setPassword(m_password == null ? null : m_password.toCharArray());
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
	}
}
