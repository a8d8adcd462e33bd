/*
 * Stand-in for the DAM server's SDK (not the real server): the transformers (their definitions and
 * configured instances), seeded from the data file, and the searches on them.
 */
package com.eldanex.transformer.services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.transformer.ArgumentDisplay;
import com.eldanex.transformer.TransformerArgument;
import com.eldanex.transformer.TransformerArgumentValue;
import com.eldanex.transformer.TransformerConstants;
import com.eldanex.transformer.TransformerInfo;
import com.eldanex.transformer.TransformerInstance;
import com.eldanex.transformer.TransformerInstanceValue;
import com.eldanex.transformer.TransformerProperties;

public class TransformerServices {

    /** TransformerInfo by id string; delivery templates have theirs here too. */
    public static final String INFOS = "transformer.infos";

    /** TransformerInstance by id string (the id of its TransformerInfo). */
    public static final String INSTANCES = "transformer.instances";

    private static final TransformerServices INSTANCE = new TransformerServices();

    public static TransformerServices getInstance() {
        return INSTANCE;
    }

    private TransformerServices() {
        for (String key : Store.get().names("transformer")) {
            TransformerInfo info = readInfo("transformer." + key);
            TransformerInstance instance = new TransformerInstance();
            instance.setId(info.getId());
            instance.setName(info.getName());
            instance.setAttributeValues(readValues("transformer." + key));
            Store.get().table(INSTANCES).put(info.getId().asString(), instance);
        }
    }

    /** The transformer of the given id: a copy, as callers sort its arguments. */
    public TransformerInfo retrieveTransformerInfoById(TeamsIdentifier id, SecuritySession session)
            throws BaseTeamsException {
        TransformerInfo stored = Store.get().<String, TransformerInfo>table(INFOS).get(id.asString());
        if (stored == null) {
            throw new BaseTeamsException("object-not-found");
        }
        TransformerInfo copy = new TransformerInfo();
        copy.setId(stored.getId());
        copy.setName(stored.getName());
        copy.setTransformerType(stored.getTransformerType());
        copy.setContentTypes(new ArrayList<String>(stored.getContentTypes()));
        copy.setExportTransformer(stored.isExportTransformer());
        copy.setArguments(new ArrayList<TransformerArgument>(stored.getArguments()));
        return copy;
    }

    /**
     * The instances whose transformer is of the asked type, accepts one of the asked content types
     * (a transformer with no content types accepts any) and, if asked, is offered for export.
     */
    public List<TransformerInstance> retrieveTransformerInstancesByProperty(TransformerProperties properties,
            SecuritySession session) throws BaseTeamsException {
        Map<String, TransformerInfo> infos = Store.get().table(INFOS);
        List<TransformerInstance> result = new ArrayList<TransformerInstance>();
        for (TransformerInstance instance : Store.get().<TransformerInstance>values(INSTANCES)) {
            TransformerInfo info = infos.get(instance.getId().asString());
            if (properties.getTransformerType() != null && properties.getTransformerType() != info.getTransformerType()) {
                continue;
            }
            if (properties.isExportTransformerOnly() && !info.isExportTransformer()) {
                continue;
            }
            if (properties.getContentTypes() != null && !info.getContentTypes().isEmpty()
                    && Collections.disjoint(info.getContentTypes(), Arrays.asList(properties.getContentTypes()))) {
                continue;
            }
            result.add(instance);
        }
        return result;
    }

    /**
     * Reads a transformer definition from the data file and stores it: prefix.id, .name, .type
     * (JOB or ASSET), .contentTypes, .export and one prefix.arg.NUMBER line per argument:
     * name|option type|display|required|default|choices (name:value;name:value).
     */
    public static TransformerInfo readInfo(String prefix) {
        Store store = Store.get();
        TransformerInfo info = new TransformerInfo();
        info.setId(new TeamsIdentifier(store.data(prefix + ".id")));
        info.setName(store.data(prefix + ".name"));
        String type = store.data(prefix + ".type");
        info.setTransformerType(type == null ? null : TransformerConstants.TRANSFORMER_TYPE.valueOf(type));
        info.setContentTypes(store.dataList(prefix + ".contentTypes"));
        info.setExportTransformer(Boolean.parseBoolean(store.data(prefix + ".export")));
        for (Map.Entry<String, String> line : store.section(prefix + ".arg").entrySet()) {
            String[] fields = (line.getValue() + "|||||").split("\\|", -1);
            int number = Integer.parseInt(line.getKey());
            TransformerArgument argument = new TransformerArgument();
            argument.setId(new TeamsIdentifier(info.getId().asString() + ".ARG" + number));
            argument.setArgumentNumber(number);
            argument.setGuiNumber(number);
            argument.setName(fields[0]);
            argument.setOptionType(TransformerArgument.OptionType.fromValue(fields[1]));
            argument.setDisplay(ArgumentDisplay.fromValue(fields[2]));
            argument.setRequired(Boolean.parseBoolean(fields[3]));
            argument.setDefaultValue(fields[4].length() == 0 ? null : fields[4]);
            for (String choice : fields[5].split(";")) {
                if (choice.contains(":")) {
                    argument.getValues().add(new TransformerArgumentValue(choice.substring(0, choice.indexOf(':')),
                            choice.substring(choice.indexOf(':') + 1)));
                }
            }
            info.getArguments().add(argument);
        }
        store.table(INFOS).put(info.getId().asString(), info);
        return info;
    }

    /** An instance's own argument values: prefix.value.NUMBER lines. */
    public static List<TransformerInstanceValue> readValues(String prefix) {
        List<TransformerInstanceValue> values = new ArrayList<TransformerInstanceValue>();
        for (Map.Entry<String, String> line : Store.get().section(prefix + ".value").entrySet()) {
            values.add(new TransformerInstanceValue(Integer.parseInt(line.getKey()), line.getValue()));
        }
        return values;
    }
}
