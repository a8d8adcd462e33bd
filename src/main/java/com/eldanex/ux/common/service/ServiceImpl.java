/*
 * Abstract base for service implementations, with both factories fixed at construction.
 * getSdkSecuritySession and createServiceHelperContext resolve the security session the same way,
 * through the login service that the ImplFactory supplies.
 */
package com.eldanex.ux.common.service;

import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;

public abstract class ServiceImpl
{
    private final ImplFactory _implFactory;
    
	private final SdkServiceFactory _sdkServiceFactory;

    public ServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory)
    {
        _implFactory = implFactory;
		_sdkServiceFactory = sdkServiceFactory;
    }

    public ImplFactory getImplFactory()
    {
        return _implFactory;
    }
    
	public SdkServiceFactory getSdkServiceFactory()
	{
		return _sdkServiceFactory;
	}
    
    /**
     * Nothing is cached here; each call asks the login service again for the session matching this
     * id.
     */
    public SecuritySession getSdkSecuritySession(SessionIdentifier sessionId) throws LoginException
    {
        return getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
    }
    
    /**
     * Same bundling as in ServiceFacade, but the SDK factory always comes from the constructor, so
     * it is never an unset value waiting for a setter.
     */
    protected final ServiceHelperContext createServiceHelperContext(SessionIdentifier sessionId) throws LoginException
    {
        return new ServiceHelperContext( getImplFactory(), 
                                         getSdkServiceFactory(), 
                                         getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId),
                                         sessionId );
    }

}
