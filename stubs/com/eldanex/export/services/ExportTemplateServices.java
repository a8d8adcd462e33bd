/*
 * Stand-in for the DAM server's SDK (not the real server): the delivery and file handling
 * templates (seeded from the data file) an export job may use, its transformers, and the size of
 * a staged export.
 */
package com.eldanex.export.services;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.context.ExportJobProcessContext;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.ExportJob;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.export.templates.DeliveryTemplateDescriptor;
import com.eldanex.export.templates.FileHandlingTemplateDescriptor;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.transformer.TransformerInfo;
import com.eldanex.transformer.TransformerInstance;
import com.eldanex.transformer.services.TransformerServices;

public class ExportTemplateServices {

    /** DeliveryTemplate by id string. */
    public static final String DELIVERY_TEMPLATES = "export.deliveryTemplates";

    /** FileHandlingTemplateDescriptor by id string. */
    public static final String FILE_HANDLING_TEMPLATES = "export.fileHandlingTemplates";

    private static final ExportTemplateServices INSTANCE = new ExportTemplateServices();

    public static ExportTemplateServices getInstance() {
        return INSTANCE;
    }

    /**
     * Delivery templates: export.delivery.KEY.id, .name, .fileHandling (the key of a file
     * handling template it always uses) and argument lines as a transformer's
     * (TransformerServices.readInfo); file handling templates: export.fileHandling.KEY.id, .name.
     */
    private ExportTemplateServices() {
        Store store = Store.get();
        for (String key : store.names("export.fileHandling")) {
            FileHandlingTemplateDescriptor template = new FileHandlingTemplateDescriptor(new TeamsIdentifier(
                    store.data("export.fileHandling." + key + ".id")), store.data("export.fileHandling." + key + ".name"));
            store.table(FILE_HANDLING_TEMPLATES).put(template.getId().asString(), template);
        }
        for (String key : store.names("export.delivery")) {
            String prefix = "export.delivery." + key;
            TransformerInfo info = TransformerServices.readInfo(prefix);
            DeliveryTemplate template = new DeliveryTemplate();
            template.setId(info.getId());
            template.setName(info.getName());
            template.setAttributeValues(TransformerServices.readValues(prefix));
            String fileHandling = store.data(prefix + ".fileHandling");
            if (fileHandling != null) {
                template.setDefaultFileHandlingTemplate(new TeamsIdentifier(
                        store.data("export.fileHandling." + fileHandling + ".id")));
            }
            store.table(DELIVERY_TEMPLATES).put(template.getId().asString(), template);
        }
    }

    /** The delivery templates an export job may use (every stored one). */
    public List<DeliveryTemplateDescriptor> retrieveDeliveryTemplateDescriptors(ExportJob exportJob,
            SecuritySession session) throws BaseTeamsException {
        List<DeliveryTemplateDescriptor> result = new ArrayList<DeliveryTemplateDescriptor>();
        for (DeliveryTemplate template : Store.get().<DeliveryTemplate>values(DELIVERY_TEMPLATES)) {
            result.add(new DeliveryTemplateDescriptor(template));
        }
        return result;
    }

    /** The file handling templates an export job may use (every stored one). */
    public List<FileHandlingTemplateDescriptor> retrieveFileHandlingTemplateDescriptors(ExportJob exportJob,
            SecuritySession session) throws BaseTeamsException {
        return Store.get().<FileHandlingTemplateDescriptor>values(FILE_HANDLING_TEMPLATES);
    }

    public DeliveryTemplate retrieveDeliveryTemplate(TeamsIdentifier id, SecuritySession session)
            throws BaseTeamsException {
        DeliveryTemplate template = Store.get().<String, DeliveryTemplate>table(DELIVERY_TEMPLATES).get(id.asString());
        if (template == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return template;
    }

    public TransformerInstance retrieveTransformerInstance(TeamsIdentifier id, SecuritySession session)
            throws BaseTeamsException {
        TransformerServices.getInstance(); // seeds the transformers on first use
        TransformerInstance instance = Store.get().<String, TransformerInstance>table(TransformerServices.INSTANCES)
                .get(id.asString());
        if (instance == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return instance;
    }

    /** The size in bytes of what an export job staged in its managed directory (of the same id). */
    public Long getExportJobSize(ProcessInstanceId processId, SecuritySession session) throws BaseTeamsException {
        ProcessInstance instance = Store.get().<String, ProcessInstance>table("processes").get(processId.getId());
        if (instance == null || !(instance.getProcessInstanceContext() instanceof ExportJobProcessContext)) {
            throw new BaseTeamsException("object-not-found");
        }
        File folder = new File(ManagedDirectoryServices.getInstance().retrieveManagedDirectory(
                new TeamsIdentifier(processId.getId()), session).getFullyQualifiedPath());
        return folder.isDirectory() ? FileUtils.sizeOfDirectory(folder) : 0L;
    }
}
