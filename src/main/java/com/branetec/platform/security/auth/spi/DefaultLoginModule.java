/*
 * Implements the two-phase JAAS login for a name and password. login checks the callback answers
 * against the options map and only records the name; commit then adds a ResourceOwnerRoleImpl and
 * an anonymous ResourceOwner to the Subject; abort or logout take them out again. The flags
 * succeeded and commitSucceeded carry the state between these calls, so commit and abort return
 * false when login did not succeed. initialize must run first, because every other method reads
 * the subject, handler or options it stores.
 */
package com.branetec.platform.security.auth.spi;

import com.branetec.platform.security.auth.ResourceOwner;
import com.branetec.platform.security.roles.ResourceOwnerRole;
import com.branetec.platform.security.roles.impl.ResourceOwnerRoleImpl;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Logs a user in by name and password. The users are the options of the login configuration
 * entry, each written as name="password".
 */
public class DefaultLoginModule implements LoginModule {
	// initial state
	private Subject subject;
	private CallbackHandler callbackHandler;
	private Map<String, ?> options;

	// the authentication status
	private boolean succeeded = false;
	private boolean commitSucceeded = false;

	// user information
	private String m_username;
	private ResourceOwner resourceOwner;
	private ResourceOwnerRole userPrincipal;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.options = options;
	}

	/**
	 * Asks the callback handler for the name and the password and accepts them only when they
	 * match a user of the options.
	 */
	public boolean login() throws LoginException {
		NameCallback nameCallback = new NameCallback("username: ");
		PasswordCallback passwordCallback = new PasswordCallback("password: ", false);

		try {
			callbackHandler.handle(new Callback[] { nameCallback, passwordCallback });
		} catch (IOException e) {
			throw new LoginException("Login Failed " + e);
		} catch (UnsupportedCallbackException e) {
			throw new LoginException("Login Failed " + e);
		}

		String username = nameCallback.getName();
		char[] password = passwordCallback.getPassword();
		// getPassword hands out a copy, so the local array still holds the password after
		// clearPassword wipes the callback's own copy.
		passwordCallback.clearPassword();
		// The option value for the name is the expected password. A name that is not in the
		// options, a value that is not a String, or a null password all fail the login.
		Object expected = options.get(username);
		if (!(expected instanceof String) || password == null
				|| !Arrays.equals(((String) expected).toCharArray(), password)) {
			throw new FailedLoginException("Login Failed for user " + username);
		}

		m_username = username;
		succeeded = true;
		return true;
	}

	public boolean commit() throws LoginException {
		if (succeeded == false) {
			return false;
		}
		userPrincipal = new ResourceOwnerRoleImpl(m_username);
		if (!subject.getPrincipals().contains(userPrincipal)) {
			subject.getPrincipals().add(userPrincipal);
		}

		// abstract the 'User' away from the Subject
		final String name = m_username;
		// A new anonymous ResourceOwner is made on each commit and carries only the name. The name
		// is captured in a final local, so the inner class can still read it after m_username is
		// cleared.
		resourceOwner = new ResourceOwner() {
			public String getName() {
				return name;
			}
		};
		subject.getPrincipals().add(resourceOwner);

		commitSucceeded = true;
		return true;
	}

	public boolean abort() throws LoginException {
		if (succeeded == false) {
			return false;
		} else if (commitSucceeded == false) {
			// login succeeded but overall authentication failed
			succeeded = false;
			m_username = null;
		} else {
			// overall authentication succeeded and commit succeeded,
			// but someone else's commit failed
			logout();
		}
		return true;
	}

	public boolean logout() throws LoginException {
		subject.getPrincipals().remove(userPrincipal);
		subject.getPrincipals().remove(resourceOwner);
		// Every field that login and commit set is cleared, which returns the module to its state
		// right after initialize.
		succeeded = false;
		commitSucceeded = false;
		m_username = null;
		userPrincipal = null;
		resourceOwner = null;
		return true;
	}
}
