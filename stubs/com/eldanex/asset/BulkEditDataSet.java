/*
 * Stand-in for the DAM server's SDK (not the real server): the edits to apply to many assets in
 * one call: metadata sections plus category, security, link and link type sections.
 */
package com.eldanex.asset;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkIdentifier;

public class BulkEditDataSet extends EditDataSet {

    private static final long serialVersionUID = 1L;

    /**
     * METADATA_APPEND_SECTION holds Object[]{List of asset ids, Map of field id to MetadataValue};
     * METADATA_MISC_EDIT_SECTION holds Object[]{AssetIdentifier[], MetadataField[]}.
     */
    public enum METADATA_SECTION_ID {
        METADATA_APPEND_SECTION, METADATA_MISC_EDIT_SECTION
    }

    /** Links to append, or link ids to remove. */
    public static class LinkSection implements Serializable {

        private static final long serialVersionUID = 1L;

        private EDIT_MODE _editMode;

        private Link[] _linksToBeAppended;

        private LinkIdentifier[] _linksToBeRemoved;

        public LinkSection(EDIT_MODE editMode, Link[] linksToBeAppended) {
            _editMode = editMode;
            _linksToBeAppended = linksToBeAppended;
        }

        public LinkSection(EDIT_MODE editMode, LinkIdentifier[] linksToBeRemoved) {
            _editMode = editMode;
            _linksToBeRemoved = linksToBeRemoved;
        }

        public EDIT_MODE getEditMode() {
            return _editMode;
        }

        public Link[] getLinksToBeAppended() {
            return _linksToBeAppended;
        }

        public LinkIdentifier[] getLinksToBeRemoved() {
            return _linksToBeRemoved;
        }
    }

    /** Link types whose links are removed from the assets. */
    public static class LinkTypeSection implements Serializable {

        private static final long serialVersionUID = 1L;

        private EDIT_MODE _editMode;

        private TeamsIdentifier[] _linkTypesToBeRemoved;

        public LinkTypeSection(EDIT_MODE editMode, TeamsIdentifier[] linkTypesToBeRemoved) {
            _editMode = editMode;
            _linkTypesToBeRemoved = linkTypesToBeRemoved;
        }

        public EDIT_MODE getEditMode() {
            return _editMode;
        }

        public TeamsIdentifier[] getLinkTypesToBeRemoved() {
            return _linkTypesToBeRemoved;
        }
    }

    private List<AssetIdentifier> _assetIdentifierList;

    private Map<METADATA_SECTION_ID, List<Object>> _metadata;

    private LinkSection _links;

    private LinkTypeSection _linkTypes;

    public List<AssetIdentifier> getAssetIdentifierList() {
        return _assetIdentifierList;
    }

    public void setAssetIdentifierList(List<AssetIdentifier> assetIdentifierList) {
        _assetIdentifierList = assetIdentifierList;
    }

    public Map<METADATA_SECTION_ID, List<Object>> getMetadata() {
        return _metadata;
    }

    public void setMetadata(Map<METADATA_SECTION_ID, List<Object>> metadata) {
        _metadata = metadata;
    }

    public LinkSection getLinks() {
        return _links;
    }

    public void setLinks(LinkSection links) {
        _links = links;
    }

    public LinkTypeSection getLinkTypes() {
        return _linkTypes;
    }

    public void setLinkTypes(LinkTypeSection linkTypes) {
        _linkTypes = linkTypes;
    }
}
