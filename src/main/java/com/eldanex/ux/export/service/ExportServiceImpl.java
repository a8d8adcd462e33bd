/*
 * Links the export screens to the SDK services for export templates, transformers, assets and
 * containers, and keeps one export state bean per login session in CacheManager. getDataBean
 * reuses the cached ExportDataBean only while its root collection matches the one asked for;
 * otherwise it builds a new one. initializeExportData does that build: it splits the collection's
 * root objects into assets and containers, stores a collection id for each, and fills an ExportJob
 * with AssetExportInformation entries. A user preference picks the fill strategy: a flat pass
 * followed by a descendant sweep, or a depth-first walk that keeps root order. Most public methods
 * resolve the SDK security session first and rethrow LoginException and BaseTeamsException as
 * ExportException carrying a message key.
 */
package com.eldanex.ux.export.service;

import com.eldanex.asset.Asset;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.container.Container;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.AssetExportInformation;
import com.eldanex.export.ExportJob;
import com.eldanex.export.ExportJobBuilder;
import com.eldanex.export.services.ExportServices;
import com.eldanex.export.services.ExportTemplateServices;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.export.templates.DeliveryTemplateDescriptor;
import com.eldanex.export.templates.FileHandlingTemplateDescriptor;
import com.eldanex.links.LinkType;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.transformer.ArgumentDisplay;
import com.eldanex.transformer.TransformerArgument;
import com.eldanex.transformer.TransformerArgumentValue;
import com.eldanex.transformer.TransformerArguments;
import com.eldanex.transformer.TransformerConstants;
import com.eldanex.transformer.TransformerInfo;
import com.eldanex.transformer.TransformerInstance;
import com.eldanex.transformer.TransformerInstanceValue;
import com.eldanex.transformer.TransformerProperties;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.collections.util.ExportURLAssetsCollection;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.DeliveryTemplateIdentifier;
import com.eldanex.ux.common.bean.FileHandlingTemplateIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.common.bean.TransformerArgumentIdentifier;
import com.eldanex.ux.common.bean.TransformerIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.export.bean.DeliveryTemplateSummary;
import com.eldanex.ux.export.bean.ExportAssetInfo;
import com.eldanex.ux.export.bean.ExportContainerInfo;
import com.eldanex.ux.export.bean.ExportFilePrepOptions;
import com.eldanex.ux.export.bean.ExportInfo;
import com.eldanex.ux.export.bean.FileHandlingTemplateSummary;
import com.eldanex.ux.export.bean.TransformerArgumentValues;
import com.eldanex.ux.export.bean.TransformerSummary;
import com.eldanex.ux.export.exception.ExportException;
import com.eldanex.ux.export.service.helper.DeliveryTemplateDescriptionToSummary;
import com.eldanex.ux.export.service.helper.ExportAssetInfoAdapter;
import com.eldanex.ux.export.service.helper.ExportDataBean;
import com.eldanex.ux.form.bean.SimpleFormArgument;
import com.eldanex.ux.form.bean.SimpleFormState;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.ExportURLAssetsCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectPermissions;
import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;
import com.eldanex.ux.object.bean.ObjectRetrieveRequest;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.processors.TransformerInstanceToSummaryTransformer;
import com.eldanex.ux.object.service.ObjectServiceImpl;
import com.eldanex.ux.object.service.helper.ObjectBuilder;
import com.eldanex.ux.object.service.helper.ObjectBuilderProperties;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.system.bean.SystemSetting;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCE;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEELEMENT;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEVALUE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no export state in its own fields; each public method takes a SessionIdentifier, which
 * both resolves the SDK security session and keys the cached export bean.
 */
public class ExportServiceImpl extends ServiceImpl
{
    /**
     * The logger is obtained for ExportService.class rather than this class, so messages from here
     * appear under that category.
     */
    private static Log log = LogFactory.getLog(ExportService.class);

    /**
     * Protected, so instances come from subclasses or same-package code such as a factory, which
     * passes the two factories on to ServiceImpl.
     */
    protected ExportServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory)
    {
        super(implFactory, sdkServiceFactory);
    }

    /**
     * Asks the SDK which delivery templates fit the current export job and adapts each descriptor
     * into a DeliveryTemplateSummary, keeping the SDK's order. The job comes from the session's
     * export bean, so the call can rebuild that bean when exportableCollectionId differs from the
     * cached root.
     */
    public List<DeliveryTemplateSummary> getDeliveryTemplateSummaries(DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException
    {
        try
        {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            // Besides wrapping the job, this goes through getDataBean, so it may initialize the
            // export data and replace the session's cached bean.
            ExportJobBuilder jobBuilder = createExportJobBuilderFromCollection(exportableCollectionId, loginSessionId);
            ExportTemplateServices exportServices = getSdkServiceFactory().getSdkExportTemplateServices();
            List<DeliveryTemplateDescriptor> res = exportServices.retrieveDeliveryTemplateDescriptors(jobBuilder.getExportJob(), session);

            // Presized to the descriptor count because each descriptor yields exactly one summary.
            List<DeliveryTemplateSummary> result = new ArrayList<DeliveryTemplateSummary>(res.size());
            DeliveryTemplateDescriptionToSummary adapter = new DeliveryTemplateDescriptionToSummary();
            for (DeliveryTemplateDescriptor d: res)
            {
                // The adapter returns a general type, so its result is cast; a descriptor the
                // adapter cannot turn into a DeliveryTemplateSummary would throw
                // ClassCastException here.
                DeliveryTemplateSummary next = (DeliveryTemplateSummary) adapter.transform(d);
                result.add(next);
            }

            return result;
        }
        catch (LoginException e)
        {
            // The cause is only logged; the rethrown ExportException carries just the message key,
            // so callers see "login-error" and nothing else.
            log.error("", e);
            throw new ExportException("login-error");
        }
        catch (BaseTeamsException e) {
            log.error("", e);
            throw new ExportException("base-teams-exception");
        }
    }    
    /**
     * Single-item convenience form that wraps the info in a one-element list and defers to
     * saveExportInfoList, which also writes the bean back to the cache.
     */
    public void saveExportInfo(ExportInfo info, DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException, LoginException
    {
        List<ExportInfo> infos = new ArrayList<ExportInfo>(1);
        infos.add(info);
        saveExportInfoList(infos, exportableCollectionId, loginSessionId);
    }

    /**
     * Attaches one conversion, given as UI transformer argument values, to every entry in the
     * current export job whose asset content type equals contentType, and returns how many entries
     * matched. For example, with entries typed image/jpeg, image/jpeg and video/mp4 and
     * contentType image/jpeg, two entries receive the conversion and 2 is returned. contentType
     * must not be null because equals is called on it.
     */
    public Integer addConversionToType(TransformerArgumentValues conversion, String contentType, DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException, LoginException
    {
        ExportDataBean dataBean = getDataBean(exportableCollectionId, loginSessionId, null);
        ExportJob job = dataBean.getExportJob();
        List<AssetExportInformation> assetExportInformationList = job.getAssetExportInformation();
        // The conversion is converted once, outside the loop, so every matched entry gets the same
        // TransformerArguments object rather than its own copy.
        TransformerArguments transformerArguments = ExportAssetInfoAdapter.convertTransformArguments(conversion);
        int count = 0;
        for (AssetExportInformation assetExportInformation: assetExportInformationList)
        {
            String assetType = assetExportInformation.getAssetContentType();
            if (contentType.equals(assetType))
            {
                // An entry may have no argument list yet; one is created on demand so the add
                // below has a list to append to.
                if (assetExportInformation.getTransformerArguments() == null)
                {
                    assetExportInformation.setTransformerArguments(new ArrayList<TransformerArguments>());
                }
                // Appends without checking for duplicates, so calling this twice with the same
                // conversion leaves two identical arguments on each matched entry.
                assetExportInformation.getTransformerArguments().add(transformerArguments);
                count++;
            }
        }
        
        // Returns zero when no entry has the given content type, and also when the job has no
        // entries.
        return count;
    }
    /**
     * Stores each ExportInfo in the session's export bean under its own id, so a later info with
     * the same id replaces an earlier one, and then writes the bean back to the cache.
     */
    public void saveExportInfoList(List<ExportInfo> infos, DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException, LoginException
    {
        ExportDataBean dataBean = getDataBean(exportableCollectionId, loginSessionId, null);
        ExportTemplateServices exportServices =  getSdkServiceFactory().getSdkExportTemplateServices();
        SecuritySession session = getSdkSecuritySession(loginSessionId);
        for (ExportInfo info: infos)
        {

            dataBean.setExportInfo(info.getId(), info);
        }
        // Puts the bean back under the session key; the bean returned by getDataBean may be newly
        // built and not yet the cached instance.
        setDataBean(dataBean, loginSessionId);

    }

    /**
     * Replaces the whole set of file preparation options on the session's bean and writes the bean
     * back to the cache.
     */
    public void saveCommonExportInfo(ExportFilePrepOptions options, DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException
    {
        ExportDataBean dataBean = getDataBean(exportableCollectionId, loginSessionId, null);
        dataBean.setFilePrepOptions(options);
        setDataBean(dataBean, loginSessionId);
    }

    /**
     * Reads the file preparation options from the session's bean; if the collection differs from
     * the cached root, these are the options of a freshly built bean.
     */
    public ExportFilePrepOptions getCommonExportInfo(DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException
    {
        ExportDataBean dataBean = getDataBean(exportableCollectionId, loginSessionId, null);
        return dataBean.getFilePrepOptions();
    }
    
    /**
     * Lists the file handling templates the SDK offers for the current export job and maps each
     * descriptor to a summary holding only its id string and name, in the SDK's order.
     */
    public List<FileHandlingTemplateSummary> getFileHandlingTemplateSummaries(DAMObjectCollectionIdentifier exportableCollectionId, SessionIdentifier loginSessionId) throws ExportException
    {
        try
        {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            ExportJobBuilder jobBuilder = createExportJobBuilderFromCollection(exportableCollectionId, loginSessionId);
            
            List<FileHandlingTemplateDescriptor> res = getSdkServiceFactory().getSdkExportTemplateServices().retrieveFileHandlingTemplateDescriptors(jobBuilder.getExportJob(), session);

            List<FileHandlingTemplateSummary> result = new ArrayList<FileHandlingTemplateSummary>(res.size());
            for (FileHandlingTemplateDescriptor d: res)
            {
                FileHandlingTemplateSummary next = new FileHandlingTemplateSummary();
                next.setId(new FileHandlingTemplateIdentifier(d.getId().asString()));
                next.setName(d.getName());
                result.add(next);
            }
            return result;
        }
        catch (LoginException e)
        {
            log.error("", e);
            throw new ExportException("login-error");
        }
        catch (BaseTeamsException e)
        {
            log.error("", e);
            throw new ExportException("base-teams-exception");
        }
    }

    /**
     * Loads a delivery template by id and builds its argument form with the TransformerInstance
     * overload below; that overload accepts the DeliveryTemplate, so a delivery template is a
     * transformer instance here.
     */
    public SimpleFormState getDeliveryTemplateArguments(DeliveryTemplateIdentifier id, SessionIdentifier loginSessionId) throws ExportException
    {
        try
        {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            DeliveryTemplate deliveryTemplate = getSdkServiceFactory().getSdkExportTemplateServices().retrieveDeliveryTemplate(new TeamsIdentifier(id.getIdString()), session);
            // This calls the overload that takes a TransformerInstance, so it does not recurse
            // into this method.
            SimpleFormState deliveryTemplateState = getDeliveryTemplateArguments(deliveryTemplate, loginSessionId);
            return deliveryTemplateState;
        }
        catch (LoginException e)
        {
            log.error("", e);
            throw new ExportException("login-error");
        }
        catch (BaseTeamsException e)
        {
            log.error("", e);
            throw new ExportException("base-teams-exception");
        }  
    }
    /**
     * Same flow as for delivery templates, except the instance is fetched with
     * retrieveTransformerInstance; the form is built by the TransformerInstance overload of
     * getDeliveryTemplateArguments.
     */
    public SimpleFormState getTransformerArguments(TransformerIdentifier id, SessionIdentifier loginSessionId) throws ExportException
    {
        try
        {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            TransformerInstance transformerInstance = getSdkServiceFactory().getSdkExportTemplateServices().retrieveTransformerInstance(new TeamsIdentifier(id.getIdString()), session);
            SimpleFormState deliveryTemplateState = getDeliveryTemplateArguments(transformerInstance, loginSessionId);
            return deliveryTemplateState;
        }
        catch (LoginException e)
        {
            log.error("", e);
            throw new ExportException("login-error");
        }
        catch (BaseTeamsException e)
        {
            log.error("", e);
            throw new ExportException("base-teams-exception");
        }  
    }
    /**
     * Returns every link type the SDK reports for the session as an AssetLinkType. Each one
     * carries a relationship type id built from the link type's teams id, plus its name, in the
     * SDK's array order.
     */
    public List<AssetLinkType> getAvailableLinkTypes(SessionIdentifier loginSessionId) throws ExportException
    {
        try
        {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            LinkType[] linkTypes = getSdkServiceFactory().getSdkLinkTypeServices().retrieveLinkTypes(session);

            List<AssetLinkType> linkTypeList = new ArrayList<AssetLinkType>();
            for (LinkType linkType : linkTypes) {
                ObjectRelationshipTypeIdentifier typeId = new ObjectRelationshipTypeIdentifier(
                        linkType.getId().getTeamsId());
                AssetLinkType assetLinkType = new AssetLinkType();
                assetLinkType.setTypeId(typeId);
                assetLinkType.setName(linkType.getName());
                linkTypeList.add(assetLinkType);
            }
            return linkTypeList;
        }
        catch (LoginException e)
        {
            log.error("", e);
            throw new ExportException("login-error");
        }
        catch (BaseTeamsException e)
        {
            log.error("", e);
            throw new ExportException("base-teams-exception");
        }    
    }
    

    /**
     * Lists transformer instances of type JOB as packaging choices, leaving out the instance whose
     * id matches the configured zip transformer. Each result holds the transformer id, its name
     * and the raw attribute values in the instance's order. A BaseTeamsException is only logged,
     * so the caller gets whatever was collected, possibly an empty list; a LoginException is
     * rethrown.
     */
    public List<TransformerArgumentValues> getPackagingTransformers(SessionIdentifier loginSessionId) throws ExportException
    {
        // Filters the SDK lookup to job-level transformers only.
        TransformerProperties properties = new TransformerProperties();
        properties.setTransformerType(TransformerConstants.TRANSFORMER_TYPE.JOB);

        Collection<TransformerInstance> transformers = null;
        
        List<TransformerArgumentValues> summaries = new ArrayList<TransformerArgumentValues>();
        try
        {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            transformers = getSdkServiceFactory().getSdkTransformerServices().retrieveTransformerInstancesByProperty(properties, session);
            // Reads UX/EXPORT/ZIP_TRANSFORMER from Preferences, falling back to the given default
            // id when the preference is absent; initializeExportData reads the same key.
            String zipTransformerId = Preferences.getPreference("UX", "EXPORT", "ZIP_TRANSFORMER", "ELDANEX.TRANSFORMER.ZIP COMPRESSION.DEFAULT");
            // A null result from the SDK yields an empty list rather than an error.
            if(transformers !=null)
            {
                TransformerInstanceToSummaryTransformer transformer = new TransformerInstanceToSummaryTransformer();

                for (TransformerInstance instance : transformers) {
                    String idString = instance.getId().getTeamsId();
                    // The zip transformer is left out here because initializeExportData records it
                    // separately as the bean's zip transformer.
                    if (!zipTransformerId.equals(idString)) {
                        TransformerArgumentValues transformerArgumentValue = new TransformerArgumentValues();
                        TransformerIdentifier id = new TransformerIdentifier(idString);
                        transformerArgumentValue.setTransformerId(id);
                        transformerArgumentValue.setName(instance.getName());
                        List<String> result = new ArrayList<String>();
                        List<TransformerInstanceValue> values = instance.getAttributeValues();
                        // Only the values are kept, not their argument numbers, so the position in
                        // the list is all that identifies each value.
                        for (TransformerInstanceValue transformerInstanceValue : values) {
                            result.add(transformerInstanceValue.getValue());
                        }
                        transformerArgumentValue.setArguments(result);
                        summaries.add(transformerArgumentValue);
                    }
                
                }
            }
        }
        catch (LoginException e)
        {
            log.error("", e);
            throw new ExportException("login-error");
        }
        catch (BaseTeamsException e)
        {
            // Unlike the other lookups in this class, this failure is not rethrown, so the method
            // still returns normally.
            log.error("Unable to retrieve transformers", e);
        }
        if (log.isDebugEnabled())
        {
            // The debug count covers every retrieved instance, including the zip transformer that
            // was excluded from the result.
            log.debug("Fetched available job transformers :" + (transformers == null ? 0 : transformers.size()));
            
        }
        return summaries;
    }

    /**
     * Builds a form describing a transformer's arguments. The argument definitions come from the
     * transformer's info and are sorted by GUI number; each argument's current value comes from
     * the instance, falling back to the definition's default. The form starts enabled and is
     * disabled with the "delivery_template_unavailable" message when a required, non-editable
     * argument ends up with no value. With no arguments, an enabled form with no argument list is
     * returned.
     */
    public SimpleFormState getDeliveryTemplateArguments(TransformerInstance transformerInstance, SessionIdentifier loginSessionId) throws ExportException
    {
        SimpleFormState result = new SimpleFormState();
        result.setEnabled(true);
        try
        {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            TransformerInfo info = getSdkServiceFactory().getSdkTransformerServices().retrieveTransformerInfoById(transformerInstance.getId(), session);

            List<TransformerArgument> arguments = info.getArguments();

            // Both null and empty argument lists skip the form building entirely, leaving the
            // result without arguments.
            if (arguments != null && arguments.size() > 0)
            {
                // Orders arguments by ascending GUI number so the form shows them in their
                // intended order; a null GUI number on the left-hand argument would throw
                // NullPointerException.
                Comparator<TransformerArgument> t = new Comparator<TransformerArgument>()
                {
                    public int compare(TransformerArgument o1, TransformerArgument o2)
                    {
                        return o1.getGuiNumber().compareTo(o2.getGuiNumber());
                    }
                };
                // Sorts the list obtained from the TransformerInfo in place instead of sorting a
                // copy.
                Collections.sort(arguments, t);
                List<SimpleFormArgument> args = new ArrayList<SimpleFormArgument>(arguments.size());
    
                for (TransformerArgument ta : arguments)
                {
    
                    SimpleFormArgument next = null;
                    
                    MetadataField field = new MetadataField();        
                    ArgumentDisplay display = ta.getDisplay();
                    
                    next = new SimpleFormArgument();          
        
                    // Only the display value HIDDEN hides a field; every other value, including a
                    // missing match, leaves it displayable. ta.getDisplay() must not be null.
                    boolean displayable = !"HIDDEN".equals(display.getValue());
                    field.setDisplayable(displayable);
                    // Every argument is shown as character data, whatever its declared type; the
                    // declared type is passed separately through next.setDataType below.
                    field.setDataType("CHAR");
                    // The data length is set only when a maximum is defined, so unbounded
                    // arguments keep whatever length MetadataField starts with.
                    if (ta.getMaximumLength() != null)
                    {
                        field.setDataLength(ta.getMaximumLength());
                    }
                    String defaultValue = ta.getDefaultValue();
                    // The instance's stored value for this argument number takes precedence over
                    // the definition default. For example, if argument 2 defaults to 72 and the
                    // instance stores 300 for argument 2, the field shows 300; if the instance has
                    // no value for argument 2, it shows 72.
                    String fieldValue =  getFieldValue(transformerInstance, ta.getArgumentNumber());
                    
                    if(fieldValue == null)
                    {
                        fieldValue = defaultValue;
                    }
                    field.setDefaultValue(fieldValue);
                    field.setDescription(ta.getGuiComments());
                    // The option type selects the editor: SELECT LIST becomes a domained combo box
                    // filled from the argument's allowed values, PASSWORD and TEXTAREA map to
                    // editors of the same name, and any other option type gets a plain SIMPLE
                    // editor.
                    if ("SELECT LIST".equals(ta.getOptionType().getValue()))
                    {
    
                        field.setDomained(true);
                        field.setEditType("COMBO");
                        Collection<TransformerArgumentValue> values = ta.getValues();
                        // For a select list the argument's values collection must not be null,
                        // since its size is read before the loop.
                        List<MetadataDomainValue> list = new ArrayList<MetadataDomainValue>(values.size());
                        for (TransformerArgumentValue v : values)
                        {
                            MetadataDomainValue value = new MetadataDomainValue();
                            // Each allowed value shows its name to the user and submits its value.
                            value.setDisplayValue(v.getName());
                            value.setFieldValue(v.getValue());
                            list.add(value);
                        }
                        next.setValues(list);
                    }
                    else if ("PASSWORD".equals(ta.getOptionType().getValue()))
                    {
    
                        field.setDomained(false);
                        field.setEditType("PASSWORD");
                    }
                    else if ("TEXTAREA".equals(ta.getOptionType().getValue()))
                    {
    
                        field.setDomained(false);
                        field.setEditType("TEXTAREA");
                    }
                    else
                    {
                        field.setDomained(false);
                        field.setEditType("SIMPLE");
                    }
    
                    field.setName(ta.getName());
                    field.setEnabled(true);
                    // Only the display value EDITABLE allows editing, so a display value that is
                    // neither HIDDEN nor EDITABLE gives a visible but read-only field.
                    field.setEditable("EDITABLE".equals(display.getValue()));
                    // The field id and the argument id below are built from the same teams id,
                    // which ties the form field back to its transformer argument.
                    field.setId(new MetadataIdentifier(ta.getId().getTeamsId()));
    
                    field.setRequired(ta.getRequired());
                    next.setDataType(ta.getDataType().getValue());
                    next.setId(new TransformerArgumentIdentifier(ta.getId().getTeamsId()));
                    next.setArgumentNumber(ta.getArgumentNumber());
                    next.setField(field);
                    // The argument's value is the definition default, while a value stored on the
                    // instance appears only as the field's default value.
                    next.setValue(defaultValue);

                    // A required argument that the user cannot edit and that has neither an
                    // instance value nor a default cannot be filled in, so the whole form is
                    // marked unusable. The loop still builds the remaining arguments, and a later
                    // argument never re-enables the form.
                    if (field.isRequired() && !field.isEditable() && fieldValue == null)
                    {
                        result.setEnabled(false);
                        result.setErrorMsg("delivery_template_unavailable");
                    }
              
                    args.add(next);
                }
                result.setArguments(args);
            }
            return result;
        }
        catch (LoginException e)
        {
            log.error("", e);
            throw new ExportException("login-error");
        }
        catch (BaseTeamsException e)
        {
            log.error("", e);
            throw new ExportException("base-teams-exception");
        }    
    }
    /**
     * Returns the value of the first non-null attribute whose argument number equals index. A null
     * instance or no match gives null, which the caller then replaces with the definition default.
     * The instance's attribute list must not be null.
     */
    private String getFieldValue(TransformerInstance transformerInstance, int index)
    {
        String result = null;
        if(transformerInstance!=null)
        {
            List<TransformerInstanceValue> values = transformerInstance.getAttributeValues();
            
            for(TransformerInstanceValue  transformerInstanceValue :  values)
            {
                if(transformerInstanceValue!=null)
                {
                    if ((transformerInstanceValue.getArgumentNumber() == index))
                    {
                        result = transformerInstanceValue.getValue();
                        break;
                    }
                }
            }
        }
        return result;
    }

    
    /**
     * Turns a user selection into the collection that will be exported. It first makes a
     * collection from the whole selection, then filters it to objects that are exportable and
     * master-viewable, keeping locked assets and dropping deleted and partially deleted ones. The
     * filtering call also fills assetExportInformationMap, which is handed to getDataBean so the
     * export job can reuse those entries instead of retrieving the assets again.
     */
    public DAMObjectCollectionIdentifier getExportableCollectionFromSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier loginSessionId) throws ExportException, SelectionException
    {
        try
        {
            ObjectPermissions permissionsToInclude = new ObjectPermissions();
            permissionsToInclude.setExportable(true);
            permissionsToInclude.setMasterViewable(true);            
            ObjectServiceImpl objectService = getImplFactory().getObjectServiceImpl();
            DAMObjectCollectionIdentifier allCollectionId = null;
            allCollectionId = objectService.createCollectionFromSelection(selectionId, loginSessionId);
            ObjectRetrieveRequest objectRetrieveRequest = new ObjectRetrieveRequest();
            objectRetrieveRequest.setIncludeLockedAssets(true);
            objectRetrieveRequest.setIncludeDeletedAssets(false);
            objectRetrieveRequest.setIncludePartiallyDeletedAssets(false);
            
            // A LinkedHashMap keeps entries in the order the filter adds them, and the flat job
            // builder copies them into the job in that order.
            Map<TeamsIdentifier, AssetExportInformation> assetExportInformationMap = new LinkedHashMap<TeamsIdentifier, AssetExportInformation>();
            DAMObjectCollectionIdentifier result = objectService.createCollectionUsingPermissionFilterForExport(permissionsToInclude, objectRetrieveRequest, loginSessionId, allCollectionId,assetExportInformationMap);
            
            // The returned bean is not needed; the call is made so the session's bean is built,
            // seeded with the map and cached for the filtered collection. If a bean for the same
            // collection id is already cached, the map is not used.
            getDataBean(result, loginSessionId, assetExportInformationMap);
            return result;
        }
        catch(ObjectException e)
        {
            log.error("", e);
            throw new ExportException("base-teams-exception");
        }
        catch (LoginException e)
        {
            log.error("", e);
            throw new ExportException("login-error");
        } 
    }
    
    /**
     * Returns the collection of root-level containers recorded when the bean was built; when the
     * root held no containers, this is the shared empty snapshot collection.
     */
    public DAMObjectCollectionIdentifier getExportableTopLevelContainers(DAMObjectCollectionIdentifier id, SessionIdentifier loginSessionId) throws ExportException
    {
        ExportDataBean dataBean = getDataBean(id, loginSessionId, null);
        return dataBean.getRootExportableContainers();
    }
    
    /**
     * Returns the collection of root-level assets recorded when the bean was built; when the root
     * held no assets, this is the shared empty snapshot collection.
     */
    public DAMObjectCollectionIdentifier getExportableTopLevelAssets(DAMObjectCollectionIdentifier id, SessionIdentifier loginSessionId) throws ExportException
    {
        ExportDataBean dataBean = getDataBean(id, loginSessionId, null);
        return dataBean.getRootExportableAssets();
    }
    
    /**
     * Central cache access. A session holds one bean under key "ExportJobKey". The cached bean is
     * returned when its root collection equals id; otherwise a new bean is initialized for id and
     * cached, discarding saved options and infos that belonged to the earlier collection. The map
     * seeds only such a rebuild. If initialization throws, nothing is stored, so the earlier bean
     * stays in the cache.
     */
    private ExportDataBean getDataBean(DAMObjectCollectionIdentifier id, SessionIdentifier loginSessionId,  Map<TeamsIdentifier, AssetExportInformation> assetExportInformationMap) throws ExportException 
    {
        ExportDataBean result = (ExportDataBean) CacheManager.getInstance().get(loginSessionId.getIdString(), "ExportJobKey");
        // Compares by equals on the collection identifier, so an equal but separately created
        // identifier still reuses the cached bean.
        if (result == null || result.getRootCollectionId() ==  null || !result.getRootCollectionId().equals(id))
        {
            result = new ExportDataBean();
            result.setRootCollectionId(id);
            try
            {
                initializeExportData(id, loginSessionId, result, assetExportInformationMap);
                // The bean is cached only after initialization completes, so a bean whose export
                // job was never built is not left in the cache.
                setDataBean(result, loginSessionId);
            }
            catch (ObjectException e)
            {
                log.error("", e);
                throw new ExportException("base-teams-exception");
            }
            catch (LoginException e)
            {
                log.error("", e);
                throw new ExportException("login-error");
            }
            catch (BaseTeamsException e)
            {
                log.error("", e);
                throw new ExportException("base-teams-exception");
            }
        }
        return result;
    }
    
    /**
     * Overwrites any bean already stored for the session under the same key.
     */
    private void setDataBean(ExportDataBean dataBean, SessionIdentifier loginSessionId)
    {
        CacheManager.getInstance().put(loginSessionId.getIdString(), "ExportJobKey", dataBean);
    }
    
    /**
     * Wraps the session's current export job in a builder so the template services can be given
     * builder.getExportJob(); the bean may be rebuilt on the way if collectionId is not the cached
     * root.
     */
    private ExportJobBuilder createExportJobBuilderFromCollection(DAMObjectCollectionIdentifier collectionId, SessionIdentifier loginSessionId) throws ExportException 
    {
        ExportDataBean dataBean = getDataBean(collectionId, loginSessionId, null);
        ExportJobBuilder jobBuilder = new ExportJobBuilder(dataBean.getExportJob());
        return jobBuilder;
    }
    
    /**
     * Applies the session's file preparation options to the builder, then adds an export entry for
     * each listed object that is not disabled. Options supply the chosen link types, the
     * all-link-types flag, the manifest and properties XML flags and the packaging
     * transformations. For each id an ExportInfo is reused from the bean or created and stored,
     * and the SDK asset is loaded with content info to set the entry's content type and master
     * content flag. Returns the builder passed in.
     */
    private ExportJobBuilder createAssetExportInfoFromCollection(Collection<ObjectIdentifier> assetObjIds, ExportJobBuilder jobBuilder, ExportDataBean dataBean, SecuritySession securitySession)
    {
        ExportFilePrepOptions exportFilePrepOptions = dataBean.getFilePrepOptions();
        ExportTemplateServices exportServices = getSdkServiceFactory().getSdkExportTemplateServices();
        if(exportFilePrepOptions !=null)
        {
            // The chosen link type list must not be null when options exist; each entry becomes a
            // link type identifier built from its type id string.
            for (AssetLinkType assetLinkType : exportFilePrepOptions.getChosenLinkTypes()) {
                jobBuilder.addLinkTypeIdentifier(new TeamsIdentifier(assetLinkType.getTypeId().getIdString()));
            }
            jobBuilder.setAllLinkTypes(exportFilePrepOptions.isAllLinkTypes());
            jobBuilder.setIncludeManifestInXML(exportFilePrepOptions.isIncludeManifestInXML());
            jobBuilder.setIncludePropertiesInXML(exportFilePrepOptions.isIncludePropertiesInXML());
            
            // Packaging transformations apply to the job as a whole, as opposed to the per-asset
            // transformer arguments added further down.
            List<TransformerArgumentValues> transformerArgumentsList = exportFilePrepOptions.getTransformerArguments();
            List<TransformerArguments> arguments = ExportAssetInfoAdapter.convertArgumentValuesToArguments(transformerArgumentsList);
            for (TransformerArguments transformerArguments : arguments) {
                jobBuilder.addPackagingTransformations(transformerArguments);
            }
        }
        
            if (assetObjIds != null && !assetObjIds.isEmpty()) {
                ExportInfo exportInfo = null;
                for (ObjectIdentifier id : assetObjIds) {
                    exportInfo = dataBean.getExportInfo(id);
                    // An id seen for the first time gets a default info, an asset info for
                    // AssetIdentifier and a container info for any other identifier, and is stored
                    // so later calls find the same object.
                    if (exportInfo == null) {
                        if (id instanceof AssetIdentifier)
                            exportInfo = new ExportAssetInfo();
                        else
                            exportInfo = new ExportContainerInfo();
                        exportInfo.setId(id);
                        dataBean.setExportInfo(id, exportInfo);
                    }
                    if (exportInfo != null) {
                        // Disabled infos are skipped entirely, so those objects get no entry in
                        // the job.
                        if (!exportInfo.isDisabled()) {                            
                            com.eldanex.asset.AssetIdentifier assetIdentifier = new com.eldanex.asset.AssetIdentifier(
                                    id.getIdString());                        
                            AssetDataLoadRequest assetRequest = new AssetDataLoadRequest();
                            // Content info is requested because the master content flag below
                            // depends on whether the asset has any.
                            assetRequest.setLoadAssetContentInfo(true);
                            Asset sdkAsset = null;
                            try {
                                sdkAsset = getSdkServiceFactory().getSdkAssetServices().retrieveAsset(assetIdentifier,
                                        assetRequest, securitySession);
                            } catch (Exception e) {
                                log.error("Error retrieveing asset", e);
                            }
                            // Master content export starts on when the asset carries content info
                            // and off when it has none.
                            Boolean setExportMasetContent = sdkAsset.getAssetContentInfo() != null ? true : false;
                            ExportJobBuilder.AssetExportInformationBuilder aeib = jobBuilder.addAssetExportInformation(assetIdentifier)
                                    .setAssetContentType(sdkAsset.getContentType())
                                    .setExportMasterContent(setExportMasetContent);
                            if (exportInfo instanceof ExportAssetInfo) {
                                ExportAssetInfo assetInfo = (ExportAssetInfo) exportInfo;
                                // For asset infos the user's own master content choice replaces
                                // the value derived from the asset, and their transformer
                                // arguments are added to the same entry.
                                aeib.setExportMasterContent(assetInfo.isExportMasterContent());
                                List<TransformerArgumentValues> transformerArgumentsList = assetInfo.getTransformerArguments();
                                List<TransformerArguments> arguments = ExportAssetInfoAdapter.convertArgumentValuesToArguments(transformerArgumentsList);
                                aeib.addAllTransformerArguments(arguments);
                            }
                            if (exportInfo instanceof ExportContainerInfo) {
                                ExportContainerInfo info = (ExportContainerInfo) exportInfo;

                            }
                        }
                    }
                }
            }
            return jobBuilder;
    }
    
    
    /**
     * Fills a fresh ExportDataBean for collectionId. It looks up the configured zip transformer
     * and records it in the file preparation options, skipping it with a warning when the lookup
     * fails. It then splits the collection's root objects into containers and assets and stores a
     * collection id for each group. Finally it builds the export job using the order preference to
     * pick the strategy, seeding it with any export information already gathered in the map.
     */
    private void initializeExportData(DAMObjectCollectionIdentifier collectionId, SessionIdentifier loginSessionId,  ExportDataBean data, Map<TeamsIdentifier,AssetExportInformation> assetExportInformationMap  ) throws ObjectException, LoginException, BaseTeamsException 
    {
        SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
        ExportTemplateServices exportServices =  getSdkServiceFactory().getSdkExportTemplateServices();
        // Same preference key and default as getPackagingTransformers, so the transformer excluded
        // there is the one recorded here.
        String zipTransformerId = Preferences.getPreference("UX", "EXPORT", "ZIP_TRANSFORMER", "ELDANEX.TRANSFORMER.ZIP COMPRESSION.DEFAULT");
        try
        {
            TeamsIdentifier zipTransformerSummaryId = new TeamsIdentifier(zipTransformerId);
            TransformerInstance zipTransformer = exportServices.retrieveTransformerInstance(zipTransformerSummaryId, session);
            TransformerSummary zipTransformerSummary = new TransformerSummary();
            zipTransformerSummary.setId(new TransformerIdentifier(zipTransformerId));
            zipTransformerSummary.setName(zipTransformer.getName());
            data.getFilePrepOptions().setZipTransformer(zipTransformerSummary);
        }
        catch(BaseTeamsException e)
        {
            log.warn("There is no transformer with the ID :" + zipTransformerId);            
        }
        List<ObjectIdentifier> assets = null;
        // Root objects that are neither containers nor assets fall into neither list and are left
        // out of the export.
        List<ObjectIdentifier> rootObjects =  ObjectCollectionHelper.getObjectIdentifierListForCollection(collectionId, createServiceHelperContext(loginSessionId));
        List<ObjectIdentifier> containers = new ArrayList<ObjectIdentifier>();
        assets = new ArrayList<ObjectIdentifier>();
        for(ObjectIdentifier id : rootObjects)
        {
            if(id instanceof ContainerIdentifier)
            {
                containers.add((ContainerIdentifier)id);
            }else if(id instanceof AssetIdentifier)
            {
                assets.add((AssetIdentifier)id);
            }
        }
        DAMObjectCollectionIdentifier emptyCollection = null; 
        // One empty snapshot collection stands in for whichever of the asset or container lists
        // is empty; it is built only when one of them is empty.
        if(assets.isEmpty() || containers.isEmpty())
        {
            emptyCollection =  ObjectCollectionHelper.createSnapshotCollection("com.eldanex.asset.Asset",new ArrayList<TeamsIdentifier>(),true,true,createServiceHelperContext(loginSessionId)).getId();
        }
       
                
        ObjectServiceImpl objectService = getImplFactory().getObjectServiceImpl();
        // For example, a root holding three assets and no containers gets an asset collection
        // built from those three ids, while the container collection becomes the empty snapshot
        // collection.
        DAMObjectCollectionIdentifier assetCollection = (assets.isEmpty()) ? emptyCollection : objectService.createCollectionFromObjectIdList(assets, loginSessionId);
        data.setRootExportableAssets(assetCollection);
        DAMObjectCollectionIdentifier containersCollection = (containers.isEmpty()) ? emptyCollection : objectService.createCollectionFromObjectIdList(containers, loginSessionId);
        data.setRootExportableContainers(containersCollection);
        
        ExportJob exportJob = null;
        
        // The user preference decides between the flat builder (preference off) and the
        // order-preserving walk (preference on).
        Boolean exportFolderOrder = isExportOrderPreservedForUser(session);
        if (!exportFolderOrder) {
            // Flat path: root assets and containers are handed over separately, and container
            // contents are added afterwards, one container at a time.
            exportJob = addAssetsToExportJob(assets, containers, session, assetExportInformationMap);
        } else
        {
            // A map is supplied even when none was passed, so the recursive walk can record the
            // entries it builds and reuse them when an id is reached again.
            if(assetExportInformationMap == null)
            {
                assetExportInformationMap = new LinkedHashMap<TeamsIdentifier, AssetExportInformation>();
            }
            // Containers come first and assets are appended after them, skipping any already
            // present. For example, roots [A1, C1, C2] give the walk order [C1, C2, A1]. The root
            // container collection was created above, so it does not gain these assets.
            if (assets != null) {
                for (ObjectIdentifier asset : assets) {
                    if (!containers.contains(asset)) {
                        containers.add(asset);
                    }
                }
            }
            exportJob = addAssetsToExportJob(containers, session, assetExportInformationMap);
        }
        data.setExportJob(exportJob);
    }
    
    /**
     * Flat builder. The job starts with every pre-gathered entry from the map, in map order. The
     * remaining root ids are retrieved in one batch and added if exportable, and then all
     * descendants of each root container are swept. The shared previouslyAdded set keeps each id
     * to one entry across the map, the roots and the descendants. Containers whose entries came
     * from the map are still swept.
     */
    private ExportJob addAssetsToExportJob(List<ObjectIdentifier> assetIds,
            List<ObjectIdentifier> containerIds,
            SecuritySession session, Map<TeamsIdentifier,AssetExportInformation> assetExportInformationMap) throws BaseTeamsException 
    {
        ExportJob exportJob = new ExportJob();
        exportJob.setAssetExportInformation(new ArrayList<AssetExportInformation>());
        Set<TeamsIdentifier> assetsWithExportInformation= null;
        if (assetExportInformationMap != null && !assetExportInformationMap.isEmpty()) {
            exportJob.getAssetExportInformation().addAll(assetExportInformationMap.values());
            // The key set is a live view of the map, used only to subtract those ids and to seed
            // the visited set.
            assetsWithExportInformation = assetExportInformationMap.keySet();
        }
        List<TeamsIdentifier> containersAndAssets = new ArrayList<TeamsIdentifier>();
        for (ObjectIdentifier rootId:assetIds)
        {
            containersAndAssets.add(new TeamsIdentifier(rootId.getIdString()));
        }
        List<TeamsIdentifier> containers = new ArrayList<TeamsIdentifier>();
        // Container ids go into both lists: the combined list has their own entries built, and the
        // container list has their descendants swept afterwards.
        for (ObjectIdentifier rootId:containerIds)
        {
            containersAndAssets.add(new TeamsIdentifier(rootId.getIdString()));
            containers.add(new TeamsIdentifier(rootId.getIdString()));
        }
        HashSet<TeamsIdentifier> prevouslyAdded = new HashSet<TeamsIdentifier>();
        if (assetsWithExportInformation != null && !assetsWithExportInformation.isEmpty()) {
            // removeAll drops every occurrence of the pre-gathered ids, so they are not retrieved
            // again; adding them to the visited set also keeps them out of the descendant sweep.
            containersAndAssets.removeAll(assetsWithExportInformation);
            prevouslyAdded.addAll(assetsWithExportInformation);
        }
        // Skips the SDK batch retrieval when every root already has an entry from the map.
        if (!containersAndAssets.isEmpty()) {
            addAssetsToExportJob(containersAndAssets,exportJob, prevouslyAdded, false, session);
        }
        addContainerChildrenToExportJob(containers, exportJob, prevouslyAdded, session);
        return exportJob;
    }
    
    
    /**
     * Fetches the full descendant id list of each container in one SDK call per container and adds
     * the exportable ones not yet seen. Containers are handled in list order, so earlier
     * containers claim shared descendants first.
     */
    private void addContainerChildrenToExportJob(List<TeamsIdentifier> containers, ExportJob exportJob, HashSet <TeamsIdentifier> previouslyAdded, SecuritySession session) throws BaseTeamsException 
    {
        for(TeamsIdentifier container : containers)
        {
            log.debug("Retrieving descendant asset ids for the container with id:" + container.getTeamsId());
            List<TeamsIdentifier> descendants = getSdkServiceFactory().getSdkContainerServices().getAllDescendantIds(container, session);
            log.debug("Retrieved descendant count for the container '" + container.getTeamsId() + "' is : " + descendants.size());
            // The isContainer argument passed here has no effect, because the callee reassigns it
            // from each retrieved asset.
            addAssetsToExportJob(descendants, exportJob, previouslyAdded, true, session);
        }
    }
    
    /**
     * Retrieves all given ids in a single SDK call and adds an entry for each asset that has not
     * been added yet and passes the export check. Only added assets are marked as visited, so an
     * asset that failed the check is checked again if another list contains it.
     */
    private void addAssetsToExportJob(List<TeamsIdentifier> containersAndAssets, ExportJob exportJob, HashSet <TeamsIdentifier> previouslyAdded,boolean isContainer, SecuritySession session) throws BaseTeamsException 
    {
        log.debug("Adding asset information to export job");
        TeamsIdentifier objectIdentifier = null;
        Asset exportAssets[] = retrieveAssets(session, containersAndAssets);
        for (Asset asset: exportAssets)
        {
            objectIdentifier = asset.getTeamsId();
            if (!previouslyAdded.contains(objectIdentifier) && isExportableSDKAsset(asset, session))
            {
                previouslyAdded.add(objectIdentifier);
                // Master content export is set to true exactly when the retrieved asset carries no
                // content info, and to false when it has some.
                Boolean setExportMasterContent = (asset.getAssetContentInfo() != null) ? false : true;
                AssetExportInformation assetExportInformation =  new AssetExportInformation(asset.getAssetId());
                assetExportInformation.setAssetContentType(asset.getContentType());
                assetExportInformation.setExportMasterContent(setExportMasterContent);
                // The container flag comes from the asset's runtime type; the parameter's incoming
                // value is overwritten before it is used.
                isContainer = asset instanceof Container;
                assetExportInformation.setContainer(isContainer);
                exportJob.getAssetExportInformation().add(assetExportInformation);
            }
        }
    }
    
    /**
     * Non-administrators need both the export permission and the asset view permission on the
     * asset's access control descriptor. Everyone, administrators included, is refused assets
     * marked deleted or select-deleted. For example, an administrator's view of a deleted asset
     * returns false, while a non-administrator with only the view permission is refused before
     * deletion is checked.
     */
    private boolean isExportableSDKAsset(Asset asset, SecuritySession session)
    {
        boolean isExportable = true;
        if(!session.isSystemAdministrator() && 
            ((!asset.getAccessControlDescriptor().hasPermission("text.securityPolicy.permission.ExportPermission")) || 
            (!asset.getAccessControlDescriptor().hasPermission("text.securityPolicy.permission.AssetViewPermission"))))
        {
            isExportable = false;
        }
        if(isExportable && (asset.isDeleted() || asset.isSelectDeleted()))
        {
            isExportable = false;
        }        
        return isExportable;        
    }
    
    /**
     * Converts the ids to SDK asset identifiers, keeping list order, and loads the assets in one
     * call without content info or container thumbnails. An empty list yields a zero-length
     * criteria array.
     */
    private Asset[] retrieveAssets(SecuritySession session, List<TeamsIdentifier> teamsIdentifiers) throws BaseTeamsException 
    {
        com.eldanex.asset.AssetIdentifier assetIdentifier[] = new com.eldanex.asset.AssetIdentifier[teamsIdentifiers.size()];
        for (int i = 0; i < assetIdentifier.length; i++) {
            assetIdentifier[i] = new com.eldanex.asset.AssetIdentifier(teamsIdentifiers.get(i).getTeamsId());
        }
        AssetDataLoadRequest assetRequest = new AssetDataLoadRequest();
        assetRequest.setLoadAssetContentInfo(false);
        assetRequest.setResolveThumbnailsForContainers(false);
  
        RetrieveAssetsCriteria criteria = new RetrieveAssetsCriteria(assetIdentifier);
        Asset sdkAssets[] =  getSdkServiceFactory().getSdkAssetServices().retrieveAssets(criteria, assetRequest, session);
        return sdkAssets;
    }

    /**
     * Builds a collection holding the assets behind an export URL id and returns its id. The asset
     * id list comes from the SDK, and object counts derived from those ids fill the collection
     * properties. The collection is cached for the session so later lookups can find it. An SDK
     * failure keeps the SDK message id and cause; collection and counting failures map to fixed
     * message keys.
     */
    public DAMObjectCollectionIdentifier getAssetsCollectionIdForExportURLId(String exportURLId, SessionIdentifier sessionId) throws ExportException, LoginException {
        ExportURLAssetsCollection exportURLAssetsCollection = new ExportURLAssetsCollection("com.eldanex.asset.Asset");
        // The id is read once, right after construction, and is set back on the collection below
        // after its element list has been filled.
        ExportURLAssetsCollectionIdentifier exportURLAssetsCollectionId = exportURLAssetsCollection.getId();
        SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
        List<TeamsIdentifier> exportURLAssetsList;
        try {
            exportURLAssetsList = getSdkServiceFactory().getSdkExportServices().retrieveAssetsForExportURLId(exportURLId, session);
        } catch (BaseTeamsException bte) {
            throw new ExportException(bte.getMessageId(), bte);
        }
        int rootContainerCount = 0;
        exportURLAssetsCollection.setExportURLId(exportURLId);
        try {
            exportURLAssetsCollection.setElementList(exportURLAssetsList);
        } catch (CollectionException ex) {
            throw new ExportException("error-invalid-collection-source");
        }
        exportURLAssetsCollection.setId(exportURLAssetsCollectionId);
        
        DAMObjectCollectionProperties exportURLCollectionProperties = new DAMObjectCollectionProperties();
        ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
        ObjectBuilderProperties properties = null;
        try {
            List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(exportURLAssetsList, helperContext);
            // The counts come from the built object identifiers, so the container, asset, user and
            // total counts reflect the kinds of those identifiers.
            properties = ObjectBuilder.countObjects(objectIdList);
        } catch (ObjectException ex) {
            throw new ExportException("error-contents-retrieval-failed");
        }
        
        exportURLCollectionProperties.setContainerCount(properties.getContainerCount());
        exportURLCollectionProperties.setObjectCount(properties.getObjectCount());
        exportURLCollectionProperties.setAssetCount(properties.getAssetCount());
        exportURLCollectionProperties.setUserCount(properties.getUserCount());
        exportURLCollectionProperties.setSourceId(exportURLAssetsCollectionId);
        // No root containers are counted here, so this property stays zero.
        exportURLCollectionProperties.setRootContainerCount(rootContainerCount);
        exportURLAssetsCollection.setProperties(exportURLCollectionProperties);
        
        // Caching happens only after the properties are set, so the cached collection carries its
        // counts.
        CacheHelper.cacheSourceCollection(exportURLAssetsCollection, sessionId);
        
        return exportURLAssetsCollectionId;
    }

    /**
     * Copies the content of the given assets into a new managed directory and returns the
     * directory's name. The directory sits in the named location DEFAULT_EXPORT_AREA, is named
     * with a random UUID and expires after the minutes given by a system setting. For example, a
     * setting of 30 makes it expire 30 minutes after this call. A non-numeric setting fails with
     * NumberFormatException from the Integer constructor, which escapes because the method throws
     * Exception.
     */
    public String stageContentToDirectory(List<AssetIdentifier> assetIds,
            SessionIdentifier loginSessionId) throws Exception
    {
        ManagedDirectoryServices managedDirectoryServices = getSdkServiceFactory().getSdkManagedDirectoryServices();
        ExportServices exportService = getSdkServiceFactory().getSdkExportServices();
        ManagedDirectory managedDir = new ManagedDirectory();
        try
        {
            SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
            managedDir.setNamedLocation("DEFAULT_EXPORT_AREA");
            Calendar expirationTime = Calendar.getInstance();
            SystemSetting timeToCleanUp = getImplFactory().getSystemServiceImpl().getSystemSetting(new SystemSettingIdentifier("ADOBE_DRIVE/CSAPPS/DOWNLOAD_FILE_CLEANUP_TIME"), loginSessionId);
            Integer minsToCleanUp = new Integer(timeToCleanUp.getValue());
            expirationTime.setTime(new Date());
            expirationTime.add(Calendar.MINUTE, minsToCleanUp);
            managedDir.setExpiration(expirationTime);
            managedDir.setDirectoryName(UUID.randomUUID().toString());
            // The directory returned by the SDK replaces the local one, so the name returned at
            // the end is the one read from that returned directory.
            managedDir = managedDirectoryServices.createManagedDirectory(managedDir, securitySession);
            List<com.eldanex.asset.AssetIdentifier> teamsIdList = new ArrayList<com.eldanex.asset.AssetIdentifier>(assetIds.size());
            List<ContentDataRequest> contentDataRequest = new ArrayList<ContentDataRequest>();
            for (AssetIdentifier assetId : assetIds)
            {
                teamsIdList.add(new com.eldanex.asset.AssetIdentifier(assetId.getIdString()));
                // One default ContentDataRequest is added per asset, so the request list is as
                // long as the id list and in the same order.
                contentDataRequest.add(new ContentDataRequest());
            }
            exportService.stageContentToDirectory(teamsIdList, contentDataRequest, managedDir, securitySession);
        }
        catch(LoginException e)
        {
            throw new ExportException("login-error");
        }
        catch(BaseTeamsException e)
        {
            // The message combines a fixed prefix with the SDK exception's message; the cause
            // itself is not attached.
            throw new ExportException("BaseTeamsException" + " + " + e.getMessage());
        }
        return managedDir.getDirectoryName();
    }
    
    /**
     * Order-preserving builder. It starts an empty job and an empty visited set and walks the root
     * ids depth-first in the order given. Unlike the flat builder, pre-gathered map entries are
     * not added up front; each one joins the job when the walk reaches its id, so the job order
     * follows the walk.
     */
    private ExportJob addAssetsToExportJob(List<ObjectIdentifier> rootIds, SecuritySession session, Map<TeamsIdentifier, AssetExportInformation> assetExportInformationMap  ) throws BaseTeamsException 
    {
        ExportJob exportJob = new ExportJob();
        exportJob.setAssetExportInformation(new ArrayList<AssetExportInformation>());
        HashSet<TeamsIdentifier> previouslyAdded = new HashSet<TeamsIdentifier>();
        if (assetExportInformationMap != null && !assetExportInformationMap.isEmpty()) {
        }
        List<TeamsIdentifier> containersAndAssets = new ArrayList<TeamsIdentifier>();
        for (ObjectIdentifier rootId:rootIds)
        {
            containersAndAssets.add(new TeamsIdentifier(rootId.getIdString()));
        }
  
        log.info("...addAssetsToExportJob>>  containersAndAssets size " +containersAndAssets.size() + " previouslyAdded "+ previouslyAdded.size());
        // The walk records newly built entries into the same map, so callers holding the map see
        // them as well.
        addAssetsToExportJob(containersAndAssets,exportJob, previouslyAdded, false, session, assetExportInformationMap);
        return exportJob;
    }
    
    
    /**
     * Recursive walk. Each id not yet visited is marked, then gets an entry reused from the map or
     * built from a freshly retrieved asset, which is added only if it passes the export check.
     * When the object is a container, its children are fetched in batches and walked before the
     * next sibling, which gives depth-first order. An id is marked before its check, so each id is
     * handled at most once even if it fails the check.
     */
    private void addAssetsToExportJob(List<TeamsIdentifier> containersAndAssets, ExportJob exportJob, HashSet <TeamsIdentifier> previouslyAdded,boolean isContainer, SecuritySession session, Map<TeamsIdentifier, AssetExportInformation> assetExportInformationMap) throws BaseTeamsException 
    {
        Set<TeamsIdentifier> keys=null;
        if(assetExportInformationMap!=null) 
        {
            keys = assetExportInformationMap.keySet();
        }
        for (TeamsIdentifier objectIdentifier : containersAndAssets)
        {
            if (!previouslyAdded.contains(objectIdentifier))
            {
                previouslyAdded.add(objectIdentifier);
                if(keys!=null  && keys.contains(objectIdentifier)){
                    // A reused map entry is added without retrieving the asset or repeating the
                    // permission check, and its own container flag decides whether children are
                    // walked.
                    AssetExportInformation assetExportInformation = assetExportInformationMap.get(objectIdentifier);
                    isContainer = assetExportInformation.isContainer();
                    exportJob.getAssetExportInformation().add(assetExportInformation);
                                    
                }else
                {
                    // Loaded with a default AssetDataLoadRequest, one SDK call per id, unlike the
                    // batch retrieval used by the flat builder.
                    Asset asset = retrieveAsset(session, objectIdentifier);
                    // True exactly when the asset has no content info, as in the flat builder.
                    Boolean setExportMasetContent = (asset.getAssetContentInfo() != null) ? false : true;
                    AssetExportInformation assetExportInformation =  new AssetExportInformation(asset.getAssetId());
                    assetExportInformation.setAssetContentType(asset.getContentType());
                    assetExportInformation.setExportMasterContent(setExportMasetContent);
                    isContainer = asset instanceof Container;
                    assetExportInformation.setContainer(isContainer);
                    // Assets lacking permission, or deleted, are left out of the job; a container's
                    // children are still walked and checked one by one.
                    boolean exportable = isExportableSDKAsset(asset, session);
                    // A container that fails the check is left out of the job, but the walk below
                    // still visits its children.
                    if (exportable)
                    {
                        exportJob.getAssetExportInformation().add(assetExportInformation);
                    }
                    // Only exportable entries are remembered in the map, so the map never carries
                    // an entry that was kept out of the job.
                    if(exportable && assetExportInformationMap!=null) 
                    {
                        assetExportInformationMap.put(objectIdentifier, assetExportInformation);
                    }                    
                    log.debug("...addAssetsToExportJob>>  asset<" + asset.getName() + ", " + isContainer + "> " + objectIdentifier + " setExportMasetContent " + setExportMasetContent +" " + asset.getContentType());
                }
               
                // The container flag here is the value set in this iteration, either from the
                // reused entry or from the retrieved asset.
                if(isContainer)
                {
                    // Walk the container's children in batches, recursing into each batch
                    List <TeamsIdentifier> children = null;
                    // The batch size also serves as the stop test: the loop continues only while a
                    // call returns exactly this many ids.
                    int chlidrenIdBatchSize  = 100;
                    int startIndex=0;
                    int endIndex=-1;
                    do
                    {
                        children =  getSdkServiceFactory().getSdkContainerServices().getChildrenIds(objectIdentifier, startIndex, endIndex, session);
                        log.debug("...addAssetsToExportJob>>  children " + children.size() + " Container "+ objectIdentifier + " previouslyAdded " + previouslyAdded.size());
                        addAssetsToExportJob(children, exportJob, previouslyAdded, true, session, assetExportInformationMap);
                        // Both indices move forward after each call. The calls use (0, -1), then
                        // (-1, 99), then (99, 199), and from there each pair is 100 higher than
                        // the last. Ids that repeat across batches are caught by the visited set.
                        startIndex = endIndex;
                        endIndex +=chlidrenIdBatchSize;
                    }while(children!=null && children.size()==chlidrenIdBatchSize);            
                }
            }else
            {
               if(log.isTraceEnabled())
               {
                    log.trace("...addAssetsToExportJob>> already previously Added : " + objectIdentifier +  " previouslyAdded " + previouslyAdded.size() + " assetExportInformationMap " + assetExportInformationMap.size());
               } 
            }
        }
    }
    
    /**
     * Loads a single asset with default load options, which the walk uses to read its content
     * info, content type, container type and permissions.
     */
    private Asset retrieveAsset(SecuritySession session, TeamsIdentifier teamsIdentifier) throws BaseTeamsException 
    {
        com.eldanex.asset.AssetIdentifier assetIdentifier = new com.eldanex.asset.AssetIdentifier(teamsIdentifier.getTeamsId());
        AssetDataLoadRequest assetRequest = new AssetDataLoadRequest();
        Asset sdkAsset =  getSdkServiceFactory().getSdkAssetServices().retrieveAsset(assetIdentifier, assetRequest, session);
        return sdkAsset;
    }   
    
    /**
     * Reads the user's preference to preserve export content order. The value used is the last
     * VALUE of the last preference element that has values; TRUE or ON in any case turns the
     * ordered walk on. Anything else, or any failure while reading or parsing, leaves it off, with
     * the failure logged.
     */
    private Boolean isExportOrderPreservedForUser(SecuritySession session)
    {
         Boolean exportFolderOrder = false;

        try {
            String loadDeeperPref = null;

            List<TeamsIdentifier> preferenceIdList = new ArrayList<TeamsIdentifier>();
            preferenceIdList.add(ExportServiceConstants.PRESERVE_EXPORT_CONTENT_ORDER_PREFERENCE_ID);

            Map<TeamsIdentifier, UserPreferenceValue> preferenceMap;

            // Fetches only the one preference id for the session's own user.
            preferenceMap = getSdkServiceFactory().getSdkUserPreferencesServices().retrieveUserPreferencesById(
                    session.getUserId(), preferenceIdList, session);
            UserPreferenceValue preserveExportOrderPrefValue = preferenceMap.get(ExportServiceConstants.PRESERVE_EXPORT_CONTENT_ORDER_PREFERENCE_ID);
            if (preserveExportOrderPrefValue != null) {
                PREFERENCE preference = UserPreferenceHelper.deserializePreference(preserveExportOrderPrefValue
                        .getValue());
                if (preference.getPREFERENCEELEMENT() != null) {
                    for (PREFERENCEELEMENT preferenceElement : preference.getPREFERENCEELEMENT()) {
                        if (preferenceElement.getPREFERENCEVALUE() != null) {
                            for (PREFERENCEVALUE preferenceValue : preferenceElement.getPREFERENCEVALUE()) {
                                // Later values overwrite earlier ones, so the last one wins; for
                                // example, values OFF then ON give ON and the ordered walk.
                                loadDeeperPref = preferenceValue.getVALUE();
                            }
                        }

                    }
                }
            }
            
            // Only the words TRUE and ON count as enabled; a value such as YES or 1 leaves
            // ordering off.
            if(loadDeeperPref.equalsIgnoreCase("TRUE") || loadDeeperPref.equalsIgnoreCase("ON"))
            {
                exportFolderOrder=true;
            }
            log.info("<<isExportOrderPreservedForUser " + exportFolderOrder + " User Preference .PRESERVE_EXPORT_CONTENT_ORDER " + loadDeeperPref);
        } catch (Exception e) {
            log.error("error while loading PRESERVE_EXPORT_CONTENT_ORDER Preference- hence setting default value: " + exportFolderOrder);
        }
        return exportFolderOrder;
    }
}
