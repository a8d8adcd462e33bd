/*
 * Stand-in for the DAM server's SDK (not the real server): what an import job gives every asset it
 * imports: categories, metadata, model, security policies and the mime type of each file.
 */
package com.eldanex.asset.imprt;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.vocabulary.Term;

public class AssetTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Term> _categories;

    private MetadataCollection _metadataCollection;

    private TeamsIdentifier _metadataModelId;

    private SecurityPolicy[] _securityPolicies;

    /** Mime type by file name. */
    private Map<String, String> _mimeTypeToFilename;

    public List<Term> getCategories() {
        return _categories;
    }

    public void setCategories(List<Term> categories) {
        _categories = categories;
    }

    public MetadataCollection getMetadataCollection() {
        return _metadataCollection;
    }

    public void setMetadataCollection(MetadataCollection metadataCollection) {
        _metadataCollection = metadataCollection;
    }

    public TeamsIdentifier getMetadataModelId() {
        return _metadataModelId;
    }

    public void setMetadataModelId(TeamsIdentifier metadataModelId) {
        _metadataModelId = metadataModelId;
    }

    public SecurityPolicy[] getSecurityPolicies() {
        return _securityPolicies;
    }

    public void setSecurityPolicies(SecurityPolicy[] securityPolicies) {
        _securityPolicies = securityPolicies;
    }

    public Map<String, String> getMimeTypeToFilename() {
        return _mimeTypeToFilename;
    }

    public void setMimeTypeToFilename(Map<String, String> mimeTypeToFilename) {
        _mimeTypeToFilename = mimeTypeToFilename;
    }
}
