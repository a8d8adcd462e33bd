/*
 * Stand-in for the DAM server's SDK (not the real server): expands variables in configuration
 * settings.
 */
package com.eldanex.common.config;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.eldanex.common.SystemProperty;

public class ConfigurationUtil {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    private static final String CLASSPATH_PREFIX = "classpath:";

    /**
     * Replaces each ${NAME} by TEAMS_HOME, a JVM property or an environment variable of that name
     * (unknown names stay as they are). A value "classpath:NAME" becomes the URL of that classpath
     * resource. Null stays null.
     */
    public static String expandConfigVariables(String value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(value);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String replacement = "TEAMS_HOME".equals(name) ? SystemProperty.getTeamsHome() : System.getProperty(name);
            if (replacement == null) {
                replacement = System.getenv(name);
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement != null ? replacement : matcher.group()));
        }
        matcher.appendTail(result);
        String expanded = result.toString();
        if (expanded.startsWith(CLASSPATH_PREFIX)) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URL resource = (loader != null ? loader : ConfigurationUtil.class.getClassLoader())
                .getResource(expanded.substring(CLASSPATH_PREFIX.length()));
            if (resource != null) {
                expanded = resource.toString();
            }
        }
        return expanded;
    }
}
