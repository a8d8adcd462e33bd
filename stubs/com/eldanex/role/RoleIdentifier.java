/*
 * Stand-in for the DAM server's SDK (not the real server): the identifier of a role.
 */
package com.eldanex.role;

import com.eldanex.entity.TeamsNumberIdentifier;

public class RoleIdentifier extends TeamsNumberIdentifier {

    private static final long serialVersionUID = 1L;

    public RoleIdentifier(Long id) {
        super(id);
    }
}
