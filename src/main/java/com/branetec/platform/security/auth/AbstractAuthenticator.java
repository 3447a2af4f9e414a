/*
 * Base for authenticators that log in through a JAAS LoginContext and then report on the
 * authenticated Subject. Subclasses assign m_lc and log in; every accessor reads that context's
 * Subject, so each one throws NullPointerException until a subclass has set the context.
 */
package com.branetec.platform.security.auth;

import com.branetec.oauth2.model.OAuth2AccessToken;
import com.branetec.platform.security.roles.Role;

import java.security.AccessControlException;
import java.security.Permission;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;

public abstract class AbstractAuthenticator
implements Authenticator
{
	public Subject getSubject()
	{
		if (m_lc == null)
		{
			throw new NullPointerException("LoginContext is null");
		}
		return m_lc.getSubject();
	}

	public void checkPermission(final Permission p) throws AccessControlException {
		// Uses a fresh SecurityManager when none is installed, so the permission check still runs.
		final SecurityManager sm = (System.getSecurityManager() == null)
		? new SecurityManager() : System.getSecurityManager();
		try
		{
			// The null AccessControlContext makes the check see the subject's principals in a new
			// context rather than the caller's inherited one.
			Subject.doAsPrivileged(getSubject(), new PrivilegedExceptionAction<Object>()
			                       {
				public Object run()
				{
					sm.checkPermission(p);
					return null;
				}
			}, null);
		}
		catch (PrivilegedActionException pae)
		{
			// could not access resource, throw a custom exception
			throw new AccessControlException("access denied "+p, p);
		}
	}


	public Client getClient()
	{
		Set<Principal> principals = getSubject().getPrincipals();
		// Returns the first Client in the set's iteration order, or null when there is none; the
		// other single-principal getters work the same way.
		for (Principal p : principals)
		{
			if (p instanceof Client) return (Client) p;
		}
		return null;
	}

	public Context getContext()
	{
		Set<Principal> principals = getSubject().getPrincipals();
		for (Principal p : principals)
		{
			if (p instanceof Context) return (Context) p;
		}
		return null;
	}

	public Cobrand getCobrand()
	{
		Set<Principal> principals = getSubject().getPrincipals();
		for (Principal p : principals)
		{
			if (p instanceof Cobrand) return (Cobrand) p;
		}
		return null;
	}

	public ResourceOwner getResourceOwner()
	{
		Set<Principal> principals = getSubject().getPrincipals();
		for (Principal p : principals)
		{
			if (p instanceof ResourceOwner) return (ResourceOwner) p;
		}
		return null;
	}

	public Set<Role> getRoles()
	{
		Set<Principal> principals = getSubject().getPrincipals();
		// Gathers every Role into a new set, which is empty when the subject holds none.
		Set<Role> output = new HashSet<Role>();
		for (Principal p : principals)
		{
			if (p instanceof Role) output.add((Role)p);
		}
		return output;
	}

	public OAuth2AccessToken getAccessToken()
	{
        Set<Principal> principals = getSubject().getPrincipals();
        for (Principal p : principals)
        {
            if (p instanceof OAuth2AccessToken) return (OAuth2AccessToken) p;
        }
        return null;
    }

	/**
	 * Assigned by subclasses before login and read by every accessor here.
	 */
	protected LoginContext m_lc = null;
}
