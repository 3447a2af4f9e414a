/*
 * Passes two local policy text files, as URLs, plus a .json file path to the PolicyFileParser
 * constructor. That constructor call is the whole test. Any failure propagates out of main as an
 * exception, so the success line prints only if parsing raised nothing.
 */
import com.branetec.platform.security.policy.PolicyFileParser;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class PolicyParserTest {

    private static void testPolicyParsing() throws Exception {
        List<URL> policyUrls = new LinkedList<URL>();
        policyUrls.add(new URL("file:/home/devuser/work/modules/branetec-auth/integration/test.txt"));
        policyUrls.add(new URL("file:/home/devuser/work/modules/branetec-auth/integration/policy.txt"));
        new PolicyFileParser(policyUrls, "/home/devuser/work/modules/branetec-auth/integration/policy.json");
        System.out.println("Policy Parsed Successfully ");
    }

    public static void main(String args[]) throws Exception {
       testPolicyParsing();
    }
}
