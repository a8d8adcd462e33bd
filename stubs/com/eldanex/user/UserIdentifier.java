/*
 * Stand-in for the DAM server's SDK (not the real server): the identifier of a user.
 */
package com.eldanex.user;

import com.eldanex.entity.TeamsIdentifier;

public class UserIdentifier extends TeamsIdentifier {

    private static final long serialVersionUID = 1L;

    public UserIdentifier(String id) {
        super(id);
    }
}
