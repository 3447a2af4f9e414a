/*
 * Checks AccessTokenUtils against tokens built by the test issuer: a token long enough to need
 * several RSA blocks, the switch that skips the expiry check, PUC strings that are malformed,
 * expired or altered, and a token version whose key file is absent.
 */
package com.branetec.oauth2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.branetec.oauth2.model.OAuth2AccessToken;

import issuer.Keys;
import issuer.TokenIssuer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The token rules that both logins rest on. */
public class AccessTokenUtilsTest {

    private static AccessTokenUtils utils;

    @BeforeClass
    public static void load() throws Exception {
        Keys.issuer();
        utils = AccessTokenUtils.getInstance();
    }

    @Test
    public void longTokenSpansSeveralBlocksAndKeepsItsClaims() throws Exception {
        // The context is 800 characters, so the encrypted payload spans more than one RSA block
        // and decrypt must join the blocks.
        String context = "web-".repeat(200);
        OAuth2AccessToken token = utils.validateAccessToken(Keys.token("cid=testClient", "uid=acme-u%2D1",
                "context=" + context, "croles=a,b"));
        assertEquals(context, token.getContext());
        // getNamespaceUserId keeps the uid text unchanged, escape included, while getUserId gives
        // 1 for the same uid.
        assertEquals("acme-u%2D1", token.getNamespaceUserId());
        assertEquals("1", token.getUserId());
        assertEquals(2, token.getClientRoles().size());
    }

    @Test
    public void expiredTokenPassesWithoutTheExpiryCheck() throws Exception {
        // A lifetime of -60000 puts the expiry a minute in the past; passing false skips that
        // check, so the claims can still be read.
        String expired = Keys.issuer().token(-60000, TokenIssuer.claims("cid=testClient"));
        assertEquals("testClient", utils.validateAccessToken(expired, false).getClientId());
    }

    @Test
    public void malformedOrExpiredPucsAreInvalid() throws Exception {
        Map<String, String> claims = TokenIssuer.claims("cid=testClient", "uid=testUser");
        String expired = Keys.issuer().puc(-60000, "aid-7", "print", claims);
        // A fresh valid PUC is decoded and split on ':' so one field can be spoiled; index 3 is
        // replaced with text that is not a number.
        String[] fields = new String(Base64.getDecoder().decode(Keys.issuer().puc(60000, "aid-7", "print", claims)),
                StandardCharsets.UTF_8).split(":");
        fields[3] = "yesterday";

        assertInvalid(InvalidTokenException.TokenError.INVALID_TOKEN, expired);
        assertInvalid(InvalidTokenException.TokenError.INVALID_TOKEN, "not Base64!");
        // A hand-made PUC with eight fields and a dummy token part is refused like the others.
        assertInvalid(InvalidTokenException.TokenError.INVALID_TOKEN, encode("u:a:c:1:2:s:false:v1;00"));
        assertInvalid(InvalidTokenException.TokenError.INVALID_TOKEN, encode(String.join(":", fields)));
        // An expired PUC also yields no token from the validator's extraction method, which
        // returns null instead of throwing.
        assertNull(BranetecPucValidator.getInstance(null).extractBranetecToken(expired));
    }

    @Test
    public void theDevKeyIsNotTrustedByDefault() {
        try {
            utils.validateAccessToken("dev_v1;00");
            fail("dev_v1 token checked against the dev key");
        } catch (InvalidTokenException e) {
            // The message names the version, taken from before ';', and the <version>_public.key
            // file it looked for.
            assertEquals("Unknown token version=dev_v1 unable to find public key dev_v1_public.key", e.getMessage());
        }
    }

    private static String encode(String puc) {
        return Base64.getEncoder().encodeToString(puc.getBytes(StandardCharsets.UTF_8));
    }

    private static void assertInvalid(InvalidTokenException.TokenError error, String token) {
        try {
            utils.validateAccessToken(token);
            fail("accepted " + token);
        } catch (InvalidTokenException e) {
            assertEquals(error, e.getTokenError());
        }
    }
}
