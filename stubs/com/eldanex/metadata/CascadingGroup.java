/*
 * Stand-in for the DAM server's SDK (not the real server): a cascading domain: levels (elements)
 * keyed by sequence from 1, each backed by a lookup domain, and the allowed combinations.
 */
package com.eldanex.metadata;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.services.MetadataServices;

public class CascadingGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _prompt;

    private Map<Integer, CascadingElement> _elementMap = new LinkedHashMap<Integer, CascadingElement>();

    private List<CascadingDomainValue> _cascadingDomainValues;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getPrompt() {
        return _prompt;
    }

    public void setPrompt(String prompt) {
        _prompt = prompt;
    }

    public Map<Integer, CascadingElement> getElementMap() {
        return _elementMap;
    }

    public void setElementMap(Map<Integer, CascadingElement> elementMap) {
        _elementMap = elementMap;
    }

    /** The combinations; a group loaded without its values reads them from the store on first use. */
    public List<CascadingDomainValue> getCascadingDomainValues() {
        if (_cascadingDomainValues == null) {
            _cascadingDomainValues = MetadataServices.getInstance().loadCascadingDomainValues(_id);
        }
        return _cascadingDomainValues;
    }

    public void setCascadingDomainValues(List<CascadingDomainValue> cascadingDomainValues) {
        _cascadingDomainValues = cascadingDomainValues;
    }
}
