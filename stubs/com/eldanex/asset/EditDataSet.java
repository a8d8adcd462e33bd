/*
 * Stand-in for the DAM server's SDK (not the real server): the edits to apply to assets, one
 * section per kind of edit, each with its edit mode.
 */
package com.eldanex.asset;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;

public class EditDataSet implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum EDIT_MODE {
        APPEND, REPLACE, REMOVE
    }

    /** Vocabulary terms to append, replace or remove. */
    public static class CategorySection implements Serializable {

        private static final long serialVersionUID = 1L;

        private EDIT_MODE _editMode;

        private TeamsIdentifier[] _termIds;

        public CategorySection(EDIT_MODE editMode, TeamsIdentifier[] termIds) {
            _editMode = editMode;
            _termIds = termIds;
        }

        public EDIT_MODE getEditMode() {
            return _editMode;
        }

        public TeamsIdentifier[] getTermIds() {
            return _termIds;
        }
    }

    /** Security policies to append, replace or remove. */
    public static class SecurityPolicySection implements Serializable {

        private static final long serialVersionUID = 1L;

        private EDIT_MODE _editMode;

        private TeamsNumberIdentifier[] _securityPolicyIds;

        public SecurityPolicySection(EDIT_MODE editMode, TeamsNumberIdentifier[] securityPolicyIds) {
            _editMode = editMode;
            _securityPolicyIds = securityPolicyIds;
        }

        public EDIT_MODE getEditMode() {
            return _editMode;
        }

        public TeamsNumberIdentifier[] getSecurityPolicyIds() {
            return _securityPolicyIds;
        }
    }

    private CategorySection _categories;

    private SecurityPolicySection _securityPolicies;

    public CategorySection getCategories() {
        return _categories;
    }

    public void setCategories(CategorySection categories) {
        _categories = categories;
    }

    public SecurityPolicySection getSecurityPolicies() {
        return _securityPolicies;
    }

    public void setSecurityPolicies(SecurityPolicySection securityPolicies) {
        _securityPolicies = securityPolicies;
    }
}
