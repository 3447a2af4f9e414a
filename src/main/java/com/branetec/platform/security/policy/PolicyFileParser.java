/*
 * Turns the grant entries of Java policy files into a JSON list of roles. Each principal class
 * named in a grant header becomes one role object with a "name" and an "actions" array, to which
 * the entry's permissions are appended as objects with "name", "parameter" and, when actions are
 * given, "extras"; m_roles is shared by every parse, so a class seen in several entries or files
 * gets one merged role. main and the URL-list constructor parse the given files in order and then
 * write {"roles": [...]} to the output path, while the no-argument constructor runs refresh, which
 * parses the standard policy locations without writing. parse also stores each entry's Permissions
 * under its CodeSource in cs2pc, which toString shows.
 */
package com.branetec.platform.security.policy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.CodeSource;
import java.security.KeyStore;
import java.security.Permissions;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is for collecting and parsing policy files.
 * 
 * The principals found in "grant" entries and the permissions granted to them
 * are collected and written out as JSON. For example:
 * 
 * grant principal some.Principal "name" { permission some.Permission "target","action"; };
 */
public class PolicyFileParser {
  /**
   * Fixed at true, so every debug call prints to standard output.
   */
  private static final boolean DEBUG = true;

  private void writeJSON(String outputFile) throws IOException, JSONException {
    // Serialises the whole output with a two-space indent per nesting level.
    String output = m_output.toString(2);

    // FileWriter replaces any existing file at that path and uses the platform default charset.
    FileWriter file = new FileWriter(outputFile);
    file.write(output);
    file.flush();
    file.close();
  }

  /**
   * m_output is the top-level object written out; m_roles collects role objects across all parse
   * calls and is placed under "roles" only by the URL-list constructor.
   */
  private JSONObject m_output;
  private JSONArray m_roles;

  public PolicyFileParser() {
    m_output = new JSONObject();
    m_roles = new JSONArray();
    // Roles found here stay in m_roles; this constructor writes no file.
    refresh();
  }

  public PolicyFileParser(List<URL> policyUrls, String outputJsonPath) {
    m_roles = new JSONArray();
    m_output = new JSONObject();
    // The first file that fails to open or parse aborts construction with
    // ExceptionInInitializerError, so later files are not read and no JSON is written.
    Iterator<URL> it = policyUrls.iterator();
    while (it.hasNext()) {
      try {
        URL url = it.next();
        parse(url);
      } catch (IOException ioe) {
        ioe.printStackTrace();
        throw new ExceptionInInitializerError("Failed to write JSON file "
            + ioe);
      } catch (JSONException je) {
        je.printStackTrace();
        throw new ExceptionInInitializerError("Failed to write JSON file "
            + je);
      }
    }

    try {
      m_output.put("roles", m_roles);
      writeJSON(outputJsonPath);
    } catch (IOException e) {
      throw new ExceptionInInitializerError("Failed to write JSON file " + e);
    } catch (JSONException e) {
      throw new ExceptionInInitializerError("Failed to write JSON file " + e);
    }
  }

  private static void debug(String msg) {
    if (DEBUG) {
      System.out.println(">> PolicyFile: ");
      System.out.println(msg);
    }
  }

  private static void debug(Throwable t) {
    if (DEBUG) {
      System.out.println(">> PolicyFile" + t);
    }
  }

  /* default policy file */
  private static final String DEFAULT_POLICY = System.getProperty("java.home")
      + File.separator + "conf" + File.separator + "security" + File.separator + "java.policy";

  /* mapping of codesource to permisisons */
  private final Map<CodeSource, Permissions> cs2pc = new HashMap<CodeSource, Permissions>();

  /**
   * BEGIN is outside any entry, GRANT follows the grant keyword until '{', and PERMS lies inside
   * the braces; parse checks each keyword against these.
   */
  private static final int STATE_BEGIN = 0;
  private static final int STATE_GRANT = 1;
  private static final int STATE_PERMS = 2;

  public void refresh() {
    // Only the CodeSource map is cleared; m_roles keeps what earlier parses added.
    cs2pc.clear();

    List<URL> policyFiles = new LinkedList<URL>();

    // look for the default policy file and those named in the security and system properties
    try {
      // The default file is listed whether it exists or not; a missing file fails in parse and is
      // only logged by the loop below.
      policyFiles.add(new File(DEFAULT_POLICY).toURL());
      policyFiles
          .addAll((List<URL>) AccessController
              .doPrivileged(new PrivilegedExceptionAction<Object>() {
                // Reads policy.file.1, policy.file.2 and so on up to the first unset number, then
                // adds java.security.policy when set; with numbers 1 and 2 set the loop stops at i
                // = 3, and a gap ends the scan early.
                public Object run() throws Exception {
                  int i;
                  LinkedList<URL> l = new LinkedList<URL>();

                  for (i = 1; true; i++) {
                    String s = Security.getProperty("policy.file." + i);
                    debug("policy.file." + i + "=" + s);
                    if (s == null) {
                      s = System.getProperty("java.security.policy");
                      debug("java.security.policy=" + s);
                      if (s != null) {
                        // Each value must be a full URL; a malformed one escapes run, doPrivileged
                        // wraps it in PrivilegedActionException, and none of the property-named
                        // files is added.
                        l.add(new URL(s));
                      }
                      return l;
                    }
                    l.add(new URL(s));
                  }
                }
              }));
    } catch (PrivilegedActionException pae) {
      debug(pae);
    } catch (MalformedURLException mue) {
      debug(mue);
    }

    Iterator<URL> it = policyFiles.iterator();

    // parse all the policy files we found ...
    while (it.hasNext()) {
      try {
        URL url = it.next();
        parse(url);
      } catch (IOException ioe) {
        debug(ioe);
      } catch (JSONException je) {
        debug(je);
      }
    }
  }

  public String toString() {
    return super.toString() + " [ " + cs2pc.toString() + " ]";
  }

  /**
   * Parse the contents of the URL (can be URL of a policy file.)
   * 
   * @param url
   *          the policy file URL
   */

  private void parse(URL url) throws IOException, JSONException {
    StreamTokenizer in = new StreamTokenizer(new InputStreamReader(url
        .openStream()));

    // After resetSyntax every character is ordinary, so only the ranges below form words:
    // "java.io.FilePermission" is one word token, while '{', '}', ';', ',' and '*' each come back
    // as their own character code.
    in.resetSyntax();
    in.slashSlashComments(true);
    in.slashStarComments(true);
    in.wordChars('A', 'Z');
    in.wordChars('a', 'z');
    in.wordChars('0', '9');
    in.wordChars('.', '.');
    in.wordChars('_', '_');
    in.wordChars('$', '$');
    in.whitespaceChars(' ', ' ');
    in.whitespaceChars('\t', '\t');
    in.whitespaceChars('\f', '\f');
    in.whitespaceChars('\n', '\n');
    in.whitespaceChars('\r', '\r');
    // A quoted string comes back with the quote character as its token type and its content in
    // sval, which is why the checks below compare tok with both quotes.
    in.quoteChar('\'');
    in.quoteChar('\"');

    // Per-entry state; all of it is reset when '}' closes the entry.
    int state = STATE_BEGIN;
    URL currentBase = null;

    List<Certificate> currentCerts = new LinkedList<Certificate>();
    Permissions currentPerms = new Permissions();

    int tok;

    // Each principal clause pushes one entry, and the entry's permissions go to the last declared
    // principal; the stack is emptied when the entry closes.
    Stack<JSONObject> principals = new Stack<JSONObject>();

    while ((tok = in.nextToken()) != StreamTokenizer.TT_EOF) {
      switch (tok) {

      case '{': {
        if (state != STATE_GRANT) {
          // error always throws, so code after each error call runs only when its check passed.
          error(url, in, "spurious '{'");
        }
        state = STATE_PERMS;
        // The token after '{' is read and the break leads to the keyword checks below, so the
        // first clause inside the braces is dispatched like any other word.
        tok = in.nextToken();
        break;
      }

      case '}': {
        if (state != STATE_PERMS) {
          error(url, in, "spurious '}'");
        }

        state = STATE_BEGIN;
        // The entry's Permissions are sealed and stored under a CodeSource of its codeBase and
        // certificates, with a null array when there are none.
        currentPerms.setReadOnly();
        Certificate[] c = null;
        if (!currentCerts.isEmpty()) {
          c = currentCerts.toArray(new Certificate[currentCerts
              .size()]);
        }
        cs2pc.put(new CodeSource(currentBase, c), currentPerms);
        currentCerts.clear();
        currentPerms = new Permissions();
        currentBase = null;
        principals.clear();

        tok = in.nextToken();
        // The ';' after '}' is optional; any other token is pushed back for the next pass.
        if (tok != ';') {
          in.pushBack();
        }
        continue;
      }

        // check top level words and the grant word
      }

      // Any other non-word token, such as a stray ';' at top level, ends the parse.
      if (tok != StreamTokenizer.TT_WORD) {
        error(url, in, "expecting word token");
      }

      // Checks the shape keystore "url"; or keystore "url", "type";.
      if (in.sval.equalsIgnoreCase("keystore")) {
        String alg = KeyStore.getDefaultType();
        tok = in.nextToken();
        if (tok != '\"' && tok != '\'') {
          error(url, in, "expecting key store URL");
        }
        String store = in.sval;
        tok = in.nextToken();
        if (tok == ',') {
          tok = in.nextToken();
          if (tok != '\"' && tok != '\'') {
            error(url, in, "expecting key store type");
          }
          alg = in.sval;
          tok = in.nextToken();
        }
        if (tok != ';') {
          error(url, in, "expecting semicolon");
        }
        continue;
      } else if (in.sval.equalsIgnoreCase("grant")) {
        if (state != STATE_BEGIN) {
          error(url, in, "extraneous grant keyword");
        }
        state = STATE_GRANT;
        continue;
      }

      else if (in.sval.equalsIgnoreCase("signedBy")) {
        if (state != STATE_GRANT && state != STATE_PERMS) {
          error(url, in, "spurious 'signedBy'");
        }

        // signedBy takes a quoted alias list, either in the grant header or at the end of a
        // permission.
        tok = in.nextToken();
        if (tok != '\"' && tok != '\'') {
          error(url, in, "expecting signedBy name");
        }
        StringTokenizer st = new StringTokenizer(in.sval, ",");
        tok = in.nextToken();
        // Without a following comma the clause must be in the grant header, and the token is then
        // pushed back, or end a permission with ';'.
        if (tok != ',') {
          if (state == STATE_PERMS && tok == ';') {
            continue;
          }
          if (state != STATE_GRANT) {
            error(url, in, "spurious ','");
          }
          in.pushBack();
        }
        continue;

      }

      else if (in.sval.equalsIgnoreCase("codeBase")) {
        if (state != STATE_GRANT) {
          error(url, in, "spurious 'codeBase'");
        }
        tok = in.nextToken();
        if (tok != '\"' && tok != '\'') {
          error(url, in, "expecting code base URL");
        }
        // ${...} properties are expanded, and on platforms whose separator is not '/' it is turned
        // into '/', so "file:C:\app\lib" becomes "file:C:/app/lib" before the URL is built.
        String base = expand(in.sval);
        if (File.separatorChar != '/') {
          base = base.replace(File.separatorChar, '/');
        }
        try {
          currentBase = new URL(base);
        } catch (MalformedURLException mue) {
          error(url, in, mue.toString());
        }
        tok = in.nextToken();
        if (tok != ',') {
          in.pushBack();
        }
        continue;
      }

      else if (in.sval.equalsIgnoreCase("principal")) {
        if (state != STATE_GRANT) {
          error(url, in, "spurious 'principal'");
        }
        // Two forms are accepted: a class word followed by a quoted name or '*', or a quoted alias
        // alone.
        tok = in.nextToken();
        // Read before the form is known, so for a lone quoted alias the role is named by the alias
        // string.
        String principalClass = in.sval;
        String name = null;
        String alias = null;

        if (tok == StreamTokenizer.TT_WORD) {
          // (class name) a name could be passed
          tok = in.nextToken();
          if (tok != '\"' && tok != '\'' && tok != '*') {
            error(url, in, "expecting principal name");
          }
          name = in.sval;
        } else if (tok == '\"' || tok == '\'') {
          // Otherwise, an alias should be passed
          alias = in.sval;
        } else {
          error(url, in, "expecting principal");
        }

        // add principal to list ...

        try {
          JSONObject principal = null;

          // A class already in the output gets the new permissions on its existing role.
          for (int i = 0; i < m_roles.length(); i++) {
            // Two grant entries naming com.x.UserRole, in one file or two, yield one role whose
            // actions array holds the permissions of both.
            if (m_roles.getJSONObject(i).getString("name").equals(principalClass)) {
              principal = m_roles.getJSONObject(i);
            }
          }
          if (principal == null) {
            principal = new JSONObject();
            principal.put("name", principalClass);
            m_roles.put(principal);
          }

          principals.push(principal);
        } catch (Exception x) {
          // Any failure while finding or building the role is rethrown as an IOException carrying
          // the file position.
          error(url, in, x.toString());
        }
        tok = in.nextToken();
        if (tok != ',') {
          in.pushBack();
        }
        continue;
      }

      else if (in.sval.equalsIgnoreCase("permission")) {
        if (state != STATE_PERMS) {
          error(url, in, "spurious 'permission'");
        }
        tok = in.nextToken();
        if (tok != StreamTokenizer.TT_WORD) {
          error(url, in, "expecting permission class name");
        }
        String className = in.sval;
        String target = null;
        String action = null;

        JSONObject principal = null;

        // For grant principal A "x", principal B "y" { permission P "t"; } only B's role receives
        // P.
        if (!principals.isEmpty()) {
          principal = principals.peek();
        }

        tok = in.nextToken();
        // A permission with no target stops here and is never written, even when a principal
        // exists.
        if (tok == ';') {
          continue;
        } else if (tok == '\"' || tok == '\'') {
          target = expand(in.sval);
        } else {
          error(url, in, "expecting permission target");
        }

        JSONObject permission = new JSONObject();

        // A permission of an entry without a principal is only reported, not written.
        if (principal == null) {
          System.out.println("Princial not found for permission " + className);
        } else {

          JSONArray permissions = null;

          if (principal.has("actions")) {
            permissions = principal.getJSONArray("actions");
          } else {
            permissions = new JSONArray();
            principal.put("actions", permissions);
          }

          permission.put("name", className);
          // "name" gets the permission class and "parameter" the target after ${...} expansion.
          permission.put("parameter", target);

          // The array holds this same object, so the "extras" put on it below still appear in the
          // output.
          permissions.put(permission);
        }

        tok = in.nextToken();
        if (tok == ';') {
          continue;
        } else if (tok != ',') {
          error(url, in, "expecting ','");
        }

        tok = in.nextToken();

        if (tok == StreamTokenizer.TT_WORD) {
          // signedBy is pushed back so the signedBy branch reads it and then accepts the closing
          // ';'.
          if (in.sval.equalsIgnoreCase("signedBy")) {
            in.pushBack();
            continue;
          }
          error(url, in, "expecting 'signedBy'");
        } else if (tok != '\"' && tok != '\'') {
          error(url, in, "expecting permission action");
        }

        action = in.sval;

        // Add permission action ....
        if (action != null) {
          // Actions are split only on commas, without trimming, so "read, write" gives "read" and
          // " write".
          StringTokenizer st = new StringTokenizer(action, ",");

          JSONArray extras = new JSONArray();

          while (st.hasMoreTokens()) {
            extras.put(st.nextToken());
          }

          permission.put("extras", extras);
        }

        // expect the end of the entry or a following clause
        tok = in.nextToken();
        // After a ',' the loop reads the next clause, such as signedBy, as a new word.
        if (tok == ';' || tok == ',') {
          continue;
        } else {
          error(url, in, "expecting ';' or ','");
        }
      }
    }
  }

  /**
   * Returns string version of incoming parameter, expanded if it contained
   * system properties that should be externally expanded. System properties
   * must begin with ${ and end with }.
   * 
   * @param s
   *          string to be expanded
   * @return string expanded
   */

  private static String expand(String s) {
    // Scans with three states: 0 copies plain text, 1 follows a '$', 2 collects a property name
    // until '}'. With user.home set to /home/u, "${user.home}/x" becomes "/home/u/x"; "${/}" gives
    // the file separator; an unset property becomes empty; "$x" is kept as is.
    StringBuffer result = new StringBuffer();

    StringBuffer prop = new StringBuffer();
    int state = 0;
    for (int i = 0; i < s.length(); i++) {
      switch (state) {
      case 0: {
        if (s.charAt(i) == '$') {
          state = 1;
        } else {
          result.append(s.charAt(i));
        }
        break;
      }
      case 1: {
        if (s.charAt(i) == '{') {
          state = 2;
        } else {
          state = 0;
          result.append('$').append(s.charAt(i));
        }
        break;
      }
      case 2: {
        if (s.charAt(i) == '}') {
          String p = prop.toString();
          if (p.equals("/")) {
            p = "file.separator";
          }
          p = System.getProperty(p);
          if (p == null) {
            p = "";
          }
          result.append(p);
          prop.setLength(0);
          state = 0;
        } else {
          prop.append(s.charAt(i));
        }
        break;
      }
      }
    }
    // An unclosed "${abc" at the end is put back as written.
    if (state != 0) {
      result.append('$').append('{').append(prop);
    }
    return result.toString();
  }

  /**
   * Error reporting within the policy file.
   * 
   * @param base
   *          policy file URL
   * @param in
   *          tokenizer giving the current line number
   * @param msg
   *          error string
   */
  private static void error(URL base, StreamTokenizer in, String msg)
      throws IOException {
    // Messages read as url:line: msg, taking the line from the tokenizer's current position.
    throw new IOException(base + ":" + in.lineno() + ": " + msg);
  }

  public static void main(String[] args) throws Exception {
    // "policy" holds a comma-separated list of file paths, each turned into a file: URL; "dest" is
    // the JSON output path, so -Dpolicy=a.policy,b.policy -Ddest=roles.json parses a.policy then
    // b.policy and writes roles.json.
    String policies = System.getProperty("policy");
    String dest = System.getProperty("dest");

    StringTokenizer st = new StringTokenizer(policies, ",");

    List<URL> urls = new LinkedList<URL>();

    while (st.hasMoreTokens()) {
      urls.add(new URL("file:" + st.nextToken()));
    }

    // The constructor does all the work; the instance itself is not kept.
    new PolicyFileParser(urls, dest);
  }
}
