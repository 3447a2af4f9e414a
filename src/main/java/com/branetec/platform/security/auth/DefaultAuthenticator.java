/*
 * Logs in with a username and password carried as headers, through the JAAS configuration entry
 * named "Default".
 */
package com.branetec.platform.security.auth;

import com.branetec.platform.security.auth.callback.DefaultCallbackHandler;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultAuthenticator
    extends AbstractAuthenticator
{
    DefaultAuthenticator()
    {
        super();
    }


    @Override
    public boolean authenticateFromRequest(HttpServletRequest request, HttpServletResponse response) {
        Enumeration<String> headerNames = request.getHeaderNames();
        Map<String, String> headers = new HashMap<String, String>();
        while (headerNames.hasMoreElements()) {
            String key = headerNames.nextElement();
            // getHeader gives the first value of a repeated header, and names are kept as the
            // container reports them, so the exact "username" and "password" lookups depend on
            // that case.
            headers.put(key, request.getHeader(key));
        }
        try {
			// A malformed request URI and a failed login both return false, with nothing recorded
			// on the request.
			authenticateWithPathAndHeaders(new URI(request.getRequestURI()), headers);
		} catch (URISyntaxException e) {
			return false;
		} catch (LoginException e) {
			return false;
		}
        return true;
    }

    @Override
    public void authenticateWithPathAndHeaders(URI path, Map<String, String> headers) throws LoginException {
        // A missing header gives null, which is handed to the callback handler unchanged.
        String username = headers.get("username");
        String password = headers.get("password");

        CallbackHandler cb = new DefaultCallbackHandler(username,password);
        m_lc = new LoginContext(AuthenticatorFactory.AuthenticationType.DEFAULT.toString(), cb);
        m_lc.login();
        // Reached only after login succeeds, and binds this authenticator to the current thread.
        AuthUtil.setAuthenticator(this);
    }
}
