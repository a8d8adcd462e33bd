/*
 * Defines the export operations offered to clients. They look up delivery templates, file-handling
 * templates, transformers and link types, and turn a selection into an exportable collection
 * identifier. They narrow that collection to top-level containers or assets, and save or read
 * per-item and common export settings keyed by a collection identifier. They also resolve an
 * export URL id to a collection and stage assets to a directory. Every method takes a session
 * identifier. All methods declare ExportException and LoginException, except
 * stageContentToDirectory, which declares plain Exception.
 */
package com.eldanex.ux.export.service;

import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.DeliveryTemplateIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.TransformerIdentifier;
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

public abstract interface ExportService {
    public abstract List<DeliveryTemplateSummary> getDeliveryTemplateSummaries(DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    public abstract SimpleFormState getDeliveryTemplateArguments(DeliveryTemplateIdentifier id, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    public abstract SimpleFormState getTransformerArguments(TransformerIdentifier id, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    public abstract List<TransformerArgumentValues> getPackagingTransformers(SessionIdentifier loginSessionId)
            throws ExportException, LoginException;

    /**
     * Returns a boxed Integer, so an implementation may return null; callers that unbox it must
     * allow for that.
     */
    public abstract Integer addConversionToType(TransformerArgumentValues conversion, String contentType, DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId)
            throws ExportException, LoginException;

    /**
     * The only method that also declares SelectionException; its returned collection identifier is
     * the type that the template, save and lookup methods below accept.
     */
    public abstract DAMObjectCollectionIdentifier getExportableCollectionFromSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException, SelectionException;

    public abstract List<FileHandlingTemplateSummary> getFileHandlingTemplateSummaries(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    /**
     * Both top-level methods take a collection identifier and return another, so results can be
     * fed back into the same collection-keyed methods.
     */
    public abstract DAMObjectCollectionIdentifier getExportableTopLevelContainers(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    public abstract DAMObjectCollectionIdentifier getExportableTopLevelAssets(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    public abstract void saveExportInfo(ExportInfo info, DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    /**
     * Takes the base ExportInfo type, so one call can mix asset and container entries for the same
     * collection.
     */
    public abstract void saveExportInfoList(List<ExportInfo> infos, DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    /**
     * Paired with getCommonExportInfo: both exchange one ExportFilePrepOptions keyed by the same
     * collection identifier.
     */
    public abstract void saveCommonExportInfo(ExportFilePrepOptions options, DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    public abstract ExportFilePrepOptions getCommonExportInfo(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    public abstract List<AssetLinkType> getAvailableLinkTypes(SessionIdentifier loginSessionId)
            throws ExportException, LoginException;

    /**
     * Maps a string id to a collection identifier, letting a caller reach the collection-keyed
     * methods from an export URL id alone.
     */
    public abstract DAMObjectCollectionIdentifier getAssetsCollectionIdForExportURLId(String exportURLId, SessionIdentifier sessionId)
            throws ExportException, LoginException;

    /**
     * Declares plain Exception, so callers must catch or propagate any checked exception; the
     * result is returned as a String.
     */
    public abstract String stageContentToDirectory(List<AssetIdentifier> assetIds, SessionIdentifier loginSessionId)
            throws Exception;
}
