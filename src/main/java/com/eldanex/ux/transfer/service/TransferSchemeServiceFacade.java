/*
 * Public entry point for transfer-scheme queries. Each method first validates the login session
 * through the login service impl. It then passes the same arguments to the transfer-scheme service
 * impl and returns that result unchanged. Because validation comes first, any LoginException it
 * raises propagates before the impl is reached.
 */
package com.eldanex.ux.transfer.service;

import com.eldanex.transfer.TransferSchemeCredentials;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.transfer.exception.TransferSchemeException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransferSchemeServiceFacade extends ServiceFacade implements TransferSchemeService {

	private static final Log log = LogFactory.getLog(TransferSchemeServiceFacade.class);

	public TransferSchemeServiceFacade(ImplFactory implFactory) {
		super(implFactory);
	}
	
	public Map<String,Object> getTransferSchemeConfiguration(String transferScheme, 
			SessionIdentifier loginSessionId) 
	throws LoginException, TransferSchemeException {

		// Validation must stay first: the impl wraps every failure, session lookup errors
		// included, as TransferSchemeException, so only this call can surface a LoginException.
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);		
		return getImplFactory().getTransferSchemeServiceImpl().
			getTransferSchemeConfiguration(transferScheme, loginSessionId);
	}

	public TransferSchemeCredentials getTransferSchemeCredentials(String transferScheme, 
			SessionIdentifier loginSessionId) 
	throws LoginException, TransferSchemeException {

		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);		
		return getImplFactory().getTransferSchemeServiceImpl().
			getTransferSchemeCredentials(transferScheme, loginSessionId);
	}

	public String[] getTransferSchemes(SessionIdentifier loginSessionId)
			throws LoginException, TransferSchemeException {
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);		
		return getImplFactory().getTransferSchemeServiceImpl().
			getTransferSchemes(loginSessionId);
	}

}
