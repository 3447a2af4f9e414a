/*
 * Drives name and password login end to end. AuthenticatorFactory gives the DEFAULT authenticator,
 * which reads the credentials either from a header map or from a mocked HttpServletRequest and
 * runs the login configured for it. The tests rely on a user testUser with password testPassword
 * being configured, and on the JAAS program printing three fixed lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.branetec.platform.security.auth.Authenticator;
import com.branetec.platform.security.auth.AuthenticatorFactory;
import com.branetec.platform.security.roles.Role;
import com.branetec.platform.security.roles.impl.ResourceOwnerRoleImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** Username and password login through the shipped jaas.config and jaas.policy. */
public class JAASTest {

    @Test
    public void programPrintsItsThreeLines() throws Exception {
        // System.out is swapped for a buffer and restored in finally, so a main that throws does
        // not leave later tests writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            JAAS.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Carriage returns are stripped so the expected text also matches output with Windows line
        // endings.
        assertEquals("Hello World\nSucceeded to testing valid permission!\nSuccessful testing failure permission!\n",
                printed.toString().replace("\r", ""));
    }

    @Test
    public void loginGivesTheResourceOwnerAndItsRole() throws Exception {
        Authenticator auth = login("testUser", "testPassword");
        assertEquals("testUser", auth.getResourceOwner().getName());
        Set<Role> roles = auth.getRoles();
        // The login yields exactly one role, and the comparison with a freshly built
        // ResourceOwnerRoleImpl relies on role equality by name.
        assertEquals(Collections.singleton(new ResourceOwnerRoleImpl("testUser")), roles);
    }

    @Test
    public void wrongUnknownOrAbsentCredentialsAreRefused() throws Exception {
        // Each pair must throw LoginException: wrong password, unknown name, null password and
        // null name; HashMap accepts the null values.
        String[][] refused = { { "testUser", "wrong" }, { "nobody", "testPassword" }, { "testUser", null },
                { null, "testPassword" } };
        for (String[] credentials : refused) {
            try {
                login(credentials[0], credentials[1]);
                // fail throws AssertionError, which the LoginException catch does not swallow, so
                // a login that is accepted by mistake fails the test.
                fail("logged in " + credentials[0] + "/" + credentials[1]);
            } catch (LoginException expected) {
            }
        }
    }

    @Test
    public void requestHeadersLogInOrReturnFalse() {
        // The request path reports a refused login by returning false rather than throwing.
        assertTrue(fromRequest("testPassword"));
        assertFalse(fromRequest("wrong"));
    }

    private static boolean fromRequest(String password) {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getRequestURI()).thenReturn("/testlogin");
        // getHeaderNames lists both headers, so the authenticator can find them before it asks for
        // their values.
        when(request.getHeaderNames()).thenReturn(Collections.enumeration(Arrays.asList("username", "password")));
        when(request.getHeader("username")).thenReturn("testUser");
        when(request.getHeader("password")).thenReturn(password);
        return AuthenticatorFactory.getInstance().getAuthenticator(AuthenticatorFactory.AuthenticationType.DEFAULT)
                .authenticateFromRequest(request, null);
    }

    private static Authenticator login(String username, String password) throws Exception {
        Authenticator auth = AuthenticatorFactory.getInstance()
                .getAuthenticator(AuthenticatorFactory.AuthenticationType.DEFAULT);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("username", username);
        headers.put("password", password);
        auth.authenticateWithPathAndHeaders(new URI("/testlogin"), headers);
        return auth;
    }
}
