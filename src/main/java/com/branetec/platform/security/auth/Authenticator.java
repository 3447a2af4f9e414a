package com.branetec.platform.security.auth;

import com.branetec.oauth2.model.OAuth2AccessToken;
import com.branetec.platform.security.roles.Role;

import java.net.URI;
import java.security.AccessControlException;
import java.security.Permission;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstraction that handles authentication using different authentication scheme.
 *
 *
 */
public interface Authenticator
{
	/**
	 * Returns false when login fails instead of throwing; it stores the authenticator for the
	 * current thread on success.
	 */
	boolean authenticateFromRequest(HttpServletRequest request, HttpServletResponse response);


	/**
	 * Throws LoginException when login fails; a successful login makes this the current thread's
	 * authenticator.
	 */
	void authenticateWithPathAndHeaders(URI path, Map<String, String> headers) throws LoginException;

	/**
	 * @return the subject associated with this authenticator.
	 */
	public Subject getSubject();

	/**
	 * Checks if the subject is allowed access to the requested resource.
	 * @param perm Permission to test against the subject.
	 * @throws AccessControlException Access to this resource is denied. Note that this does not necessarily mean the subject will never have access to the resource.
	 */
	public void checkPermission(Permission perm) throws AccessControlException;

	/**
	 * @return The client associated with this subject.
	 */
	public Client getClient();

	/**
	 * @return The resource owner for which this subject is acting upon.
	 */
	public ResourceOwner getResourceOwner();

	/**
	 * @return The roles associated with this subject.
	 */
	public Set<Role> getRoles();

	/**
	 * @return The current context for this operation.
	 */
	public Context getContext();

	/**
	 * @return The current cobrand for this operation.
	 */
	public Cobrand getCobrand();

	/**
     * @return The current oauth access token
     */
    public OAuth2AccessToken getAccessToken();
}
