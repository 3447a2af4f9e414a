/*
 * Hands one fixed token to every TextInputCallback a login module asks with. The first callback of
 * any other kind makes the whole call throw UnsupportedCallbackException, and callbacks before it
 * have already been filled by then.
 */
package com.branetec.platform.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Answers the TextInputCallback of AccessTokenLoginModule with the access token.
 */
public class AccessTokenCallbackHandler implements CallbackHandler {

	private final String m_token;

	public AccessTokenCallbackHandler(String token) {
		m_token = token;
	}

	public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			if (callback instanceof TextInputCallback) {
				((TextInputCallback) callback).setText(m_token);
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
	}
}
