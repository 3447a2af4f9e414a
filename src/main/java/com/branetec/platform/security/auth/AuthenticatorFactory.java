/*
 * Eagerly created singleton that builds a new authenticator of the requested type on every call.
 */
package com.branetec.platform.security.auth;

public class AuthenticatorFactory
{
	public static AuthenticatorFactory getInstance()
	{
		return m_factory;
	}

	public Authenticator getAuthenticator(AuthenticationType at)
	{
		// A null type throws NullPointerException, and a type with no branch below throws
		// UnknownAuthenticationTypeException.
		if (at == null)
		{
			throw new NullPointerException("AuthenticationType is null");
		}

		if (at.equals(AuthenticationType.DEFAULT))
			return new DefaultAuthenticator();
        else if (at.equals(AuthenticationType.ACCESS_TOKEN))
            return new AccessTokenAuthenticator();
        else
		throw new UnknownAuthenticationTypeException("Unknown AuthenticationType="+at.toString());
	}

	private AuthenticatorFactory()
	{
	}

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static AuthenticatorFactory m_factory = new AuthenticatorFactory();

	/**
	 * The Type of Authentication required.
	 *
	 *
	 */
	public enum AuthenticationType {

        /** Authenticate using an OAuth Access Toke */
        ACCESS_TOKEN("AccessToken"),

        /** The default authentication scheme used by the system */
		DEFAULT("Default");

		private final String m_authenticationType;
		AuthenticationType(String authenticationType)
		{
			m_authenticationType = authenticationType;
		}
		/**
		 * Returns the label, "AccessToken" or "Default", which the authenticators use as the JAAS
		 * login configuration entry name.
		 */
		public String toString()
		{
			return m_authenticationType;
		}
	};
}
