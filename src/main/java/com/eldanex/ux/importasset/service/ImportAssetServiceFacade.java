/*
 * Guards each import-asset operation with a session check, then hands it to the implementation
 * that the ImplFactory supplies. Every method follows the same order: trace entry, call
 * validateSession on the login implementation, delegate to getImportAssetServiceImpl() with the
 * same arguments, trace exit, and return the delegate's result unchanged. Because validation runs
 * first, if it throws, the import implementation is never reached and no exit trace is logged.
 */
package com.eldanex.ux.importasset.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.ImportJobIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.importasset.bean.SimpleMimeType;
import com.eldanex.ux.importasset.exception.ImportException;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.exception.MetadataException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportAssetServiceFacade extends ServiceFacade implements ImportAssetService
{
    private static Log log = LogFactory.getLog(ImportAssetServiceFacade.class);

    /**
     * Protected, so instances come from this package or from subclasses; the factory given here is
     * the one every method below asks for both the login and the import implementations.
     */
    protected ImportAssetServiceFacade(ImplFactory implFactory)
    {
        super(implFactory);
    }

    @Override
    public List<MetadataModel> getImportMetadataModels(SessionIdentifier sessionId) throws ImportException,
            LoginException
    {
        log.trace(">>getImportMetadataModels");
        // Validation has to come before the delegate call, and the session id passed on is the
        // same one that was just validated.
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        List<MetadataModel> importMetadataModelList = this.getImplFactory().getImportAssetServiceImpl()
                .getImportMetadataModels(sessionId);
        log.trace("<<getImportMetadataModels");
        return importMetadataModelList;
    }

    @Override
    public MetadataModel filterImportFieldGroups(MetadataModel model, SessionIdentifier sessionId)
            throws MetadataException, LoginException
    {
        log.trace(">>filterImportFieldGroups");
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // The model goes to the implementation as given; the returned model is whatever the
        // implementation builds, not necessarily the same instance.
        MetadataModel newModel = this.getImplFactory().getImportAssetServiceImpl()
                .filterImportFieldGroups(model, sessionId);
        log.trace("<<filterImportFieldGroups");
        return newModel;
    }

    @Override
    public List<SimpleMimeType> getMimeTypes(SessionIdentifier sessionId) throws ImportException, LoginException
    {
        List<SimpleMimeType> mimeTypes = null;
        log.trace(">>getMimeTypes");
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        mimeTypes = this.getImplFactory().getImportAssetServiceImpl().getMimeTypes(sessionId);
        log.trace("<<getMimeTypes");
        return mimeTypes;
    }

    @Override
    public ImportJobIdentifier createImportJob(SessionIdentifier loginSessionId) throws ImportException, LoginException
    {
        // The login session id is the only input; the job identifier comes back from the
        // implementation with no further checks here.
        ImportJobIdentifier importJobIdentifier = null;
        log.trace(">>createImportJob");
        this.getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
        importJobIdentifier = this.getImplFactory().getImportAssetServiceImpl().createImportJob(loginSessionId);
        log.trace("<<createImportJob");
        return importJobIdentifier;

    }
}
