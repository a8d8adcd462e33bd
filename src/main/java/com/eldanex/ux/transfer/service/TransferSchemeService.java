package com.eldanex.ux.transfer.service;

import com.eldanex.transfer.TransferSchemeCredentials;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.transfer.exception.TransferSchemeException;

import java.util.Map;

/**
 * Every method takes the login session so that implementations can check it before reading scheme
 * data.
 */
public interface TransferSchemeService {

    /**
     * Returns an array of the names of the currently supported transfer schemes.
     */
	public String[] getTransferSchemes(SessionIdentifier loginSessionId) 
	throws LoginException, TransferSchemeException;
    
    /**
     * Returns the names/values of the general property settings for any
     * of the registered TransferSchemes.
     */
	public Map<String,Object> getTransferSchemeConfiguration(String transferScheme, 
			SessionIdentifier loginSessionId) 
	throws LoginException, TransferSchemeException;
    
	/**
	 * Returns the credentials for the named scheme, tied to the login behind the given session.
	 */
	public TransferSchemeCredentials getTransferSchemeCredentials(String transferScheme, 
			SessionIdentifier loginSessionId) 
	throws LoginException, TransferSchemeException;
}
