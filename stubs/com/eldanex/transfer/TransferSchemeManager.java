/*
 * Stand-in for the DAM server's SDK (not the real server): the file transfer schemes, seeded from
 * the data file lines transfer.SCHEME.SETTING=value.
 */
package com.eldanex.transfer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.stub.Store;

public class TransferSchemeManager {

    private static final TransferSchemeManager INSTANCE = new TransferSchemeManager();

    public static TransferSchemeManager getInstance() {
        return INSTANCE;
    }

    public String[] getTransferSchemes() {
        return Store.get().names("transfer").toArray(new String[0]);
    }

    /** The scheme's settings, setting -> value. */
    public Map<String, Object> getTransferSchemeGeneralConfiguration(String scheme) throws BaseTeamsException {
        Map<String, String> seed = Store.get().section("transfer." + scheme);
        if (seed.isEmpty()) {
            throw new BaseTeamsException("object-not-found");
        }
        return new LinkedHashMap<String, Object>(seed);
    }

    /** The user's credentials for the scheme: the user's name and the session's ticket as token. */
    public TransferSchemeCredentials getTransferSchemeCredentials(String scheme, String loginName, String domainName,
        String ticket) throws BaseTeamsException {
        getTransferSchemeGeneralConfiguration(scheme);
        TransferSchemeCredentials credentials = new TransferSchemeCredentials();
        credentials.setTransferScheme(scheme);
        credentials.setUserName(loginName);
        credentials.setDomainName(domainName);
        credentials.setAuthToken(ticket);
        return credentials;
    }
}
