/*
 * Prepares server-side import jobs from client import tickets. It lists the metadata models and
 * MIME types offered for import, and creates an import job whose managed directory gets an
 * expiration. It copies ticket choices (categories, metadata, model, security policies, target
 * container, per-file MIME types) into the job's default asset template. It then writes an XML
 * upload manifest, which is parsed into a content bean and handed to ImportXMLInfoSetCreator.
 * Ticket and model beans are changed in place: models lose excluded field groups, and master files
 * may receive property template ids, which must be set before createManifestFile reads them.
 */
package com.eldanex.ux.importasset.service;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetTemplate;
import com.eldanex.asset.imprt.ImportAsset;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.asset.imprt.util.ContentBean;
import com.eldanex.asset.imprt.util.ContentBeanFactory;
import com.eldanex.asset.imprt.util.ImportJobInfo;
import com.eldanex.asset.imprt.util.XmlEncoder;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.internal.FilenameSanitizer;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.util.FilePathBuilder;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.container.Container;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.MimeType;
import com.eldanex.content.MimeTypes;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.asset.bean.ImportJobTicket;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ImportJobIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MimeTypeIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.container.bean.ContainerPropertyTemplate;
import com.eldanex.ux.importasset.bean.ImportFile;
import com.eldanex.ux.importasset.bean.ImportMasterFile;
import com.eldanex.ux.importasset.bean.ImportSubFile;
import com.eldanex.ux.importasset.bean.ImportTicket;
import com.eldanex.ux.importasset.bean.Link;
import com.eldanex.ux.importasset.bean.RenditionFile;
import com.eldanex.ux.importasset.bean.SimpleMimeType;
import com.eldanex.ux.importasset.exception.ImportException;
import com.eldanex.ux.importasset.helper.ImportAssetServiceHelper;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.exception.MetadataException;
import com.eldanex.ux.object.exception.ContainerException;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.vocabulary.Term;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.JDOMException;

public class ImportAssetServiceImpl extends ServiceImpl
{

    /**
     * Inline DTD written at the top of every manifest by createManifestFile. It declares an
     * UPLOAD_MANIFEST holding an optional JOB_INFO and one or more ASSETDATA entries. Each entry
     * has a MASTERFILE and optional SUBFILES, IMAGEPREVIEW, APPLEDOUBLE and METADATA children.
     * FILEDATA is an empty element that carries its data only as attributes. The string ends with
     * a newline so the root element starts on its own line.
     */
    public static final String MANIFEST_XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE UPLOAD_MANIFEST ["
            + "\n<!ELEMENT UPLOAD_MANIFEST (JOB_INFO?, ASSETDATA+)>"
            + "\n<!ELEMENT JOB_INFO (JOB_PROPERTY+)>"
            + "\n<!ELEMENT JOB_PROPERTY (#PCDATA)>"
            + "\n\t<!ATTLIST JOB_PROPERTY NAME CDATA #REQUIRED>"
            + "\n<!ELEMENT ASSETDATA (MASTERFILE, SUBFILES*, IMAGEPREVIEW?, APPLEDOUBLE?, METADATA?)>"
            + "\n<!ELEMENT MASTERFILE (FILEDATA)>"
            + "\n<!ELEMENT APPLEDOUBLE (FILEDATA)>"
            + "\n<!ELEMENT SUBFILES (FILEDATA+)>"
            + "\n<!ELEMENT IMAGEPREVIEW (FILEDATA+)>"
            + "\n<!ATTLIST ASSETDATA\n"
            + "UOI_ID CDATA #IMPLIED\n"
            + ">"
            + "\n<!ELEMENT FILEDATA EMPTY>"
            + "\n\t<!ATTLIST FILEDATA\n"
            + "FILEPATH CDATA #REQUIRED\n"
            + "\t\tMIMETYPE CDATA #IMPLIED\n"
            + "FILEATTR CDATA #IMPLIED\n"
            + "\t\t\tNAME CDATA #IMPLIED\n"
            + ">"
            + "\n<!ELEMENT METADATA (#PCDATA)>"
            + "\n\t<!ATTLIST METADATA\n"
            + "TABLE_NAME CDATA #REQUIRED\n"
            + "\t\tCOLUMN_NAME CDATA #REQUIRED\n"
            + "\t\t\tVALUE CDATA #REQUIRED\n"
            + ">"
            + "\n]>" + "\n";

    /** The log. */
    private static Log log = LogFactory
            .getLog(ImportAssetServiceImpl.class);

    /**
     * Instantiates a new import asset service impl.
     *
     * @param implFactory the impl factory
     * @param sdkServiceFactory the sdk service factory
     */
    protected ImportAssetServiceImpl(ImplFactory implFactory,
            SdkServiceFactory sdkServiceFactory)
    {
        // Both factories go to ServiceImpl; its getters getImplFactory and getSdkServiceFactory
        // supply the login, metadata, container, content, asset and managed directory services
        // this class calls.
        super(implFactory, sdkServiceFactory);
    }
    
    /**
     * Gets the import metadata models.
     *
     * @param loginSessionId the login session id
     * @return the import metadata models
     * @throws ImportException the import exception
     */
    public List<MetadataModel> getImportMetadataModels(SessionIdentifier loginSessionId)
            throws ImportException
    {
       
        // The result stays null unless a model list is available; the helper then removes whole
        // excluded models, and each remaining model has its excluded field groups stripped.
        List<MetadataModel> importMetadataModelList = null;

        try {
            
            // These are copies whose element lists are new ArrayLists, so the field-group
            // filtering below changes the copies' lists and not the lists held by the metadata
            // service's own models.
            List<MetadataModel> allClientMetadataModelList = getAllClientModelsForImport(loginSessionId);

            if (allClientMetadataModelList != null)
            {
                importMetadataModelList = ImportAssetServiceHelper.removeExcludedClientMetadataModels(allClientMetadataModelList);
                for (MetadataModel model : importMetadataModelList) {
                    // filterImportFieldGroups changes the model it is given through setElementList
                    // and returns that same object, so importMetadataModelList already holds the
                    // filtered models after this loop.
                    model = filterImportFieldGroups(model,loginSessionId);
                }
            }

            return importMetadataModelList;
            
        } catch (LoginException le) {
                       
            // LoginException and MetadataException are wrapped under the same message key, so only
            // the attached cause tells the two apart.
            throw new ImportException("error-retrieving-import-metadata-models-failed", le);
            
        } catch (MetadataException me) {
            
            throw new ImportException("error-retrieving-import-metadata-models-failed", me);
        }
    }
    
    /**
     * Filter import field groups.
     *
     * @param model the model
     * @param sessionId the session id
     * @return the metadata model
     * @throws LoginException the login exception
     * @throws MetadataException the metadata exception
     */
    public MetadataModel filterImportFieldGroups(MetadataModel model,SessionIdentifier sessionId) throws LoginException, MetadataException{
    // Walks the original element list while removing from a copy, so the list being iterated is
    // never modified. An element is dropped when its id string equals any excluded field group id:
    // with elements A, B, C and exclusions [B], the model ends with A, C. A repeated id in the
    // exclusion list does no further harm, because the second remove finds nothing.
    List<MetadataElement> elements = model.getElementList();
    List<MetadataElement> filterElement = new ArrayList<MetadataElement>(elements);
    // The exclusion ids are compared as plain strings; an empty exclusion list leaves the elements
    // unchanged, although the model still receives a new list of the same elements.
    List<String> importExcludeFieldGroupList = getImplFactory().getMetadataServiceImpl().getExcludedMetadataFieldGroupIdentifierlistForImport();
    
    for(MetadataElement element : elements){
        for (String fieldGroupId : importExcludeFieldGroupList){
            if (fieldGroupId.equals(element.getId().getIdString()))
                 filterElement.remove(element);
        }
    }
    // The argument itself is modified, so callers holding the model see the filtered list even if
    // they ignore the return value.
    model.setElementList(filterElement);
    return model;
    }
    
    /**
     * Gets the mime types.
     *
     * @param loginSessionId the login session id
     * @return the mime types
     * @throws ImportException the import exception
     */
    public List<SimpleMimeType> getMimeTypes(SessionIdentifier loginSessionId)
            throws ImportException
    {

        // The result is null, not an empty list, when the content service reports no MIME types,
        // because convertToSimpleMimeTypes returns null in that case.
        List<SimpleMimeType> mimeTypes = null;
        SecuritySession session = null;

        try
        {
            // The SDK call needs a SecuritySession resolved from the login session id; a failure
            // here is caught by the LoginException branch and reported separately from SDK
            // failures.
            session = getImplFactory().getLoginServiceImpl()
                    .getSecuritySession(loginSessionId);

            mimeTypes = convertToSimpleMimeTypes(getSdkServiceFactory()
                    .getSdkContentServices().retrieveAllMimeTypes(session));

            return mimeTypes;
        } 
        catch (LoginException le)
        {
            log.error(le);
            throw new ImportException(
                    "Error occured in getting Security Session from LoginService",
                    le);
        } catch (Exception e) {
            // Any other failure, including runtime exceptions from the content service or from the
            // conversion, is logged and wrapped, so callers only ever see ImportException.
            log.error(e);
            throw new ImportException("Error occured in calling sdk", e);
        }
    }

    /**
     * Write import ticket to import job.
     *
     * @param importJobTicket the import job ticket
     * @param importJob the import job
     * @param loginSessionId the login session id
     * @throws ImportException the import exception
     * @throws LoginException the login exception
     * @throws SystemException the system exception
     */
    public void writeImportTicketToImportJob(ImportJobTicket importJobTicket,
            ImportJob importJob, SessionIdentifier loginSessionId) throws ImportException, LoginException, SystemException {

        // A new, empty template becomes the job's default. Only an ImportTicket gets categories,
        // metadata, model id and security policies filled in; other ImportJobTicket types keep the
        // empty template apart from the MIME map set below.
        AssetTemplate assetTemplate = new AssetTemplate();
         getImplFactory().getLoginServiceImpl().getSecuritySession(
                loginSessionId);
        importJob.setDefaultAssetTemplate(assetTemplate);
        if( importJobTicket instanceof ImportTicket) 
        {
            populateDefaultAssetTemplate((ImportTicket)importJobTicket,
                    loginSessionId, assetTemplate);
        }
        // One target container at most: its id is re-wrapped from the UX identifier into the asset
        // SDK AssetIdentifier and set as a one-element list. Without a container id, the job's
        // container list is left untouched.
        if(importJobTicket.getimportIntoContainerId()!=null)
        {
            List<AssetIdentifier> importIntoContainers = new ArrayList<AssetIdentifier>();
            AssetIdentifier importIntoConaterId = new AssetIdentifier(importJobTicket.getimportIntoContainerId().getIdString());
            importIntoContainers.add(importIntoConaterId);
            importJob.setContainerIds(importIntoContainers);
        }
        
        // A new map replaces any existing one on each call, so file names from an earlier ticket
        // are not carried over.
        importJob.getDefaultAssetTemplate().setMimeTypeToFilename(
                new HashMap<String, String>());

        List<ImportMasterFile> importMasterFiles = importJobTicket
                .getSelectedFiles();
        
        if (importMasterFiles != null)
        {

            for (ImportMasterFile importMasterFile : importMasterFiles)
            {
                // Metadata-only entries have no content file and add nothing to the map. Keys are
                // file names, so two selected files with the same name leave only the later one's
                // MIME type. Sub files share the same map and can overwrite a master file entry of
                // the same name.
                if( !importMasterFile.isMetadataOnly()) {
                    String fileName = importMasterFile.getFileName();
                    String mimeType = importMasterFile.getMimeType();

                    importJob.getDefaultAssetTemplate().getMimeTypeToFilename()
                            .put(fileName, mimeType);
                    List<ImportSubFile> subFiles = importMasterFile.getSubFiles();

                    if (subFiles != null)
                    {
                        for (ImportSubFile importSubFile : subFiles)
                        {
                            String subFileName = importSubFile.getFileName();
                            String subMimeType = importSubFile.getMimeType();
                            importJob.getDefaultAssetTemplate()
                                    .getMimeTypeToFilename().put(subFileName,
                                            subMimeType);
                        }
                    }
                }
            }
        }
        
    }
    
    /**
     * Gets the metadata assets from ticket.
     *
     * @param ImportJobId the import job id
     * @param ticket the ticket
     * @param loginSessionId the login session id
     * @return the metadata assets from ticket
     * @throws ImportException the import exception
     */
    private List<ImportAsset> getMetadataAssetsFromTicket(String ImportJobId, ImportTicket ticket,SessionIdentifier loginSessionId) throws ImportException
    {
        List<ImportMasterFile> importedFiles = null;
        List<ImportAsset> metadataAssetList = null;
        
        if (ticket.getSelectedFiles()!=null)
            {
                importedFiles = ticket.getSelectedFiles();
                ImportFile file = null;
                metadataAssetList = new ArrayList<ImportAsset>();
                ImportAsset metadataAsset = null;
                Asset importAsset = null;
                for (int x = 0; x < importedFiles.size(); x++) {

                    file = importedFiles.get(x);
                    if (file != null && file.isMetadataOnly() )
                    {
                        importAsset = new Asset();
                        String assetRefId = "metadata" + ImportJobId + "-" + (1 + x);        
                        log.info("The Local reference Id is-" + assetRefId);
                        metadataAsset  = new ImportAsset(assetRefId, importAsset); 
                        metadataAssetList.add(metadataAsset);
                    }
                }
              
            }
        return metadataAssetList;
    }
  
    /**
     * Match import asset to import file.
     *
     * @param assetFileName the asset file name
     * @param importedFiles the imported files
     * @return the import master file
     */
    private ImportMasterFile matchImportAssetToImportFile(
            String assetFileName, List<ImportMasterFile> importedFiles)
    {
        ImportMasterFile matchedFile = null;

        if (assetFileName != null && assetFileName.trim().length() > 0)
        {
            for (ImportMasterFile file : importedFiles)
            {
                if (assetFileName.equalsIgnoreCase(FilenameSanitizer
                        .getInstance().sanitize(file.getFileName())))
                {
                    matchedFile = file;
                    break;
                }
            }
        }

        return matchedFile;
    }
    
    /**
     * Checks for content.
     *
     * @param importTicket the import ticket
     * @return true, if successful
     */
    private boolean hasContent(ImportTicket importTicket) {
        
        List<ImportMasterFile> importFiles = importTicket.getSelectedFiles();
        
        for (ImportMasterFile importFile : importFiles)
        {
            if (!importFile.isMetadataOnly())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the rendition on asset.
     *
     * @param importFile the import file
     * @param asset the asset
     */
    void setRenditionOnAsset(ImportMasterFile importFile, Asset asset)
    {
        // Builds a thumbnail rendition from the master file's thumbnail path and MIME type and
        // sets it as the asset's rendition content. The thumbnail must be present, because its
        // path and MIME type are read without a check; a null file or asset skips everything.
        if (importFile != null && asset != null)
        {
            ImportFile thumbNail = importFile.getThumbNail();
            RenditionContentInfo renditionInfo = new RenditionContentInfo();
            String thumbNailPath = thumbNail.getFilePath();
            String thumbNailMimeType = thumbNail.getMimeType();
            ContentInfo thumbNailToSet = new ContentInfo(new File(thumbNailPath));
            thumbNailToSet.setMimeType(thumbNailMimeType);
            renditionInfo.setThumbnailContent(thumbNailToSet);
            asset.setRenditionContent(renditionInfo);
        }
    }

    /**
     * Sets the categories on asset.
     *
     * @param categories the categories
     * @param asset the asset
     */
    void setCategoriesOnAsset(List<CategoryIdentifier> categories, Asset asset)
    {
        // Each category id string must parse as a long, or new Long throws NumberFormatException
        // partway through, after earlier terms were already added to the asset. A null list or
        // asset adds nothing.
        if (categories != null && asset != null)
        {
            for (CategoryIdentifier categoryIdentifier : categories) {
                TeamsNumberIdentifier categoryId = new TeamsNumberIdentifier(
                        new Long(categoryIdentifier.getIdString()));
                Term term = new Term(categoryId);
                asset.addVocabTerm(term);
            }
        }
    }
    
    /**
     * Sets the security policies on asset.
     *
     * @param securityPolicies the security policies
     * @param asset the asset
     */
    void setSecurityPoliciesOnAsset(
            List<SecurityPolicyIdentifier> securityPolicies, Asset asset)
    {
        // Same pattern as for categories: each id string must parse as a long, and a failure
        // partway leaves the earlier policies already added to the asset.
        if (securityPolicies != null && asset != null)
        {
            for (SecurityPolicyIdentifier securityPolicyIdentifier : securityPolicies) {
                TeamsNumberIdentifier securityPolicyId = new TeamsNumberIdentifier(
                        new Long(securityPolicyIdentifier.getIdString()));
                SecurityPolicy securityPolicy = new SecurityPolicy(securityPolicyId);
                asset.addSecurityPolicy(securityPolicy);
            }
        }
    }
    
    /**
     * Sets the content info on asset.
     *
     * @param filePath the file path
     * @param asset the asset
     */
    void setContentInfoOnAsset(String filePath, Asset asset){
        // The asset's content info is replaced by one whose master content points at filePath; a
        // null asset does nothing.
        if (asset != null) {
            AssetContentInfo assetContent = new AssetContentInfo();
            ContentInfo master = new ContentInfo(new File(filePath));
            assetContent.setMasterContent(master);
            asset.setAssetContentInfo(assetContent);
        }
    }
    
    /**
     * Sets the metadata collection on asset.
     *
     * @param metadataValues the metadata values
     * @param modelId the model id
     * @param asset the asset
     * @param loginSessionId the login session id
     * @throws ImportException the import exception
     * @throws LoginException the login exception
     * @throws SystemException the system exception
     */
    void setMetadataCollectionOnAsset(List<MetadataElement> metadataValues, MetadataIdentifier modelId, Asset asset, SessionIdentifier loginSessionId) throws ImportException, LoginException, SystemException 
    {
        // Metadata values are converted through the helper only when both the values and the asset
        // are present. The model id is set in every case, so modelId and asset must be non-null
        // even when no values are given.
        if (metadataValues != null && asset != null) 
        {
            MetadataCollection metadataCollection = ImportAssetServiceHelper
                    .createMetadataCollection(metadataValues, loginSessionId);
            asset.setMetadata(metadataCollection);

        }
        TeamsIdentifier teamsId = new TeamsIdentifier(modelId.getIdString());
        asset.setMetadataModelId(teamsId);
    }

    /**
     * Convert to simple mime types.
     *
     * @param sdkMimetypes the sdk mimetypes
     * @return the list
     */
    private List<SimpleMimeType> convertToSimpleMimeTypes(
            MimeTypes sdkMimetypes)
    {
        // Returns null for a null or empty array. Positions are kept one for one: a null array
        // entry still adds a SimpleMimeType with no fields set. For example, three SDK entries
        // with the middle one null give a list of three whose second element is blank.
        List<SimpleMimeType> mimeTypeList = null;

        if (sdkMimetypes != null && sdkMimetypes.getMimeTypes().length > 0)
        {
            mimeTypeList = new ArrayList<SimpleMimeType>(sdkMimetypes
                    .getMimeTypes().length);
            SimpleMimeType simpleType = null;

            MimeType[] sdkMimeTypes = sdkMimetypes.getMimeTypes();

            MimeTypeIdentifier mimeTypeId = null;

            for (int x = 0; x < sdkMimetypes.getMimeTypes().length; x++)
            {
                simpleType = new SimpleMimeType();

                if (sdkMimeTypes[x] != null)
                {

                    simpleType.setContentType(sdkMimeTypes[x].getContentType());
                    simpleType.setDescription(sdkMimeTypes[x].getDescription());
                    mimeTypeId = new MimeTypeIdentifier(sdkMimeTypes[x]
                            .getMimeTypeName());
                    simpleType.setMimeTypeId(mimeTypeId);
                }
                mimeTypeList.add(simpleType);
            }
        }

        return mimeTypeList;
    }
    
    /**
     * Creates the import job.
     *
     * @param sessionId the session id
     * @return the import job identifier
     * @throws LoginException the login exception
     * @throws ImportException the import exception
     */
    public ImportJobIdentifier createImportJob(SessionIdentifier sessionId) throws LoginException, ImportException
    {
        // A failure to create the job itself is wrapped as ImportException. A failure while
        // setting the expiration is only logged, so a job id is still returned even if the managed
        // directory keeps its earlier expiration.
        ImportJob importJob = null;
        SecuritySession securitySession = null;
        try
        {
            securitySession = getImplFactory().getLoginServiceImpl()
                    .getSecuritySession(sessionId);
            importJob = AssetImportServices.getInstance().createImportJob(
                    securitySession);
            String strExpirationTimeOut = null;
            long expirationTimeOut = -1;
            ManagedDirectory managedDirectory = null;
            TeamsIdentifier managedDirectoryId = null;
            try
            {
                // The job id is also used as the id of the job's managed directory, which is
                // retrieved, given a new expiration and saved back.
                managedDirectoryId = importJob.getImportJobId();
                securitySession = getImplFactory().getLoginServiceImpl()
                        .getSecuritySession(sessionId);
                // retrieve managed directory
                managedDirectory = getSdkServiceFactory()
                        .getSdkManagedDirectoryServices()
                        .retrieveManagedDirectory(managedDirectoryId,
                                securitySession);
                // The timeout preference is added to the current time in milliseconds and defaults
                // to 21600000, which is six hours; with the default, a job created at 10:00
                // expires at 16:00.
                strExpirationTimeOut = Preferences.getPreference("IMPORT", "SERVER", 
                                                                 "DEFAULT_WS_IMPORT_TIMEOUT", "21600000");
                expirationTimeOut = Long.parseLong(strExpirationTimeOut);
                Calendar calendar = Calendar.getInstance();
                long expirationTime = expirationTimeOut + calendar.getTimeInMillis(); 
                calendar.setTimeInMillis(expirationTime);
                managedDirectory.setExpiration(calendar);   
                getSdkServiceFactory().getSdkManagedDirectoryServices().updateManagedDirectory(managedDirectory, securitySession);
            }
            catch (NumberFormatException nfe)
            {
                // A non-numeric preference value leaves the directory's expiration unchanged; the
                // warning names the preference section and key.
                String message = new StringBuilder().append("Invalid value : ").append(strExpirationTimeOut)
                                                    .append(" for Tresource entry ").append("IMPORT").append("\\")
                                                    .append("SERVER").append(" # DEFAULT_WS_IMPORT_TIMEOUT -  Not setting expiration on ")
                                                    .append("import job").toString();
                log.warn(message, nfe);
            }
            catch (BaseTeamsException bte)
            {
                // A BaseTeamsException from retrieving or updating the managed directory lands
                // here rather than in the outer catch, so it does not abort job creation.
                log.warn("Could not set expiration on created import job: " + importJob.getImportJobId().asString(), bte);
            }

        } catch (BaseTeamsException e)
        {
            throw new ImportException("unable-to-create-import-job", e);
        }

        // importJob is non-null here, since any failure to create it has already thrown.
        return new ImportJobIdentifier(importJob.getImportJobId().asString());

    }

    /**
     * Creates the manifest file.
     *
     * @param importTicket the import ticket
     * @param manifestFile the manifest file
     * @throws FileNotFoundException the file not found exception
     * @throws UnsupportedEncodingException the unsupported encoding exception
     */
    static void createManifestFile(ImportJobTicket importTicket,
            File manifestFile) throws FileNotFoundException,
            UnsupportedEncodingException
    {
        // Writes UTF-8 with the DTD header first. Entries follow the order of the ticket's
        // selected files, and asset ids are matched by the same index, so the asset id list must
        // line up with the selected file list.
        PrintWriter pw = null;

        pw = new PrintWriter(new OutputStreamWriter(
                new FileOutputStream(manifestFile), "UTF-8"));

        pw.write(MANIFEST_XML_HEADER);

        pw.write("<UPLOAD_MANIFEST>\n");

        List<ImportMasterFile> masterFileList = importTicket.getSelectedFiles();

        List<com.eldanex.ux.common.bean.AssetIdentifier> assetIds = importTicket.getAssetIdList();

        List<ImportSubFile> subFileList = null;

        XmlEncoder encoder = new XmlEncoder();

        for (int i = 0; i < masterFileList.size(); i++)
        {

            ImportMasterFile masterFile = masterFileList.get(i);

            // UOI_ID takes precedence when an asset id exists at this index. Otherwise an
            // ImportTicket file with a property template id gets PROPERTY_TEMPLATE_ID, and any
            // other entry gets no attribute. For example, with three files and an asset id list of
            // length one, only the first entry carries UOI_ID.
            if (assetIds != null && assetIds.size() > i
                    && assetIds.get(i) != null)
            {
                pw.println("<ASSETDATA UOI_ID=\""
                        + encoder.encodeValue(String.valueOf(assetIds.get(i).getIdString())) + "\">");
            } else if((importTicket instanceof ImportTicket) &&(masterFile.getPropertyTemplateId() != null)) {
                
                pw.println("<ASSETDATA PROPERTY_TEMPLATE_ID=\""
                        + encoder.encodeValue(String.valueOf(masterFile.getPropertyTemplateId())) + "\">");
            } else {

                pw.println("<ASSETDATA>");
            }

            // Metadata-only files produce an empty ASSETDATA element with no file children.
            if (!masterFile.isMetadataOnly())
            {

                pw.println("<MASTERFILE>");
                pw.println(getFileDataXML(masterFile));
                pw.println("</MASTERFILE>");

                subFileList = masterFile.getSubFiles();

                // for headers
                String subFileTag = "SUBFILES";
                String thumbNailTag = "IMAGEPREVIEW";
                String tag = null;
                
                // Rendition files are written right after the master file and before any sub
                // files, each inside its own RENDITIONFILE element.
                List<RenditionFile> renditionFiles = masterFile.getRenditionFiles();
                
                if( renditionFiles != null && renditionFiles.size()>0) {
                    for(RenditionFile renditionFile : renditionFiles) {
                        pw.println("<RENDITIONFILE>");
                        pw.println(getFileDataXML(renditionFile));
                        pw.println("</RENDITIONFILE>");
                    }
                }

                if (subFileList != null)
                {
                    for (ImportSubFile subFile : subFileList)
                    {

                        // Each sub file gets its own wrapper element: IMAGEPREVIEW when flagged as
                        // a preview image, SUBFILES otherwise. Two ordinary sub files therefore
                        // give two separate SUBFILES elements of one FILEDATA each.
                        if (subFile.getPreviewImage())
                        {
                            tag = thumbNailTag;
                        } else
                        {
                            tag = subFileTag;
                        }

                        pw.println("<" + tag + ">");
                        pw.println(getFileDataXML(subFile));
                        pw.println("</" + tag + ">");
                    }
                }

            }
            pw.println("</ASSETDATA>");
        }
        // Links exist only on ImportTicket and are written after all asset entries, each as an
        // empty LINK element with encoded source id, target id and link type name. The LINKS
        // element is left out when the list is null or empty.
        if (importTicket instanceof ImportTicket) {
            List<Link> links = ((ImportTicket)importTicket).getLinks();
            if (links != null && links.size() > 0) {
                pw.write("<LINKS>");
                for (Link link : links) {
                    pw.write("<LINK SOURCE_ID=\"" + encoder.encodeValue(String.valueOf(link.getSourceId()))
                            + "\" TARGET_ID=\"" + encoder.encodeValue(String.valueOf(link.getTargetId()))
                            + "\" LINK_TYPE=\"" + encoder.encodeValue(link.getLinkType().name()) + "\"/>");
                }
                pw.write("</LINKS>");
            }
        }
        pw.write("</UPLOAD_MANIFEST>\n");
        // Closing flushes the buffered output to the file; it is reached only when nothing above
        // throws.
        pw.close();

    }

    private static String getFileDataXML(ImportFile importFile)
    {

        // Each call makes its own encoder and returns one self-closing FILEDATA element. FILEPATH
        // holds the encoded file name, and MIMETYPE is left out when the MIME type is null or
        // blank. UUID is added only for master files that have an object id, and RENDITION_TYPE
        // only for rendition files, using the type's name().
        XmlEncoder encoder = new XmlEncoder();
        StringBuilder stringBuilder = new StringBuilder("");
        String encodedFileName = encoder.encodeValue(importFile.getFileName());
        stringBuilder.append("<FILEDATA FILEPATH=\"").append(encodedFileName).append("\"");

        String mimeType = importFile.getMimeType();

        if (mimeType != null && !mimeType.trim().equals(""))
        {
            stringBuilder.append(" MIMETYPE=\"").append(encoder.encodeValue(mimeType)).append("\"");
        }
        if(importFile instanceof ImportMasterFile && ((ImportMasterFile)importFile).getObjectId() != null) {
            stringBuilder.append(" UUID=\"").append(encoder.encodeValue(String.valueOf(((ImportMasterFile)importFile).getObjectId()))).append("\"");
        }
        if(importFile instanceof RenditionFile) {
            stringBuilder.append(" RENDITION_TYPE=\"").append(encoder.encodeValue(((RenditionFile)importFile).getRenditionType().name())).append("\"");
        }
        stringBuilder.append("/>");
 
        return stringBuilder.toString();
    }
    
    private List<MetadataModel> getAllClientModelsForImport(SessionIdentifier loginSessionId) throws LoginException,
            MetadataException
    {
        // Builds a new MetadataModel per client model, copying name, object type, legacy id,
        // displayability flag, id and external lookup info, and giving it a new ArrayList of the
        // same elements. The elements themselves are shared, but later removals from the copy's
        // list leave the source model's list as it was.
        List<MetadataModel> allClientMetadataModels = getImplFactory().getMetadataServiceImpl().getMetadataModelList(
                loginSessionId);
        List<MetadataModel> allClientMetedataModelListForImport = new ArrayList<MetadataModel>();
        
        for (MetadataModel model : allClientMetadataModels)
        {
            MetadataModel importModel = new MetadataModel();
            List<MetadataElement> filterElement = new ArrayList<MetadataElement>(model.getElementList());

            // get all fields and populate it
            importModel.setName(model.getName());
            importModel.setObjectType(model.getObjectType());
            importModel.setLegacyId(model.getLegacyId());
            importModel.setIgnoreIsDisplayable(model.isIgnoreIsDisplayable());
            importModel.setId(model.getId()); 
            importModel.setExternalLookupInfo(model.getExternalLookupInfo());
            importModel.setElementList(filterElement);
            allClientMetedataModelListForImport.add(importModel);
        }
        
        return allClientMetedataModelListForImport;
    }
    
    private static void sanitizeFilename(ImportTicket importTicket)
    {
        List<ImportMasterFile> importMasterFiles = importTicket.getSelectedFiles();

        if (importMasterFiles != null)
        {
            for (ImportMasterFile importMasterFile : importMasterFiles)
            {
                String filename = importMasterFile.getFileName();

                if (filename != null)
                {
                    importMasterFile.setFileName(FilenameSanitizer.getInstance().sanitizeFilename(filename, ""));
                }

                List<ImportSubFile> subFiles = importMasterFile.getSubFiles();

                if (subFiles != null)
                {
                    for (ImportSubFile importSubFile : subFiles)
                    {
                        String subFilename = importSubFile.getFileName();

                        if (subFilename != null)
                        {
                            importSubFile
                                    .setFileName(FilenameSanitizer.getInstance().sanitizeFilename(subFilename, ""));
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Generate import job supporting files.
     *
     * @param importTicket the import ticket
     * @param managedDirectory the managed directory
     * @param securitySession the security session
     * @param importJob the import job
     * @return the list
     * @throws ImportException the import exception
     * @throws LoginException the login exception
     * @throws SystemException the system exception
     */
    public List generateImportJobSupportingFiles(
            ImportJobTicket importTicket, ManagedDirectory managedDirectory,
            SecuritySession securitySession, ImportJob importJob)
            throws ImportException, LoginException, SystemException
    {

        // Runs in two phases. First it prepares the content directory, assigns property templates
        // and writes the manifest. Then it parses that manifest and hands it to
        // ImportXMLInfoSetCreator, and the result of updateContent is returned as the list of bad
        // files.
        File jobWorkingDirectory = null;
        File assetDirectory = null;
        File manifestFile = null;
        List badFiles = null;
        ContentBean contentBean = null;
        String jobIdString = null;
        TeamsIdentifier defaultTemplateId = null;
        Map<String,String> mimeTypeToContentTypeMap = new HashMap<String,String>();

        // The import XML path is the job's root content directory followed by the job id plus
        // .xml; a job id of 42 gives a file named 42.xml in that directory.
        jobIdString = importJob.getImportJobId().asString();
        FilePathBuilder importXmlFilePath = new FilePathBuilder();
        importXmlFilePath.append(importJob.getRootContentDirectory());
        StringBuilder importFileName = new StringBuilder();
        importFileName.append(jobIdString);
        importFileName.append(".xml");
        importXmlFilePath.append(importFileName.toString());
        importJob.setImportXmlFilePath(importXmlFilePath.toString());

        try {
             // The result of mkdir is not checked, so an existing content directory is reused; if
             // creation fails, opening the manifest below throws FileNotFoundException.
             assetDirectory = new File(importJob
                    .getRootContentDirectory(), "content");
            assetDirectory.mkdir();

             manifestFile = new File(assetDirectory,
                    "manifest.xml");
         
            
            // Property templates are assigned only when the ticket is an ImportTicket that asks
            // for container templates and names a target container.
            if((importTicket instanceof ImportTicket) && 
                    (((ImportTicket)importTicket).isApplyContainerPropertyTemplates())) {
                if(importTicket.getimportIntoContainerId() != null) {
                    List<ContainerPropertyTemplate> templates = getImplFactory().getContainerServiceImpl().getContainerPropertyTemplates(
                            importTicket.getimportIntoContainerId(), new SessionIdentifier(Long
                                    .toString(securitySession.getId())));

                    AssetDataLoadRequest dataLoadRequest = new AssetDataLoadRequest();
                    Asset sdkContainer = getSdkServiceFactory().getSdkAssetServices().retrieveAsset(
                            new AssetIdentifier(importTicket.getimportIntoContainerId().getIdString()), dataLoadRequest,
                            securitySession);

                    if (sdkContainer instanceof Container) {
                        defaultTemplateId = ((Container) sdkContainer).getDefaultPropertyTemplateId();
                    }

                    List<SimpleMimeType> mimeTypes = getMimeTypes(new SessionIdentifier(Long.toString(securitySession
                            .getId())));

                    for (SimpleMimeType mimeType : mimeTypes) {
                        mimeTypeToContentTypeMap.put(mimeType.getMimeTypeId().getIdString(), mimeType.getContentType());
                    }

                    // Each master file's MIME type id is mapped to a content type through the MIME
                    // list and compared with every container template's content type. There is no
                    // break, so when several templates match, the last one wins.
                    for (ImportMasterFile masterFile : importTicket.getSelectedFiles()) {
                        String contentType = mimeTypeToContentTypeMap.get(masterFile.getMimeType());
                        for (ContainerPropertyTemplate template : templates) {

                            if (template.getContentType().equals(contentType)) {
                                masterFile.setPropertyTemplateId(template.getPropertyTemplateId().getIdString());
                            }

                        }
                        // Only a file still without a template id falls back to the container's
                        // default template, and only if the container has one; a file whose MIME
                        // type matches no template and whose container has no default stays
                        // without a template id.
                        if (masterFile.getPropertyTemplateId() == null) {
                            if (defaultTemplateId != null) {
                                masterFile.setPropertyTemplateId(defaultTemplateId.asString());
                            }
                        }
                    }
                }
            }
            // Must run after the template ids are set, because createManifestFile reads them for
            // PROPERTY_TEMPLATE_ID.
            createManifestFile(importTicket, manifestFile); 
            
        } catch (FileNotFoundException fnfe) {
            // Failures in this first phase are logged and rethrown as ImportException carrying
            // only a message, so the original exception is not attached as the cause.
            log.error( fnfe );
            throw new ImportException("Could not create manifest entries");
        } catch (ContainerException e) {
            log.error(e);
            throw new ImportException("Erro retrieving templates for the container");
        } catch (BaseTeamsException e) {
            log.error(e);
            throw new ImportException("Erro default template id for the container");
        } catch (UnsupportedEncodingException e) {
            log.error(e);
            throw new ImportException("Erro default template id for the container");
        }

        ImportJobInfo jobInfo = new ImportJobInfo();
        String workingAreaString = managedDirectory.getFullyQualifiedPath();

        try
        {

            // setup the paths to put info xml where content will end up
            jobWorkingDirectory = new File(workingAreaString);

             jobInfo.setJobId(jobIdString);
            
             // The job info XML file goes into the managed directory's path, named after the job
             // id plus .xml, after the directory and file name pass the FilenameConflictUtils path
             // traversal checks.
             File xmlFile = new File(FilenameConflictUtils.verifyFilePathForDataTraversal(jobWorkingDirectory),
                            FilenameConflictUtils.validateFilenameForPathTraversal(jobIdString) + ".xml");
            

            // Local and server XML paths are set to the same absolute file, and the server
            // delimiter is this platform's separator, so both names resolve to one path on this
            // machine.
            jobInfo.setLocalWorkingArea(jobWorkingDirectory.getAbsolutePath());
            jobInfo.setLocalXmlFile(xmlFile.getAbsolutePath());
            jobInfo.setServerXmlFile(xmlFile.getAbsolutePath());
            jobInfo.setServerDelimiter(File.separator);
            jobInfo.setUploadManifestFile(manifestFile);
            jobInfo.setAssetDirectory(assetDirectory);
         

            // The creator is bound to the job info and to the session user's id; the content bean
            // it processes is built from the asset directory and the manifest written above.
            ImportXMLInfoSetCreator xmlInfoSetCreator = new ImportXMLInfoSetCreator(
                    jobInfo, securitySession.getUserId().asString());

            log.debug("Updating content...");
            // load the XML manifest file that describes the content
            contentBean = new ContentBeanFactory().buildContentBeanFromXml(
                    jobInfo.getAssetDirectory(),
                    manifestFile);

            // badFiles is assigned only here, and every failure path above throws, so the method
            // returns exactly what updateContent returns.
            badFiles = xmlInfoSetCreator.updateContent(contentBean);
        } catch (IOException ioe)
        {
            // I/O, platform and XML parsing failures in this phase are wrapped with their cause; a
            // JDOMException means the manifest written above could not be parsed.
            throw new ImportException("Failed to import assets", ioe);
        } catch (BaseTeamsException be)
        {
            throw new ImportException("Failed to import assets", be);
        } catch (JDOMException jdomException)
        {
            throw new ImportException("Error processing Import Manifest",
                    jdomException);
        }

        log.debug("Content updated.");

        return badFiles;
    }

    private void populateDefaultAssetTemplate(ImportTicket importJobTicket,
            SessionIdentifier loginSessionId, AssetTemplate assetTemplate)
            throws ImportException, LoginException, SystemException {
        // Each part is set on the template only when the ticket supplies it, so null categories,
        // metadata, model id or policies leave that part of the template unset. An empty, non-null
        // category list still sets an empty list.
        List<Term> terms = new ArrayList<Term>();
        
        List<CategoryIdentifier> categories = importJobTicket.getSelectedCategories();
        if (categories != null)
        {
            // Category id strings must parse as longs; a non-numeric id throws
            // NumberFormatException before setCategories is reached, so the template gets no
            // categories at all.
            for (CategoryIdentifier categoryIdentifier : categories) {
                TeamsNumberIdentifier categoryId = new TeamsNumberIdentifier(
                        new Long(categoryIdentifier.getIdString()));
                terms.add(new Term(categoryId));
            }
            assetTemplate.setCategories(terms);
        }

        

        if (importJobTicket.getSelectedMetadata() != null)
        {
            // The helper turns the selected metadata elements into an SDK MetadataCollection for
            // the given login session; its LoginException and SystemException propagate to the
            // caller.
            MetadataCollection metadataCollection = ImportAssetServiceHelper
                    .createMetadataCollection(importJobTicket
                            .getSelectedMetadata(), loginSessionId);
            assetTemplate.setMetadataCollection(metadataCollection);
        }
        
        if (importJobTicket.getModelId() != null) {
            TeamsIdentifier modelId = new TeamsIdentifier(importJobTicket.getModelId().getIdString());
            assetTemplate.setMetadataModelId(modelId);
        }

        // Policies are collected into a list and set as an array in one step, so a non-numeric
        // policy id leaves the template without any policies instead of only part of them.
        List<SecurityPolicy> securityPolicyIds = new ArrayList<SecurityPolicy>();

        if (importJobTicket.getSelectedSecurityPolicies() != null)
        {
            for (SecurityPolicyIdentifier securityPolicyIdentifier : importJobTicket
                    .getSelectedSecurityPolicies())
            {
                TeamsNumberIdentifier securityPolicyId = new TeamsNumberIdentifier(
                        new Long(securityPolicyIdentifier.getIdString()));
                securityPolicyIds.add(new SecurityPolicy(securityPolicyId));
            }

            assetTemplate.setSecurityPolicies(securityPolicyIds
                    .toArray(new SecurityPolicy[securityPolicyIds.size()]));
        }
    }

    private static Map gatherTransferInfo(ImportTicket ticket,
            SecuritySession securitySession)
    {


        Map transferInfo = new HashMap();
        List<ImportMasterFile> masterFileList = ticket.getSelectedFiles();
        long aggregateSize = 0;
        int fileCount = 0;

        List<ImportSubFile> subFileList = null;
        ImportFile importFile = null;

        for (ImportMasterFile master : masterFileList)
        {
            aggregateSize += (long) master.getFileSize();
            fileCount++;

            subFileList = master.getSubFiles();

            for (ImportSubFile subFile : subFileList)
            {
                aggregateSize += (long) subFile.getFileSize();
                fileCount++;
            }

            importFile = master.getThumbNail();
            
            if (importFile != null)
            {
                aggregateSize += (long) importFile.getFileSize();
                fileCount++;
            }

        }

        String userLoginName = securitySession.getLoginName();
        String userDomainName = securitySession.getDomainName();
        String otmmSSOTicket = securitySession.getOtdsValidatedOTMMTicket();

        transferInfo.put("NUMBER_OF_FILES_FOR_TRANSFER", fileCount);
        transferInfo.put("TOTAL_TRANSFER_SIZE", aggregateSize);
        transferInfo.put("USER_ID", userLoginName);
        transferInfo.put("DOMAIN", userDomainName);
        transferInfo.put("OTMM_SSO_TICKET", otmmSSOTicket);
        
        return transferInfo;
    }
}
