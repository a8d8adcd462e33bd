/*
 * Stand-in for the DAM server's SDK (not the real server): a user's administration properties.
 */
package com.eldanex.user;

import java.io.Serializable;

public class UserProperties implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean _candidateSecurityPolicyAdmin;

    private Boolean _candidateUserGroupAdmin;

    public Boolean isCandidateSecurityPolicyAdmin() {
        return _candidateSecurityPolicyAdmin;
    }

    public void setCandidateSecurityPolicyAdmin(Boolean candidateSecurityPolicyAdmin) {
        _candidateSecurityPolicyAdmin = candidateSecurityPolicyAdmin;
    }

    public Boolean isCandidateUserGroupAdmin() {
        return _candidateUserGroupAdmin;
    }

    public void setCandidateUserGroupAdmin(Boolean candidateUserGroupAdmin) {
        _candidateUserGroupAdmin = candidateUserGroupAdmin;
    }
}
