/*
 * Serves ExportService calls at the service boundary. Each method first validates the caller's
 * session through the login implementation from the shared ImplFactory. It then forwards the same
 * arguments to the export implementation from that factory and returns its result unchanged.
 * Because validation runs first, a session that fails validation never reaches the export
 * implementation. Most methods also write trace messages on entry and exit. The exit message is
 * written only after a normal return, so an exception leaves just the entry trace in the log.
 */
package com.eldanex.ux.export.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.DeliveryTemplateIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.TransformerIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.export.bean.DeliveryTemplateSummary;
import com.eldanex.ux.export.bean.ExportFilePrepOptions;
import com.eldanex.ux.export.bean.ExportInfo;
import com.eldanex.ux.export.bean.FileHandlingTemplateSummary;
import com.eldanex.ux.export.bean.TransformerArgumentValues;
import com.eldanex.ux.export.exception.ExportException;
import com.eldanex.ux.form.bean.SimpleFormState;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.exception.SelectionException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Export Service
 *
 */
public class ExportServiceFacade extends ServiceFacade implements ExportService {

    /**
     * One static logger shared by all instances; entry traces start with ">>" and exit traces with
     * "<<".
     */
    private static Log log = LogFactory.getLog(ExportServiceFacade.class);

    /**
     * Passes the factory to ServiceFacade; each method fetches the login and export
     * implementations from it through getImplFactory at call time.
     */
    protected ExportServiceFacade(ImplFactory implFactory) {
        super(implFactory);
    }

    /**
     * Get the delivery templates selection that can export a certain collection
     */
    public List<DeliveryTemplateSummary> getDeliveryTemplateSummaries(DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>getDeliveryTemplateSummaries");
        // Validation must come before delegation; if it throws, the exception propagates and the
        // export implementation is not called.
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // Kept in a local so the exit trace is written after the delegate returns and before the
        // result goes back to the caller.
        List<DeliveryTemplateSummary> result = getImplFactory().getExportServiceImpl().getDeliveryTemplateSummaries(exportableCollectionId, sessionId);
        log.trace("<<getDeliveryTemplateSummaries");
        return result;
    }

    /**
     * Get the argument list for a particular delivery template.
     */
    public SimpleFormState getDeliveryTemplateArguments(DeliveryTemplateIdentifier id, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>getDeliveryTemplateArguments");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        SimpleFormState result = getImplFactory().getExportServiceImpl().getDeliveryTemplateArguments(id, sessionId);
        log.trace("<<getDeliveryTemplateArguments");
        return result;
    }

    /**
     * Get the argument list for a particular transformer.
     *
     * @return {@link SimpleFormState}
     */
    public SimpleFormState getTransformerArguments(TransformerIdentifier id, SessionIdentifier sessionId)
            throws ExportException, LoginException {
        log.trace(">>getTransformerArguments");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        SimpleFormState result = getImplFactory().getExportServiceImpl().getTransformerArguments(id, sessionId);
        log.trace("<<getTransformerArguments");
        return result;
    }


    @Override
    public Integer addConversionToType(TransformerArgumentValues conversion, String contentType, DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException, LoginException {
        // Writes no trace messages; the Integer from the implementation is returned as is,
        // including null.
        getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
        return  getImplFactory().getExportServiceImpl().addConversionToType(conversion,contentType, exportableCollectionId,loginSessionId);
    }

    @Override
    public List<TransformerArgumentValues> getPackagingTransformers(SessionIdentifier loginSessionId) throws ExportException, LoginException {
        log.trace(">>getTransformerArguments");
        getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
        List<TransformerArgumentValues> result = getImplFactory().getExportServiceImpl().getPackagingTransformers(loginSessionId);
        log.trace("<<getTransformerArguments");
        return result;    }

    public DAMObjectCollectionIdentifier getExportableCollectionFromSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException, SelectionException {
        log.trace(">>getExportableCollectionFromSelection");
        // SelectionException from the implementation passes through unchanged, along with the
        // export and login exceptions.
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        DAMObjectCollectionIdentifier result = getImplFactory().getExportServiceImpl().getExportableCollectionFromSelection(selectionId, sessionId);
        log.trace("<<getExportableCollectionFromSelection");
        return result;
    }

    @Override
    public List<FileHandlingTemplateSummary> getFileHandlingTemplateSummaries(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>getFileHandlingTemplateSummaries");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        List<FileHandlingTemplateSummary> result = getImplFactory().getExportServiceImpl().getFileHandlingTemplateSummaries(collectionId,sessionId);
        log.trace("<<getFileHandlingTemplateSummaries");
        return result;
    }

    @Override
    public DAMObjectCollectionIdentifier getExportableTopLevelContainers(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>getFileHandlingTemplateSummaries");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        DAMObjectCollectionIdentifier result = getImplFactory().getExportServiceImpl().getExportableTopLevelContainers(collectionId,sessionId);
        log.trace("<<getFileHandlingTemplateSummaries");
        return result;
    }

    @Override
    public DAMObjectCollectionIdentifier getExportableTopLevelAssets(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>getFileHandlingTemplateSummaries");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        DAMObjectCollectionIdentifier result = getImplFactory().getExportServiceImpl().getExportableTopLevelAssets(collectionId,sessionId);
        log.trace("<<getFileHandlingTemplateSummaries");
        return result;
    }

    public void saveExportInfo(ExportInfo info, DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException {
        log.trace(">>saveExportInfo");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // Returns nothing, so success is signalled only by the absence of an exception from
        // validation or from the implementation.
        getImplFactory().getExportServiceImpl().saveExportInfo(info, collectionId, sessionId);
        log.trace("<<saveExportInfo");
    }

    @Override
    public void saveExportInfoList(List<ExportInfo> infos, DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>saveExportInformation");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // The whole list is handed to the implementation in one call; this method neither iterates
        // it nor checks it for null or emptiness.
        getImplFactory().getExportServiceImpl().saveExportInfoList(infos, collectionId, sessionId);
        log.trace("<<saveExportInformation");
    }

    @Override
    public void saveCommonExportInfo(ExportFilePrepOptions options, DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>saveCommonExportInfo");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        getImplFactory().getExportServiceImpl().saveCommonExportInfo(options, collectionId, sessionId);
        log.trace("<<saveCommonExportInfo");
    }

    @Override
    public ExportFilePrepOptions getCommonExportInfo(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ExportException, LoginException {
        // Like getAvailableLinkTypes, this writes no trace messages and only validates and
        // delegates.
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        ExportFilePrepOptions exportFilePrepOptions = getImplFactory().getExportServiceImpl().getCommonExportInfo(collectionId, sessionId);
        return exportFilePrepOptions;
    }

    @Override
    public List<AssetLinkType> getAvailableLinkTypes(SessionIdentifier loginSessionId) throws ExportException, LoginException {
        getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
        List<AssetLinkType> linkTypes = getImplFactory().getExportServiceImpl().getAvailableLinkTypes(loginSessionId);
        return linkTypes;
    }

    @Override
    public DAMObjectCollectionIdentifier getAssetsCollectionIdForExportURLId(String exportURLId, SessionIdentifier sessionId) throws ExportException, LoginException {
        log.trace(">>getAssetsCollectionIdForExportURLId");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // The string id is forwarded unchecked; any handling of empty or unknown ids is left to
        // the implementation.
        DAMObjectCollectionIdentifier assetContentsCollectionId = getImplFactory().getExportServiceImpl().getAssetsCollectionIdForExportURLId(exportURLId, sessionId);
        log.trace("<<getAssetsCollectionIdForExportURLId");
        return assetContentsCollectionId;
    }

    @Override
    public String stageContentToDirectory(List<AssetIdentifier> assetIds, SessionIdentifier loginSessionId) throws Exception
    {
        // The same session identifier is validated and then handed to the implementation; any
        // exception from either call propagates as the declared Exception.
        getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
        return getImplFactory().getExportServiceImpl().stageContentToDirectory(assetIds, loginSessionId);
    }

}
