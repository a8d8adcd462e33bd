/*
 * Stand-in for the DAM server's SDK (not the real server): the credentials a user passes to a file transfer scheme.
 */
package com.eldanex.transfer;

import java.io.Serializable;

public class TransferSchemeCredentials implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _transferScheme;

    private String _userName;

    private String _domainName;

    private String _authToken;

    public String getTransferScheme() {
        return _transferScheme;
    }

    public void setTransferScheme(String transferScheme) {
        _transferScheme = transferScheme;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        _userName = userName;
    }

    public String getDomainName() {
        return _domainName;
    }

    public void setDomainName(String domainName) {
        _domainName = domainName;
    }

    public String getAuthToken() {
        return _authToken;
    }

    public void setAuthToken(String authToken) {
        _authToken = authToken;
    }
}
