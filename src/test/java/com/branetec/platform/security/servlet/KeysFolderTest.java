/*
 * Sends one request while oauth-token-versions-path names an absent folder and expects 401
 * invalid_public_key, then clears the property and expects a token from Keys to reach the chain.
 */
package com.branetec.platform.security.servlet;

import static org.mockito.Mockito.verify;

import issuer.Keys;

import org.junit.Test;

/** A missing keys folder is a token error of its own, and loading is tried again on the next request. */
public class KeysFolderTest {

    @Test
    public void missingKeysFolderGets401UntilTheKeysAreThere() throws Exception {
        System.setProperty("oauth-token-versions-path", "target/no-such-keys");
        new AuthFilterTest.Exchange("GET", "Bearer v1;00").assertError(401, "invalid_public_key");

        System.clearProperty("oauth-token-versions-path");
        // Keys.token makes the keys folder only if this JVM has not already made it.
        String token = Keys.token("cid=testClient");
        AuthFilterTest.Exchange exchange = new AuthFilterTest.Exchange("GET", "Bearer " + token);
        exchange.filter();
        verify(exchange.chain).doFilter(exchange.request, exchange.response);
    }
}
