/*
 * Guards servlet requests with access-token authentication: each request gets CORS headers,
 * OPTIONS requests end at once, and all others pass down the chain only when the access-token
 * authenticator accepts them. A thrown exception, or a rejected request, goes to respondWithError.
 * That method turns an InvalidTokenException into a JSON error body whose status comes from the
 * token error, and rethrows anything else as a ServletException. The filter keeps no per-request
 * state in fields.
 */
package com.branetec.platform.security.servlet;

import com.branetec.oauth2.utils.InvalidTokenException;
import com.branetec.platform.security.auth.Authenticator;
import com.branetec.platform.security.auth.AuthenticatorFactory;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class AuthFilter implements Filter {
	public static final String OAUTH_RS_PROVIDER_CLASS="oauth.rs.provider-class";
    public static final String RS_REALM = "oauth.rs.realm";
    public static final String RS_REALM_DEFAULT = "OAuth Protected Service";
    public static final String RS_TOKENS="oauth.rs.tokens";
    
	public AuthFilter() {
        
    }

	/**
	 * @see Filter#destroy()
	 */
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		Authenticator auth = 
				AuthenticatorFactory.getInstance().getAuthenticator(AuthenticatorFactory.AuthenticationType.ACCESS_TOKEN);

		boolean authenticated = false;
		HttpServletRequest req = (HttpServletRequest)request;
		HttpServletResponse resp = (HttpServletResponse)response;

		/* Headers for Cross Origin Resource Sharing */
		resp.setHeader("Access-Control-Allow-Origin", "*");
		// These CORS headers are written before the OPTIONS check so preflight responses carry
		// them too; Max-Age 60 lets browsers cache the preflight result for sixty seconds.
		resp.setHeader("Access-Control-Allow-Headers", "X-Requested-With, Authorization, X-Content-Type");
		resp.setHeader("Access-Control-Allow-Methods", "OPTIONS,GET,PUT,POST,DELETE");
		resp.setHeader("Access-Control-Max-Age", "60");
		
		/*
		 * This if() condition only supports CORS. It doesn't enforce
		 * authentication for OPTIONS.
		 */
		if (req.getMethod().equalsIgnoreCase("OPTIONS")){
			// Returns without calling the chain, so OPTIONS requests never reach the servlet and
			// get only the headers above.
			return;
		}

		try {
			authenticated = auth.authenticateFromRequest(req, resp);
		} catch (Exception e) {
		    respondWithError(resp, e);
			return;
		}

		if (authenticated) {
			chain.doFilter(request, response);
		} else {
            // On a false result the error is looked up from the javax.servlet.jsp.jspException
            // request attribute.
            Exception e =
                (Exception) request.getAttribute("javax.servlet.jsp.jspException");
            respondWithError(resp, e);
		}
	}

	/**
	 * @see Filter#init(FilterConfig)
	 */
	public void init(FilterConfig filterConfig) throws ServletException {}

	private void respondWithError(HttpServletResponse resp, Exception e)
			throws IOException, ServletException {
		if (e instanceof InvalidTokenException) {
			InvalidTokenException error = (InvalidTokenException) e;
			try {
				int responseCode = HttpServletResponse.SC_UNAUTHORIZED;
				// Status mapping: INVALID_TOKEN or TOKEN_EXPIRED gives 400, UNKNOWN_ERROR gives
				// 500, and any other token error keeps 401.
				if (error.getTokenError().equals(
						InvalidTokenException.TokenError.INVALID_TOKEN)
						|| error.getTokenError().equals(
								InvalidTokenException.TokenError.TOKEN_EXPIRED)) {
					responseCode = HttpServletResponse.SC_BAD_REQUEST;
				} else if (error.getTokenError().equals(
						InvalidTokenException.TokenError.UNKNOWN_ERROR)) {
					responseCode = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
				}

				JSONObject response = new JSONObject();
				response.put("statusCode", responseCode);
				// The code is the lowercased enum name, so TOKEN_EXPIRED becomes token_expired.
				response.put("errorCode", error.getTokenError().name()
						.toLowerCase());
				response.put("errorMessage", error.getMessage());
				resp.setStatus(responseCode);
				resp.setContentType("application/json");
				resp.getWriter().write(response.toString());
				return;
			} catch (Exception ex) {
				// Any failure while building or writing the body surfaces as a ServletException.
				throw new ServletException(ex);
			}
		}
		e.printStackTrace();
		throw new ServletException(e);
	}
}
