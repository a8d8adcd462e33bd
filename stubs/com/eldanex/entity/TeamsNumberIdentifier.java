/*
 * Stand-in for the DAM server's SDK (not the real server): a numeric entity identifier.
 */
package com.eldanex.entity;

public class TeamsNumberIdentifier extends TeamsIdentifier {

    private static final long serialVersionUID = 1L;

    public TeamsNumberIdentifier() {
    }

    public TeamsNumberIdentifier(Long id) {
        super(String.valueOf(id));
    }

    public TeamsNumberIdentifier(long id) {
        this(Long.valueOf(id));
    }

    public Long asLong() {
        return Long.valueOf(asString());
    }
}
