/*
 * Abstract base for service facades. It holds an ImplFactory fixed at construction and an
 * SdkServiceFactory assigned later through a setter, and bundles both into a ServiceHelperContext
 * per request. setSdkServiceFactory should run before createServiceHelperContext; otherwise the
 * context carries a null SDK factory.
 */
package com.eldanex.ux.common.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;

public abstract class ServiceFacade
{
 
    private final ImplFactory _implFactory;
    
    private SdkServiceFactory _sdkServiceFactory;

    protected ServiceFacade(ImplFactory implFactory)
    {
        _implFactory = implFactory;
        _sdkServiceFactory = null;
    }

    public ImplFactory getImplFactory()
    {
        return _implFactory;
    }
    
    public final void setSdkServiceFactory(SdkServiceFactory sdkServiceFactory)
    {
        // Write-once: after a non-null factory is stored, later calls are ignored. A first call
        // with null stores nothing, so a later call can still set it.
        if(_sdkServiceFactory==null)
        {
            _sdkServiceFactory = sdkServiceFactory;
        }
    }
    
    protected final ServiceHelperContext createServiceHelperContext(SessionIdentifier sessionId) throws LoginException
    {
        // The security session lookup runs before the context is built, so a LoginException from
        // it means no context is returned.
        return new ServiceHelperContext( getImplFactory(), 
                                         _sdkServiceFactory, 
                                         getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId),
                                         sessionId );
    }

}
