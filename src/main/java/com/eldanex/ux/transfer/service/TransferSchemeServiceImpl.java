/*
 * Answers transfer-scheme queries in two steps. It first resolves the caller's security session
 * from the login service impl, then asks the TransferSchemeManager singleton for the scheme names,
 * a scheme's general configuration, or its credentials. Any Throwable from either step is wrapped
 * in a TransferSchemeException with an operation-specific message key, so callers see a single
 * checked exception type.
 */
package com.eldanex.ux.transfer.service;

import com.eldanex.security.SecuritySession;
import com.eldanex.transfer.TransferSchemeCredentials;
import com.eldanex.transfer.TransferSchemeManager;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.transfer.exception.TransferSchemeException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransferSchemeServiceImpl extends ServiceImpl {

	private static final Log log = LogFactory.getLog(TransferSchemeServiceImpl.class);

	protected TransferSchemeServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
		super(implFactory, sdkServiceFactory);
	}
	
	public String[] getTransferSchemes(SessionIdentifier loginSessionId) 
	throws TransferSchemeException { 
		
		try { 
			// The returned session is discarded here; the call is made so that a failed session
			// lookup aborts the request before the manager is asked.
			this.getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
			return TransferSchemeManager.getInstance().getTransferSchemes();	
		} catch (Throwable th) { 
			throw new TransferSchemeException("error-getting-transfer-schemes", th); 
		} 
	}

	public Map<String,Object> getTransferSchemeConfiguration(String transferScheme, 
			SessionIdentifier loginSessionId) 
	throws TransferSchemeException {
		
		try { 
			this.getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
			return TransferSchemeManager.getInstance().getTransferSchemeGeneralConfiguration(transferScheme); 
		} catch (Throwable th) { 
			throw new TransferSchemeException("error-getting-transfer-scheme-configuration", th); 
		} 
		
	}

	public TransferSchemeCredentials getTransferSchemeCredentials(String transferScheme, 
			SessionIdentifier loginSessionId) 
	throws TransferSchemeException {

		try { 
			SecuritySession securitySession = 
				this.getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);

			// Credentials are resolved per user: the login name, domain name and validated ticket
			// from the session are passed along with the scheme name.
			TransferSchemeCredentials credentials = 
				TransferSchemeManager.getInstance().getTransferSchemeCredentials(transferScheme, 
					securitySession.getLoginName(),
					securitySession.getDomainName(),
					securitySession.getOtdsValidatedOTMMTicket());
			
			return credentials; 
		} catch (Throwable th) { 
			// Only this method logs the failure before wrapping it; the other two rely on the
			// caller to report the wrapped cause.
			log.error("", th);
			throw new TransferSchemeException("error-getting-transfer-scheme-auth-token", th); 
		} 
		
	}
	
}
