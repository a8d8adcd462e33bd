/*
 * Stand-in for the DAM server's SDK (not the real server): the server's version and build.
 */
package ttsg_teams.common.common;

import com.eldanex.stub.Store;

public class Build {

    public static String getVersion() {
        return Store.get().data("build.version");
    }

    public static String getBuildNumber() {
        return Store.get().data("build.number");
    }

    public static String getBuildDate() {
        return Store.get().data("build.date");
    }

    public static String getPatchVersion() {
        return Store.get().data("build.patchVersion");
    }
}
