/*
 * Authenticates a JAAS Subject by an OAuth2 access token. The LoginContext calls initialize, then
 * login, which obtains the token text through a TextInputCallback and validates it, then commit or
 * abort, and later logout. commit turns the validated token into principals on the Subject: one
 * ClientRoleImpl per client role, the context, the cobrand, the token itself, Client and
 * ResourceOwner views, and a ResourceOwnerRoleImpl when the token carries a user id. The succeeded
 * and commitSucceeded flags carry state between these calls, and logout removes the added
 * principals only after a successful commit.
 */
package com.branetec.platform.security.auth.spi;

import com.branetec.oauth2.model.OAuth2AccessToken;
import com.branetec.oauth2.utils.AccessTokenUtils;
import com.branetec.oauth2.utils.InvalidTokenException;
import com.branetec.platform.security.auth.Client;
import com.branetec.platform.security.auth.Cobrand;
import com.branetec.platform.security.auth.Context;
import com.branetec.platform.security.auth.ResourceOwner;
import com.branetec.platform.security.auth.impl.CobrandImpl;
import com.branetec.platform.security.auth.impl.ContextImpl;
import com.branetec.platform.security.roles.ClientRole;
import com.branetec.platform.security.roles.ResourceOwnerRole;
import com.branetec.platform.security.roles.impl.ClientRoleImpl;
import com.branetec.platform.security.roles.impl.ResourceOwnerRoleImpl;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class AccessTokenLoginModule implements LoginModule {
	// initial state
	private Subject subject;
	private CallbackHandler callbackHandler;
	private Map<String, ?> sharedState;
	private Map<String, ?> options;

	// configurable option
	private boolean debug = false;

	// the authentication status
	private boolean succeeded = false;
	private boolean commitSucceeded = false;

	// user & client information
	private Client client;
	private ResourceOwner resourceOwner;
	private Context context;
	private Cobrand cobrand;
	private ResourceOwnerRole userPrincipal;
	private ClientRole clientPrincipal;

	// Client roles.
	private Set<String> m_ClientRoleSet;

	private String m_accessToken;
	private OAuth2AccessToken m_token;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {

		// store the login context state and configured options
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.sharedState = sharedState;
		this.options = options;

		// A missing "debug" option gives null, which equalsIgnoreCase treats as false.
		debug = "true".equalsIgnoreCase((String) options.get("debug"));
	}

	public boolean login() throws LoginException {
		Callback[] callbacks = new Callback[1];
		callbacks[0] = new TextInputCallback("AccessToken: ");

		try {
			// The handler must fill the callback's text with the raw token; an IOException or
			// UnsupportedCallbackException from it becomes a LoginException.
			callbackHandler.handle(callbacks);
			m_accessToken = ((TextInputCallback) callbacks[0]).getText();
			// A fresh set per login, so commit and logout see only this login's roles.
			m_ClientRoleSet = new HashSet<String>();
			// An invalid token raises InvalidTokenException, mapped below to a LoginException
			// carrying the name of its token error.
			m_token = AccessTokenUtils.getInstance().validateAccessToken(m_accessToken);
			System.out.println("Token validated for client " + m_token.getClientId());

		} catch (IOException e) {
			throw new LoginException("Login Failed " + e);
		} catch (UnsupportedCallbackException e) {
			throw new LoginException("Login Failed " + e);
		} catch (InvalidTokenException e) {
			throw new LoginException(e.getTokenError().name());
		}

		// Reached only when every step above returned normally; commit relies on this flag.
		succeeded = true;
		return true;
	}

	public boolean commit() throws LoginException {
		// Returning false tells the LoginContext to ignore this module, since its login did not
		// succeed.
		if (succeeded == false) {
			return false;
		} else {
			// collect the client roles carried by the token
			List<String> roles = m_token.getClientRoles();
			for (String role : roles) {
				m_ClientRoleSet.add(role);
			}

			// The set removes duplicate role names from the token before one principal is built
			// per name.
			for (String role : m_ClientRoleSet) {
				ClientRole clientRole = new ClientRoleImpl(role);

				if (!subject.getPrincipals().contains(clientRole)) {
					subject.getPrincipals().add(clientRole);
				}
			}

			context = new ContextImpl(m_token.getContext());
			subject.getPrincipals().add(context);

			cobrand = new CobrandImpl(m_token.getCobrand());
			subject.getPrincipals().add(cobrand);

			// Add access token object
			subject.getPrincipals().add(m_token);

			// abstract the 'Client' away from the Subject
			client = new Client() {
				public String getName() {
					return m_token.getClientId();
				}
			};

			subject.getPrincipals().add(client);

			// abstract the 'User' away from the Subject
			resourceOwner = new ResourceOwner() {
				public String getName() {
					return m_token.getUserId();
				}
			};

			// Tokens without a user id get no role principal; the ResourceOwner view is still
			// added and its getName then returns null.
			if (m_token.getUserId() != null) {
				userPrincipal = new ResourceOwnerRoleImpl(m_token.getUserId());
				if (!subject.getPrincipals().contains(userPrincipal)) {
					subject.getPrincipals().add(userPrincipal);
				}
			}

			subject.getPrincipals().add(resourceOwner);

			commitSucceeded = true;
			return true;
		}
	}

	public boolean abort() throws LoginException {
		if (succeeded == false) {
			return false;
		} else if (succeeded == true && commitSucceeded == false) {
			// login succeeded but overall authentication failed
			succeeded = false;
			// Nothing was added to the Subject yet, so clearing this module's state is enough.
			m_accessToken = null;
			userPrincipal = null;
		} else {
			// overall authentication succeeded and commit succeeded,
			// but someone else's commit failed
			logout();
		}
		return true;
	}

	/**
	 * Removes the principals that commit added; before a commit there are none.
	 */
	public boolean logout() throws LoginException {
		// Role principals are rebuilt from names, so removal relies on a new ClientRoleImpl
		// equalling the one added in commit.
		if (commitSucceeded) {
			for (String role : m_ClientRoleSet) {
				subject.getPrincipals().remove(new ClientRoleImpl(role));
			}
			subject.getPrincipals().removeAll(Arrays.asList(context, cobrand, m_token, client, resourceOwner));
			if (userPrincipal != null) {
				subject.getPrincipals().remove(userPrincipal);
			}
		}
		// Resetting both flags lets a later abort or logout return without touching the Subject.
		succeeded = false;
		commitSucceeded = false;
		m_accessToken = null;
		userPrincipal = null;
		client = null;
		resourceOwner = null;
		clientPrincipal = null;

		return true;
	}
}
