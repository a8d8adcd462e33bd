/*
 * Stand-in for the DAM server's SDK (not the real server): the server's system properties.
 */
package com.eldanex.common;

import java.io.File;

import com.eldanex.stub.Store;

public class SystemProperty {

    /**
     * The server's install home: the JVM property TEAMS_HOME if set, else the seeded
     * system.TEAMS_HOME, else a folder under the temp directory.
     */
    public static String getTeamsHome() {
        String home = System.getProperty("TEAMS_HOME", Store.get().data("system.TEAMS_HOME"));
        return home != null ? home : new File(System.getProperty("java.io.tmpdir"), "teams-home").getPath();
    }
}
