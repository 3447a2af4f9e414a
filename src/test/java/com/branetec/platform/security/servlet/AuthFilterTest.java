/*
 * Runs AuthFilter.doFilter on mocked requests. OPTIONS gets only the CORS headers, a valid Bearer
 * token is passed down the chain, and a missing, malformed or expired token gets a JSON error body
 * with status 400. Exchange bundles the mocks and the captured response body for one request.
 */
package com.branetec.platform.security.servlet;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import issuer.Keys;
import issuer.TokenIssuer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** AuthFilter.doFilter through its branches, with tokens from the stand-in issuer. */
public class AuthFilterTest {

    @BeforeClass
    public static void makeKeys() throws Exception {
        Keys.issuer();
    }

    @Test
    public void optionsGetsTheCorsHeadersOnly() throws Exception {
        // OPTIONS needs no Authorization header.
        Exchange exchange = new Exchange("OPTIONS", null);
        exchange.filter();
        verify(exchange.response).setHeader("Access-Control-Allow-Origin", "*");
        verify(exchange.response).setHeader("Access-Control-Allow-Methods", "OPTIONS,GET,PUT,POST,DELETE");
        verify(exchange.chain, never()).doFilter(exchange.request, exchange.response);
        assertEquals("", exchange.body.toString());
    }

    @Test
    public void validTokenPassesDownTheChain() throws Exception {
        Exchange exchange = new Exchange("GET", "Bearer " + Keys.token("cid=testClient", "croles=testClient"));
        exchange.filter();
        verify(exchange.response).setHeader("Access-Control-Allow-Origin", "*");
        verify(exchange.chain).doFilter(exchange.request, exchange.response);
    }

    @Test
    public void missingOrExpiredTokenGetsTheJsonError() throws Exception {
        new Exchange("GET", null).assertError(400, "invalid_token");
        // v1;00 is refused as invalid_token, the same code given when the header is missing.
        new Exchange("GET", "Bearer v1;00").assertError(400, "invalid_token");
        String expired = Keys.issuer().token(-60000, TokenIssuer.claims("cid=testClient"));
        // Expiry has its own code, token_expired, and it holds for POST as for GET.
        new Exchange("POST", "Bearer " + expired).assertError(400, "token_expired");
    }

    /** A request through the filter, with what the filter answers. */
    static class Exchange {
        final HttpServletRequest request = mock(HttpServletRequest.class);
        final HttpServletResponse response = mock(HttpServletResponse.class);
        final FilterChain chain = mock(FilterChain.class);
        /**
         * This collects what the filter writes; the PrintWriter flushes automatically on println,
         * so body holds those lines afterwards.
         */
        final StringWriter body = new StringWriter();

        Exchange(String method, String authorization) throws Exception {
            when(request.getMethod()).thenReturn(method);
            when(request.getHeader("Authorization")).thenReturn(authorization);
            when(response.getWriter()).thenReturn(new PrintWriter(body, true));
            // the authenticator hands its error to the filter through a request attribute
            Map<String, Object> attributes = new HashMap<String, Object>();
            // setAttribute and getAttribute share one map, so a value the authenticator sets can
            // be read back by the filter; plain mocks would return null instead.
            doAnswer(call -> attributes.put(call.getArgument(0), call.getArgument(1))).when(request)
                    .setAttribute(anyString(), any());
            when(request.getAttribute(anyString())).thenAnswer(call -> attributes.get(call.getArgument(0)));
        }

        void filter() throws Exception {
            // A new filter is made for each call, so no instance state carries over between
            // exchanges.
            new AuthFilter().doFilter(request, response, chain);
        }

        void assertError(int status, String errorCode) throws Exception {
            filter();
            // setStatus must receive the same number the JSON body holds as statusCode.
            verify(response).setStatus(status);
            verify(chain, never()).doFilter(request, response);
            JSONObject error = new JSONObject(body.toString());
            assertEquals(status, error.getInt("statusCode"));
            assertEquals(errorCode, error.getString("errorCode"));
            // The message is the same fixed text for every failure; only errorCode tells the
            // failures apart.
            assertEquals("Failed to authenticate from request", error.getString("errorMessage"));
        }
    }
}
