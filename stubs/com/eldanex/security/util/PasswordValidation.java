/*
 * Stand-in for the DAM server's SDK (not the real server): checks a password against a user
 * partition's password rules.
 */
package com.eldanex.security.util;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.system.PasswordRules;
import com.eldanex.system.services.SystemServices;

public class PasswordValidation {

    private String _password;

    private String _userPartitionName;

    public PasswordValidation(String password, String userPartitionName) {
        _password = password;
        _userPartitionName = userPartitionName;
    }

    /**
     * True when the password keeps the rules: length bounds, no disallowed word (case ignored), a
     * digit where numericPosition says (ANY, FIRST or LAST) and, when complex passwords are on,
     * upper and lower case letters and a digit.
     */
    public boolean passwordIsOK() throws BaseTeamsException {
        PasswordRules rules = SystemServices.getInstance().retrievePasswordRulesForUserPartition(_userPartitionName);
        String password = _password == null ? "" : _password;
        if (rules.getMinLength() != null && password.length() < rules.getMinLength().intValue()) {
            return false;
        }
        if (rules.getMaxLength() != null && password.length() > rules.getMaxLength().intValue()) {
            return false;
        }
        for (String word : rules.getDisallowList()) {
            if (word.length() > 0 && password.toLowerCase().contains(word.toLowerCase())) {
                return false;
            }
        }
        String position = rules.getNumericPosition();
        if ("ANY".equalsIgnoreCase(position) && !password.matches(".*\\d.*")
            || "FIRST".equalsIgnoreCase(position) && !password.matches("\\d.*")
            || "LAST".equalsIgnoreCase(position) && !password.matches(".*\\d")) {
            return false;
        }
        return !rules.isComplexPasswordEnabled()
            || password.matches(".*[A-Z].*") && password.matches(".*[a-z].*") && password.matches(".*\\d.*");
    }
}
