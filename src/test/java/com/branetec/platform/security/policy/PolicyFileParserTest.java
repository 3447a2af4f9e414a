/*
 * Runs PolicyFileParser, which reads the policy files named in the policy system property and
 * writes their grants as JSON roles to the file named in dest. The tests check the output's shape:
 * a roles array whose entries carry a name and actions, each action with a name, a parameter and
 * extras. Both properties are set before main is called, because they decide where it reads and
 * writes.
 */
package com.branetec.platform.security.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Policy files to JSON roles. */
public class PolicyFileParserTest {

    private static final String SHIPPED_POLICY = "src/main/resources/jaas.policy";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mainWritesTheRolesOfTwoPolicyFiles() throws Exception {
        // There are three grants: two permissions for principal anna, one for bob, and one grant
        // with no principal; both principals share the class a.Reader.
        File second = policy("// a reader\n"
                + "grant codeBase \"file:/opt/app/\", principal a.Reader \"anna\" {\n"
                + "  permission java.io.FilePermission \"${/}data\", \"read,write\";\n"
                + "  permission java.util.PropertyPermission \"user.home\", \"read\", signedBy \"admin\";\n"
                + "};\n"
                + "grant principal a.Reader \"bob\" { permission java.lang.RuntimePermission \"exitVM\"; };\n"
                + "grant { permission java.lang.RuntimePermission \"stopThread\"; };\n");
        File dest = new File(folder.getRoot(), "roles.json");
        System.setProperty("policy", SHIPPED_POLICY + "," + second.getPath());
        System.setProperty("dest", dest.getPath());
        PolicyFileParser.main(new String[0]);

        JSONArray roles = new JSONObject(new String(Files.readAllBytes(dest.toPath()), "UTF-8")).getJSONArray("roles");
        // There are three roles in all: the two from the shipped policy, then a.Reader, which
        // holds the actions of both its grants; the grant without a principal adds no role.
        assertEquals(3, roles.length());
        JSONObject user = roles.getJSONObject(0);
        assertEquals("com.branetec.platform.security.roles.impl.ResourceOwnerRoleImpl", user.getString("name"));
        JSONObject login = user.getJSONArray("actions").getJSONObject(0);
        assertEquals("com.branetec.platform.security.auth.permissions.DefaultPermission", login.getString("name"));
        assertEquals("LOGIN_PERMISSION", login.getString("parameter"));
        assertEquals("com.branetec.platform.security.roles.impl.ClientRoleImpl", roles.getJSONObject(1).getString("name"));

        JSONArray readerActions = roles.getJSONObject(2).getJSONArray("actions");
        assertEquals(3, readerActions.length());
        JSONObject read = readerActions.getJSONObject(0);
        // ${/} is expanded to the platform's file separator.
        assertEquals(File.separator + "data", read.getString("parameter"));
        // The actions string "read,write" is split into a JSON array.
        assertEquals("[\"read\",\"write\"]", read.getJSONArray("extras").toString());
        assertEquals("user.home", readerActions.getJSONObject(1).getString("parameter"));
        assertEquals("exitVM", readerActions.getJSONObject(2).getString("parameter"));
    }

    @Test
    public void malformedFileStopsWithItsUrlLineAndMessage() throws Exception {
        File bad = policy("grant principal a.Reader \"anna\" {\n"
                + "  permission java.io.FilePermission \"/data\" \"read\";\n"
                + "};\n");
        try {
            System.setProperty("policy", bad.getPath());
            System.setProperty("dest", new File(folder.getRoot(), "roles.json").getPath());
            PolicyFileParser.main(new String[0]);
            fail("parsed a malformed policy");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("file:" + bad.getPath() + ":2: expecting ','"));
        }
    }

    /**
     * Building the parser with no argument must not throw while it reads the JVM's policy files.
     */
    @Test
    public void theJvmsPolicyFilesAreRead() {
        // java.security.policy is set by the build; the JVM's own java.policy is read as well
        new PolicyFileParser();
    }

    private File policy(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }
}
