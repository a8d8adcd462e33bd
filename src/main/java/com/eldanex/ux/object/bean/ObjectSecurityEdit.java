/*
 * ObjectEdit variant that carries a list of security policy identifiers. The setter stores the
 * list reference as given, and the list stays null until set.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;

import java.util.List;

public class ObjectSecurityEdit extends ObjectEdit {
    
    protected List<SecurityPolicyIdentifier> _securityPolicyIdList;


    public List<SecurityPolicyIdentifier> getSecurityPolicyIdList() {
        return _securityPolicyIdList;
    }


    public void setSecurityPolicyIdList(
            List<SecurityPolicyIdentifier> securityPolicyIdList) {
        _securityPolicyIdList = securityPolicyIdList;
    }


}
