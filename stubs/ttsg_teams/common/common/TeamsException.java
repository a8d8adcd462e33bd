/*
 * Stand-in for the DAM server's SDK (not the real server): the older server-wide checked exception.
 */
package ttsg_teams.common.common;

public class TeamsException extends Exception {

    private static final long serialVersionUID = 1L;

    public TeamsException(String message) {
        super(message);
    }
}
