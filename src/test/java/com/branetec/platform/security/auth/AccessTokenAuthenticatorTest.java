/*
 * Logs in with access tokens through the ACCESS_TOKEN authenticator and through a bare
 * LoginContext, then checks what the Subject and authenticator expose: client, owner, context,
 * cobrand, flow, roles and granted permissions. Tokens come from the test issuer in Keys and are
 * built from key=value claims such as cid, uid, croles, cobrand and context. Lifetimes are given
 * in milliseconds, and a negative lifetime gives an expired token. Header logins go through
 * authenticateWithPathAndHeaders and fail with a LoginException whose message is the TokenError
 * name; request logins return false and leave the exception in a request attribute.
 */
package com.branetec.platform.security.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.branetec.oauth2.model.OAuth2AccessToken;
import com.branetec.oauth2.utils.AccessTokenUtils;
import com.branetec.oauth2.utils.InvalidTokenException;
import com.branetec.platform.security.auth.callback.AccessTokenCallbackHandler;
import com.branetec.platform.security.auth.permissions.DefaultPermission;
import com.branetec.platform.security.roles.Role;
import com.branetec.platform.security.roles.impl.ClientRoleImpl;
import com.branetec.platform.security.roles.impl.ResourceOwnerRoleImpl;

import issuer.Keys;
import issuer.TokenIssuer;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.AccessControlException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** Access-token login through the shipped jaas.config, jaas.policy and oauth2-utils.properties. */
public class AccessTokenAuthenticatorTest {

    /**
     * The policy grants this permission to a logged-in resource owner; the token without a user is
     * refused it.
     */
    private static final DefaultPermission LOGIN = new DefaultPermission(Constants.LOGIN_PERMISSION);

    @BeforeClass
    public static void makeKeys() throws Exception {
        Keys.issuer();
    }

    @Test
    public void tokenWithUserAndClientRolesLogsIn() throws Exception {
        String token = Keys.token("cid=testClient", "uid=ns-testUser", "croles=testClient,reader", "cobrand=acme",
                "context=web");
        Authenticator auth = login("Bearer " + token);

        // The authenticator that logged in is the same one AuthUtil hands back afterwards.
        assertSame(auth, AuthUtil.getAuthenticator());
        assertEquals("testClient", auth.getClient().getName());
        // The uid ns-testUser gives the owner name testUser, so the prefix up to the dash is
        // dropped.
        assertEquals("testUser", auth.getResourceOwner().getName());
        assertEquals("web", auth.getContext().getName());
        assertEquals("acme", auth.getCobrand().getName());
        // A token with a user counts as the password-credentials flow; the token without a user,
        // in a later test, counts as client credentials.
        assertEquals(OAuth2AccessToken.PASSWORD_CREDENTIALS_FLOW, auth.getAccessToken().getAccessTokenFlow());
        assertEquals(new HashSet<Role>(Arrays.asList(new ClientRoleImpl("testClient"), new ClientRoleImpl("reader"),
                new ResourceOwnerRoleImpl("testUser"))), auth.getRoles());
        // A role made without a name is not equal to a named one.
        assertFalse(new ResourceOwnerRoleImpl().equals(new ResourceOwnerRoleImpl("testUser")));

        auth.checkPermission(LOGIN);
        // Any permission the policy does not grant throws AccessControlException.
        assertRefused(auth, new DefaultPermission("DELETE"));
    }

    @Test
    public void logoutRemovesWhatTheLoginAdded() throws Exception {
        // The login configuration entry is looked up by the toString of the ACCESS_TOKEN constant.
        LoginContext lc = new LoginContext(AuthenticatorFactory.AuthenticationType.ACCESS_TOKEN.toString(),
                new AccessTokenCallbackHandler(Keys.token("cid=testClient", "uid=testUser", "croles=testClient,reader")));
        lc.login();
        Subject subject = lc.getSubject();
        assertTrue(subject.getPrincipals().contains(new ResourceOwnerRoleImpl("testUser")));

        lc.logout();
        // If any principals remain, they are printed as the failure message.
        assertTrue(subject.getPrincipals().toString(), subject.getPrincipals().isEmpty());
    }

    @Test
    public void tokenWithoutUserHasOnlyClientRoles() throws Exception {
        // The OAuth scheme is accepted as well as Bearer.
        Authenticator auth = login("OAuth " + Keys.token("cid=reportClient", "croles=reader"));

        // Without a uid the owner object still exists, but its name is null.
        assertNull(auth.getResourceOwner().getName());
        assertEquals(Collections.singleton(new ClientRoleImpl("reader")), auth.getRoles());
        assertEquals(OAuth2AccessToken.CLIENT_CREDENTIALS_FLOW, auth.getAccessToken().getAccessTokenFlow());
        assertRefused(auth, LOGIN);
    }

    @Test
    public void pucFromRequestParameterCarriesItsValues() throws Exception {
        String puc = Keys.issuer().puc(60000, "aid-7", "print", TokenIssuer.claims("cid=testClient", "uid=testUser",
                "croles=testClient"));
        // The PUC arrives only as the access_token parameter, with no Authorization header and no
        // oauth_token.
        HttpServletRequest request = request(null, null, puc);
        Authenticator auth = AuthenticatorFactory.getInstance()
                .getAuthenticator(AuthenticatorFactory.AuthenticationType.ACCESS_TOKEN);

        assertTrue(auth.authenticateFromRequest(request, null));
        OAuth2AccessToken token = auth.getAccessToken();
        // The PUC's aid, client id and scope appear on the token through the Hpc getters.
        assertEquals("aid-7", token.getHpcAid());
        assertEquals("testClient", token.getHpcClientId());
        assertEquals("print", token.getHpcScope());
        assertEquals("testUser", auth.getResourceOwner().getName());
        auth.checkPermission(LOGIN);
    }

    @Test
    public void refusedTokensFailUnderTheirErrorName() throws Exception {
        TokenIssuer issuer = Keys.issuer();
        Map<String, String> claims = TokenIssuer.claims("cid=testClient", "uid=testUser");
        String token = issuer.token(60000, claims);

        assertLoginFails("TOKEN_EXPIRED", "Bearer " + issuer.token(-60000, claims));
        // The part before ';' is replaced with an unknown version, v9, while the rest of a valid
        // token is kept.
        assertLoginFails("INVALID_TOKEN", "Bearer v9" + token.substring(token.indexOf(';')));
        // A trailing part after another ';' is refused, and so are a Basic scheme and a missing
        // header.
        assertLoginFails("INVALID_TOKEN", "Bearer " + token + ";extra");
        assertLoginFails("INVALID_TOKEN", "Basic " + token);
        assertLoginFails("INVALID_TOKEN", null);

        String puc = new String(Base64.getDecoder().decode(issuer.puc(60000, "aid-7", "print", claims)),
                StandardCharsets.UTF_8);
        // The scope field of a valid PUC is changed without signing it again, so its signature no
        // longer matches.
        String altered = Base64.getEncoder().encodeToString(puc.replace(":print:", ":admin:").getBytes(StandardCharsets.UTF_8));
        assertLoginFails("INVALID_TOKEN", "Bearer " + altered);
    }

    @Test
    public void failedRequestLoginLeavesTheTokenError() throws Exception {
        String expired = Keys.issuer().token(-60000, TokenIssuer.claims("cid=testClient"));
        HttpServletRequest request = request(null, expired, null);
        Authenticator auth = AuthenticatorFactory.getInstance()
                .getAuthenticator(AuthenticatorFactory.AuthenticationType.ACCESS_TOKEN);

        assertFalse(auth.authenticateFromRequest(request, null));
        ArgumentCaptor<Object> error = ArgumentCaptor.forClass(Object.class);
        // The exception stored under the JSP exception attribute is captured so its TokenError can
        // be read.
        verify(request).setAttribute(eq("javax.servlet.jsp.jspException"), error.capture());
        assertEquals(InvalidTokenException.TokenError.TOKEN_EXPIRED,
                ((InvalidTokenException) error.getValue()).getTokenError());
    }

    @Test
    public void clientRolesOfATokenAreChecked() throws Exception {
        AccessTokenUtils utils = AccessTokenUtils.getInstance();
        OAuth2AccessToken token = utils.validateAccessToken(Keys.token("cid=testClient", "croles=reader,writer"));

        // The check passes when every required role is among the token's croles, in any order, and
        // also when the list is null.
        utils.validateAccessTokenClientRoles(token, Arrays.asList("writer", "reader"));
        utils.validateAccessTokenClientRoles(token, null);
        try {
            // One missing role, admin, fails the whole check with INVALID_TOKEN.
            utils.validateAccessTokenClientRoles(token, Arrays.asList("reader", "admin"));
            fail("admin role passed");
        } catch (InvalidTokenException e) {
            assertEquals(InvalidTokenException.TokenError.INVALID_TOKEN, e.getTokenError());
        }
    }

    private static HttpServletRequest request(String authorization, String oauthToken, String accessToken) {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getHeader("Authorization")).thenReturn(authorization);
        // Both parameters a token may arrive in are stubbed; any call left unstubbed on the mock
        // returns null.
        when(request.getParameter("oauth_token")).thenReturn(oauthToken);
        when(request.getParameter("access_token")).thenReturn(accessToken);
        return request;
    }

    private static Authenticator login(String authorization) throws Exception {
        Authenticator auth = AuthenticatorFactory.getInstance()
                .getAuthenticator(AuthenticatorFactory.AuthenticationType.ACCESS_TOKEN);
        auth.authenticateWithPathAndHeaders(new URI("/resource"),
                Collections.singletonMap("Authorization", authorization));
        return auth;
    }

    private static void assertLoginFails(String error, String authorization) throws Exception {
        try {
            login(authorization);
            fail("logged in with " + authorization);
        } catch (LoginException e) {
            assertEquals(error, e.getMessage());
        }
    }

    private static void assertRefused(Authenticator auth, DefaultPermission permission) {
        try {
            auth.checkPermission(permission);
            fail(permission + " was granted");
        } catch (AccessControlException expected) {
        }
    }
}
