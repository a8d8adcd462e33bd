package com.eldanex.ux.importasset.service;

import com.eldanex.ux.common.bean.ImportJobIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.importasset.bean.SimpleMimeType;
import com.eldanex.ux.importasset.exception.ImportException;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.exception.MetadataException;

import java.util.List;

/**
 * Import operations a logged-in user can call. Each method takes the caller's session and may
 * throw LoginException when that session is rejected, in addition to the domain exception it
 * declares.
 */
public interface ImportAssetService {

    /**
     * Gets a list of metadata models used for import.
     * 
     * @param sessionId Session identifier representing a logged in user.
     * @return List of metadata models
     * @throws ImportException
     * @throws LoginException
     */
    public List<MetadataModel> getImportMetadataModels(SessionIdentifier sessionId) throws ImportException, LoginException;

    /**
     * Filters the field groups of a metadata model for import.
     * 
     * @param model Metadata model to prepare for import.
     * @param sessionId Session identifier representing a logged in user.
     * @return The filtered metadata model
     * @throws MetadataException
     * @throws LoginException
     */
    public MetadataModel filterImportFieldGroups(MetadataModel model, SessionIdentifier sessionId)
            throws MetadataException, LoginException;

    /**
     * Gets mime types that can be uploaded for import.
     * 
     * @param sessionId Session identifier representing a logged in user.
     * @return List of SimpleMimeTypes
     * @throws ImportException
     * @throws LoginException
     */
    public List<SimpleMimeType> getMimeTypes(SessionIdentifier sessionId) throws ImportException, LoginException;

    /**
     * Creates and sets up the objects needed to start an import job.
     * 
     * @param loginSessionId Session identifier representing a logged in user.
     * @return ImportJobIdentifier for working on the import job
     * @throws ImportException
     * @throws LoginException
     */
    public ImportJobIdentifier createImportJob(SessionIdentifier loginSessionId) throws ImportException, LoginException;

}
