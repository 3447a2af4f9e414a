/*
 * Checked exception for all token and key-loading failures, carrying a `TokenError` category so
 * callers can tell bad tokens, expiry, key setup and other failures apart.
 */
package com.branetec.oauth2.utils;

public class InvalidTokenException extends Exception {
	/**
	 * Constructors that take no `TokenError` default this to `INVALID_TOKEN`, so expiry and key
	 * problems are only reported when thrown with an explicit category.
	 */
	private TokenError m_error;

	public static enum TokenError {
		INVALID_TOKEN,
		UNKNOWN_ERROR,
		INVALID_PUBLIC_KEY,
		TOKEN_EXPIRED
	}

	public InvalidTokenException() {
		super();
		m_error = TokenError.INVALID_TOKEN;
	}

	/**
	 * @param message
	 */
	public InvalidTokenException(String message) {
		super(message);
		m_error = TokenError.INVALID_TOKEN;
	}
	/**
	 * @param message
	 * @param error
	 */
	public InvalidTokenException(String message, TokenError error) {
		super(message);
		m_error = error;
	}

	/**
	 * @param cause
	 */
	public InvalidTokenException(Throwable cause) {
		super(cause);
		m_error = TokenError.INVALID_TOKEN;
	}

	/**
	 * @param message
	 * @param cause
	 */
	public InvalidTokenException(String message, Throwable cause) {
		super(message, cause);
		m_error = TokenError.INVALID_TOKEN;
	}

	/**
	 * @param message
	 * @param cause
	 * @param error
	 */
	public InvalidTokenException(String message, Throwable cause, TokenError error) {
		super(message, cause);
		m_error = error;
	}

	public TokenError getTokenError() {
		return m_error;
	}
}
