/*
 * Runs a manual check of the default authenticator. It authenticates with fixed test credentials,
 * passed as headers for a login path, then expects one permission to be granted and a second to be
 * refused with an AccessControlException. Success is reported only through printed messages.
 */
import com.branetec.platform.security.auth.Authenticator;
import com.branetec.platform.security.auth.AuthenticatorFactory;
import com.branetec.platform.security.auth.permissions.DefaultPermission;

import java.net.URI;
import java.security.AccessControlException;
import java.util.HashMap;
import java.util.Map;

public class JAAS {
    public static void main(String[] args) throws Exception {
        System.out.println("Hello World");
        testAuth();
    }

    private static void testAuth() throws Exception {
        Authenticator auth = AuthenticatorFactory.getInstance()
                .getAuthenticator(AuthenticatorFactory.AuthenticationType.DEFAULT);
        URI path = new URI("/testlogin");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("username", "testUser");
        headers.put("password", "testPassword");
        auth.authenticateWithPathAndHeaders(path, headers);
        // If this check throws, main ends with that exception before the success message prints.
        auth.checkPermission(new DefaultPermission("LOGIN_PERMISSION"));
        System.out.println("Succeeded to testing valid permission!");
        try {
            auth.checkPermission(new DefaultPermission("LOGIN_PERMISSION2"));
        } catch (AccessControlException e) {
            System.out.println("Successful testing failure permission!");
        }
    }
}
