/*
 * Stand-in for the DAM server's SDK (not the real server): the metadata service: models, their
 * categories, fields and tables, lookup domains and cascading domains, as held in the store
 * (seeded from the "metadata." keys of the data file).
 */
package com.eldanex.metadata.services;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.CascadingDomainValue;
import com.eldanex.metadata.CascadingElement;
import com.eldanex.metadata.CascadingGroup;
import com.eldanex.metadata.CascadingTableElementId;
import com.eldanex.metadata.DomainValue;
import com.eldanex.metadata.MetadataCategory;
import com.eldanex.metadata.MetadataElement;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.MetadataTable;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.metadata.admin.LookupDomain;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class MetadataServices {

    /** Store tables, each keyed by the id string. */
    public static final String MODELS = "metadata.models";
    public static final String CATEGORIES = "metadata.categories";
    public static final String FIELDS = "metadata.fields";
    public static final String TABLES = "metadata.tables";
    public static final String DOMAINS = "metadata.domains";
    public static final String CASCADES = "metadata.cascades";

    private static final MetadataServices INSTANCE = new MetadataServices();

    private MetadataServices() {
        seed();
    }

    public static MetadataServices getInstance() {
        return INSTANCE;
    }

    public MetadataModel[] retrieveAllModels(SecuritySession session) throws BaseTeamsException {
        List<MetadataModel> models = Store.get().values(MODELS);
        return models.toArray(new MetadataModel[models.size()]);
    }

    public MetadataModel retrieveModelById(TeamsIdentifier modelId, SecuritySession session) throws BaseTeamsException {
        return find(MODELS, modelId);
    }

    public MetadataCategory[] retrieveAllCategories(SecuritySession session) throws BaseTeamsException {
        List<MetadataCategory> categories = Store.get().values(CATEGORIES);
        return categories.toArray(new MetadataCategory[categories.size()]);
    }

    public MetadataCategory retrieveCategoryById(TeamsIdentifier categoryId, SecuritySession session)
        throws BaseTeamsException {
        return find(CATEGORIES, categoryId);
    }

    /** Every field definition, the fields of tables included. */
    public MetadataField[] retrieveAllFields(SecuritySession session) throws BaseTeamsException {
        List<MetadataField> fields = Store.get().values(FIELDS);
        return fields.toArray(new MetadataField[fields.size()]);
    }

    /** The definitions of the fields with these ids; unknown ids are left out. */
    public MetadataField[] retrieveFieldsByIds(TeamsIdentifier[] fieldIds, SecuritySession session)
        throws BaseTeamsException {
        Map<String, MetadataField> table = Store.get().table(FIELDS);
        List<MetadataField> fields = new ArrayList<MetadataField>();
        for (TeamsIdentifier fieldId : fieldIds) {
            MetadataField field = table.get(fieldId.asString());
            if (field != null) {
                fields.add(field);
            }
        }
        return fields.toArray(new MetadataField[fields.size()]);
    }

    public MetadataTable[] retrieveAllTables(SecuritySession session) throws BaseTeamsException {
        List<MetadataTable> tables = Store.get().values(TABLES);
        return tables.toArray(new MetadataTable[tables.size()]);
    }

    public LookupDomain retrieveDomainById(TeamsIdentifier domainId, SecuritySession session) throws BaseTeamsException {
        return find(DOMAINS, domainId);
    }

    /** Every value of the domain, the expired ones included. */
    public DomainValue[] retrieveDomainValuesForDomain(TeamsIdentifier domainId, SecuritySession session)
        throws BaseTeamsException {
        List<DomainValue> values = retrieveDomainById(domainId, session).getValues();
        return values.toArray(new DomainValue[values.size()]);
    }

    public List<DomainValue> retrieveAllExpiredDomainValuesForDomain(TeamsIdentifier domainId, SecuritySession session)
        throws BaseTeamsException {
        return new ArrayList<DomainValue>(retrieveDomainById(domainId, session).getExpiredValues());
    }

    /**
     * The domain's current (not expired) values whose field value or display value contains the
     * search string, ignoring case; with loadStartersOnly, those that start with it.
     */
    public List<DomainValue> retrieveDomainValuesBySearchString(String searchString, TeamsIdentifier domainId,
        Boolean loadStartersOnly, SecuritySession session) throws BaseTeamsException {
        LookupDomain domain = retrieveDomainById(domainId, session);
        String search = searchString == null ? "" : searchString.toLowerCase();
        boolean startersOnly = Boolean.TRUE.equals(loadStartersOnly);
        List<DomainValue> result = new ArrayList<DomainValue>();
        for (DomainValue value : domain.getValues()) {
            if (domain.getExpiredValues().contains(value)) {
                continue;
            }
            String code = String.valueOf(value.getFieldValue()).toLowerCase();
            String display = value.getDisplayValue() == null ? "" : value.getDisplayValue().toLowerCase();
            if (startersOnly ? code.startsWith(search) || display.startsWith(search)
                : code.contains(search) || display.contains(search)) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Every cascading domain by id. Without loadValues the groups carry no combinations; they
     * read them from the store when asked (CascadingGroup.getCascadingDomainValues()).
     */
    public Map<TeamsIdentifier, CascadingGroup> retrieveAllCascadingGroups(boolean loadValues,
        boolean loadValuesFromExternalDataSource, SecuritySession session) throws BaseTeamsException {
        Map<TeamsIdentifier, CascadingGroup> groups = new LinkedHashMap<TeamsIdentifier, CascadingGroup>();
        for (Object stored : Store.get().values(CASCADES)) {
            CascadingGroup group = loadValues ? (CascadingGroup) stored : withoutValues((CascadingGroup) stored);
            groups.put(group.getId(), group);
        }
        return groups;
    }

    /** The cascading domain of each of these fields that has one, keyed by field id. */
    public Map<TeamsIdentifier, CascadingGroup> retrieveCascadingGroupForMetadataField(List<TeamsIdentifier> fieldIds,
        SecuritySession session) throws BaseTeamsException {
        Map<String, MetadataField> fields = Store.get().table(FIELDS);
        Map<TeamsIdentifier, CascadingGroup> groups = new LinkedHashMap<TeamsIdentifier, CascadingGroup>();
        for (TeamsIdentifier fieldId : fieldIds) {
            MetadataField field = fields.get(fieldId.asString());
            if (field != null && field.getCascadingGroupId() != null) {
                groups.put(fieldId, (CascadingGroup) find(CASCADES, field.getCascadingGroupId()));
            }
        }
        return groups;
    }

    /**
     * The distinct domain values of one level among the combinations that agree with the selected
     * values (field values keyed by level id) of the other levels.
     */
    public List<DomainValue> retrieveCascadingElementDomainValue(TeamsIdentifier groupId,
        CascadingTableElementId elementId, Map<CascadingTableElementId, Object> selectedValues,
        SecuritySession session) throws BaseTeamsException {
        CascadingGroup group = find(CASCADES, groupId);
        int seq = seqOf(group, elementId);
        Set<DomainValue> values = new LinkedHashSet<DomainValue>();
        for (CascadingDomainValue combination : matching(group, selectedValues)) {
            DomainValue value = combination.getElementValues().get(seq);
            if (value != null) {
                values.add(value);
            }
        }
        return new ArrayList<DomainValue>(values);
    }

    /** The field values ("code^code...") of the combinations that agree with the selected values. */
    public List<String> retrieveFieldValuesOfCascadingDomain(TeamsIdentifier groupId,
        Map<CascadingTableElementId, Object> selectedValues, SecuritySession session) throws BaseTeamsException {
        List<String> fieldValues = new ArrayList<String>();
        for (CascadingDomainValue combination : matching((CascadingGroup) find(CASCADES, groupId), selectedValues)) {
            fieldValues.add(combination.getFieldValue().toString());
        }
        return fieldValues;
    }

    /** The stored combinations of a cascading domain (empty for an unknown id). */
    public List<CascadingDomainValue> loadCascadingDomainValues(TeamsIdentifier groupId) {
        CascadingGroup group = groupId == null ? null : Store.get().<String, CascadingGroup>table(CASCADES).get(groupId.asString());
        return group == null ? new ArrayList<CascadingDomainValue>()
            : new ArrayList<CascadingDomainValue>(group.getCascadingDomainValues());
    }

    /** The table definition that has a field with this id, or null. */
    public MetadataTable findTableOfField(TeamsIdentifier fieldId) {
        for (Object table : Store.get().values(TABLES)) {
            if (((MetadataTable) table).findElementById(fieldId) != null) {
                return (MetadataTable) table;
            }
        }
        return null;
    }

    private List<CascadingDomainValue> matching(CascadingGroup group, Map<CascadingTableElementId, Object> selectedValues)
        throws BaseTeamsException {
        List<CascadingDomainValue> result = new ArrayList<CascadingDomainValue>();
        for (CascadingDomainValue combination : group.getCascadingDomainValues()) {
            boolean matches = true;
            if (selectedValues != null) {
                for (Map.Entry<CascadingTableElementId, Object> selected : selectedValues.entrySet()) {
                    DomainValue value = combination.getElementValues().get(seqOf(group, selected.getKey()));
                    if (value == null || selected.getValue() == null
                        || !String.valueOf(value.getFieldValue()).equals(selected.getValue().toString())) {
                        matches = false;
                        break;
                    }
                }
            }
            if (matches) {
                result.add(combination);
            }
        }
        return result;
    }

    private int seqOf(CascadingGroup group, CascadingTableElementId elementId) throws BaseTeamsException {
        for (CascadingElement element : group.getElementMap().values()) {
            if (element.getId().equals(elementId)) {
                return element.getSeq();
            }
        }
        throw new BaseTeamsException("object-not-found");
    }

    private CascadingGroup withoutValues(CascadingGroup stored) {
        CascadingGroup group = new CascadingGroup();
        group.setId(stored.getId());
        group.setPrompt(stored.getPrompt());
        group.setElementMap(stored.getElementMap());
        return group;
    }

    @SuppressWarnings("unchecked")
    private <T> T find(String tableName, TeamsIdentifier id) throws BaseTeamsException {
        Object found = id == null ? null : Store.get().table(tableName).get(id.asString());
        if (found == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return (T) found;
    }

    // --- seeding from the data file ---

    private void seed() {
        Store store = Store.get();
        Map<String, Object> domains = store.table(DOMAINS);
        for (String id : store.names("metadata.domain")) {
            String key = "metadata.domain." + id;
            LookupDomain domain = new LookupDomain();
            domain.setId(new TeamsIdentifier(id));
            domain.setName(store.data(key + ".name", id));
            List<String> expired = store.dataList(key + ".expired");
            for (String item : store.dataList(key + ".values")) {
                int colon = item.indexOf(':');
                String code = colon < 0 ? item : item.substring(0, colon);
                DomainValue value = new DomainValue(code, colon < 0 ? code : item.substring(colon + 1));
                domain.getValues().add(value);
                if (expired.contains(code)) {
                    domain.getExpiredValues().add(value);
                }
            }
            domains.put(id, domain);
        }

        Map<String, Object> cascades = store.table(CASCADES);
        for (String id : store.names("metadata.cascade")) {
            String key = "metadata.cascade." + id;
            CascadingGroup group = new CascadingGroup();
            group.setId(new TeamsIdentifier(id));
            group.setPrompt(store.data(key + ".prompt", id));
            List<LookupDomain> levelDomains = new ArrayList<LookupDomain>();
            int seq = 0;
            for (String level : store.dataList(key + ".levels")) {
                String domainId = level.contains(":") ? level.substring(0, level.indexOf(':')) : level;
                CascadingElement element = new CascadingElement();
                element.setSeq(++seq);
                element.setId(new CascadingTableElementId(id + "." + seq));
                element.setDomainId(new TeamsIdentifier(domainId));
                element.setPrompt(level.contains(":") ? level.substring(level.indexOf(':') + 1) : null);
                group.getElementMap().put(seq, element);
                levelDomains.add((LookupDomain) domains.get(domainId));
            }
            List<CascadingDomainValue> combinations = new ArrayList<CascadingDomainValue>();
            for (String fieldValue : store.dataList(key + ".values")) {
                CascadingDomainValue combination = new CascadingDomainValue();
                combination.setFieldValue(fieldValue);
                String[] codes = fieldValue.split("\\^");
                for (int i = 0; i < codes.length && i < levelDomains.size(); i++) {
                    DomainValue value = new DomainValue(codes[i], codes[i]);
                    if (levelDomains.get(i) != null) {
                        int index = levelDomains.get(i).getValues().indexOf(value);
                        value = index < 0 ? value : levelDomains.get(i).getValues().get(index);
                    }
                    combination.getElementValues().put(i + 1, value);
                }
                combinations.add(combination);
            }
            group.setCascadingDomainValues(combinations);
            cascades.put(id, group);
        }

        // Tables first, so that their fields are made as table fields.
        Map<String, MetadataTable> tablesByField = new LinkedHashMap<String, MetadataTable>();
        Map<String, Object> tables = store.table(TABLES);
        for (String id : store.names("metadata.table")) {
            MetadataTable table = new MetadataTable(new TeamsIdentifier(id), store.data("metadata.table." + id + ".name", id));
            for (String fieldId : store.dataList("metadata.table." + id + ".fields")) {
                tablesByField.put(fieldId, table);
            }
            tables.put(id, table);
        }

        Map<String, Object> fields = store.table(FIELDS);
        for (String id : store.names("metadata.field")) {
            String key = "metadata.field." + id;
            MetadataTable table = tablesByField.get(id);
            MetadataField field = table == null ? new MetadataField() : new MetadataTableField();
            field.setId(new TeamsIdentifier(id));
            field.setName(store.data(key + ".name", id));
            field.setDataType(store.data(key + ".type", "CHAR"));
            field.setDataLength(Integer.parseInt(store.data(key + ".length", "0")));
            field.setRequired(Boolean.parseBoolean(store.data(key + ".required", "false")));
            if (store.data(key + ".domain") != null) {
                field.setDomained(true);
                field.setDomainId(new TeamsIdentifier(store.data(key + ".domain")));
            }
            if (store.data(key + ".cascade") != null) {
                field.setCascadingGroupId(new TeamsIdentifier(store.data(key + ".cascade")));
            }
            if (table != null) {
                table.addMetadataElement((MetadataTableField) field);
            }
            fields.put(id, field);
        }

        Map<String, Object> categories = store.table(CATEGORIES);
        for (String id : store.names("metadata.category")) {
            MetadataCategory category = new MetadataCategory();
            category.setId(new TeamsIdentifier(id));
            category.setName(store.data("metadata.category." + id + ".name", id));
            for (String elementId : store.dataList("metadata.category." + id + ".elements")) {
                Object element = tables.containsKey(elementId) ? tables.get(elementId) : fields.get(elementId);
                if (element != null) {
                    category.getMetadataElementList().add((MetadataElement) element);
                }
            }
            categories.put(id, category);
        }

        Map<String, Object> models = store.table(MODELS);
        for (String id : store.names("metadata.model")) {
            String key = "metadata.model." + id;
            MetadataModel model = new MetadataModel();
            model.setId(new TeamsIdentifier(id));
            model.setName(store.data(key + ".name", id));
            model.setLegacyId(Integer.parseInt(store.data(key + ".legacyId", "0")));
            model.setObjectType(store.data(key + ".objectType"));
            List<MetadataCategory> modelCategories = new ArrayList<MetadataCategory>();
            for (String categoryId : store.dataList(key + ".categories")) {
                if (categories.get(categoryId) != null) {
                    modelCategories.add((MetadataCategory) categories.get(categoryId));
                }
            }
            model.setCategories(modelCategories.toArray(new MetadataCategory[modelCategories.size()]));
            models.put(id, model);
        }
    }
}
