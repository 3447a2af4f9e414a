/*
 * Unchecked exception that AuthenticatorFactory throws for an authentication type it has no branch
 * for; each constructor passes straight to RuntimeException.
 */
package com.branetec.platform.security.auth;

public class UnknownAuthenticationTypeException
extends RuntimeException
{
	public UnknownAuthenticationTypeException()
	{
		super();
	}

	public UnknownAuthenticationTypeException(String message)
	{
		super(message);
	}

	public UnknownAuthenticationTypeException(Throwable cause)
	{
		super(cause);
	}

	public UnknownAuthenticationTypeException(String message, Throwable cause) {
		super(message, cause);
	}
}
