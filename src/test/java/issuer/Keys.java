/*
 * Creates one TokenIssuer on target/keys at the first issuer call, under the class lock, and
 * reuses it afterwards; token mints one-minute tokens from NAME=VALUE claims.
 */
package issuer;

import java.io.File;

/** The keys folder that oauth2-utils.properties names, made once for each test JVM. */
public class Keys {

    public static final File DIR = new File("target/keys");
    private static TokenIssuer issuer;

    public static synchronized TokenIssuer issuer() throws Exception {
        if (issuer == null) {
            issuer = TokenIssuer.create(DIR, "v1");
        }
        return issuer;
    }

    public static String token(String... pairs) throws Exception {
        return issuer().token(60000, TokenIssuer.claims(pairs));
    }
}
