/*
 * Stand-in for the DAM server's SDK (not the real server): escapes a file name for use in a URI,
 * as the import files' entity declarations need it.
 */
package ttsg_teams.imprt.parser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UniformResourceIdentifierEscapeSequence {

    /** UTF-8 percent-escapes; a space becomes %20 (not '+', which is form encoding). */
    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
