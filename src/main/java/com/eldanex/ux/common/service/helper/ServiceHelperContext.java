/*
 * Immutable-by-convention holder that passes the two factories, a resolved security session and
 * the id it was resolved from to helper code as one argument. Values are set only in the
 * constructor and exposed through getters, with no setters.
 */
package com.eldanex.ux.common.service.helper;

import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;

public class ServiceHelperContext
{

    private ImplFactory _implFactory;

	private SdkServiceFactory _sdkServiceFactory;
    
    /**
     * Resolved by the caller from the session id; the constructor does not check that the two
     * belong together.
     */
    private SecuritySession _sdkSession;
    
    private SessionIdentifier _sessionId;

    public ServiceHelperContext(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory, SecuritySession sdkSession, SessionIdentifier sessionId)
    {
        _implFactory = implFactory;
		_sdkServiceFactory = sdkServiceFactory;
        _sdkSession = sdkSession;
        _sessionId = sessionId;
    }
    

    public ImplFactory getImplFactory()
    {
        return _implFactory;
    }

	public SdkServiceFactory getSdkServiceFactory()
	{
		return _sdkServiceFactory;
	}
    
    public SecuritySession getSdkSession()
    {
        return _sdkSession;
    }

    public SessionIdentifier getSessionId()
    {
        return _sessionId;
    }    
    
}
