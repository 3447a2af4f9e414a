/*
 * Authenticates a request with an OAuth access token through the JAAS configuration entry named
 * "AccessToken". The token comes from an Authorization header using the OAuth or Bearer scheme, or
 * else from a request parameter, and is handed to a callback handler for login. A successful login
 * binds this authenticator to the current thread through AuthUtil.
 */
package com.branetec.platform.security.auth;

import com.branetec.oauth2.utils.InvalidTokenException;
import com.branetec.platform.security.auth.callback.AccessTokenCallbackHandler;

import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AccessTokenAuthenticator
extends AbstractAuthenticator
{
    public static final String AUTH_SCHEME = "OAuth";
    public static final String BEARER_SCHEME = "Bearer";

    AccessTokenAuthenticator()
    {
    }


    private String getAuthHeaderField(String authHeader)
    {
        if(authHeader != null) {
            // The pattern must match the whole value: for "Bearer abc123" group 1 is "Bearer" and
            // group 2 is "abc123". Schemes are compared case-insensitively, and any scheme other
            // than OAuth or Bearer yields null.
            Matcher m = OAUTH_HEADER.matcher(authHeader);
            if (m.matches() && AUTH_SCHEME.equalsIgnoreCase(m.group(1))) {
                return m.group(2);
            }
            if (m.matches() && BEARER_SCHEME.equalsIgnoreCase(m.group(1))) {
                return m.group(2);
            }
        }
        return null;
    }


    @Override
    public boolean authenticateFromRequest(HttpServletRequest request, HttpServletResponse response)
    {
        try {
            // The header is tried first, then oauth_token, then access_token; a token that is
            // still null is passed on to login as is.
            String accessToken = getAuthHeaderField(request.getHeader("Authorization"));
            if (accessToken == null)
                accessToken = request.getParameter("oauth_token");

            if (accessToken == null) {
                accessToken = request.getParameter("access_token");
            }
            return _authenticateFromAccessToken(accessToken);
        } catch (LoginException e) {
            InvalidTokenException.TokenError error = null;
            try {
                // Maps the login failure message to a TokenError name; a null or unknown message
                // leaves error null, and INVALID_TOKEN is used instead.
                error = InvalidTokenException.TokenError.valueOf(e.getMessage());
            } catch (IllegalArgumentException | NullPointerException ignored) {
                // message is not a token error name; fall back to INVALID_TOKEN below
            }
            if (error != null) {
                // The failure is stored on the request for later handling rather than thrown.
                request.setAttribute("javax.servlet.jsp.jspException", new InvalidTokenException("Failed to authenticate from request", e, error));
            } else {
                request.setAttribute("javax.servlet.jsp.jspException", new InvalidTokenException("Failed to authenticate from request", e, InvalidTokenException.TokenError.INVALID_TOKEN));
            }
            return false;
        }
    }

    @Override
    public void authenticateWithPathAndHeaders(URI path, Map<String, String> headers) throws LoginException {
        // Only an exact "Authorization" key is looked up, so the key's case must match.
        String accessToken = getAuthHeaderField(headers.get("Authorization"));
        _authenticateFromAccessToken(accessToken);

    }

    /**
     * Logs a user in using an OAuth Access Token
     * @return True if login is successful
     * @throws LoginException  error with the error-message string. See {@link com.branetec.oauth2.utils.InvalidTokenException.TokenError}
     */
    private boolean _authenticateFromAccessToken(String token) throws LoginException {
        CallbackHandler cb = new AccessTokenCallbackHandler(token);
        // m_lc is replaced before login, so a failed login still leaves this new context in place;
        // the thread binding below happens only after login succeeds.
        m_lc = new LoginContext(AuthenticatorFactory.AuthenticationType.ACCESS_TOKEN.toString(), cb);
        m_lc.login();
        AuthUtil.setAuthenticator(this);
        return true;
    }
    

    private static final Pattern OAUTH_HEADER = Pattern.compile("\\s*(\\w*)\\s+(.*)");
}
