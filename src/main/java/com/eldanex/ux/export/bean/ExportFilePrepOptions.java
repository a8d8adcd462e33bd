/*
 * Carries the options shared by a whole export: XML inclusion flags, link traversal settings (an
 * all-types flag, the chosen link types and a level) and transformer arguments. It also holds the
 * link types, transformers and zip transformer that are offered to the user. The export service
 * uses it as both the input to saveCommonExportInfo and the result of getCommonExportInfo.
 * Accessors only store and return values, with no checks between fields.
 */
package com.eldanex.ux.export.bean;

import com.eldanex.ux.asset.bean.AssetLinkType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also serializes its lists and zipTransformer, so their element types
 * must themselves be serializable for that to succeed.
 */
public class ExportFilePrepOptions implements Serializable {
    private boolean includeManifestInXML;
    private boolean includePropertiesInXML;
    private boolean allLinkTypes;
    /**
     * Holds -1 until setLinkLevel is called; values passed in are stored without any range check.
     */
    private int linkLevel = -1;
    /**
     * List fields start as empty lists, so their getters return a non-null list unless a setter
     * was given null.
     */
    private List<AssetLinkType> chosenLinkTypes = new ArrayList();
    private List<TransformerArgumentValues> transformerArguments = new ArrayList();

    /**
     * Package-private, like availableTransformers and zipTransformer, so classes in this package
     * can reach it without the accessors.
     */
    List<AssetLinkType> availableLinkTypes = new ArrayList<AssetLinkType>();

    List<TransformerSummary> availableTransformers = new ArrayList<TransformerSummary>();

    /**
     * Unlike the lists, this starts as null and stays null until setZipTransformer is called.
     */
    TransformerSummary zipTransformer;



    public boolean isIncludeManifestInXML() {
        return this.includeManifestInXML;
    }

    public void setIncludeManifestInXML(boolean includeManifestInXML) {
        this.includeManifestInXML = includeManifestInXML;
    }

    public boolean isIncludePropertiesInXML() {
        return this.includePropertiesInXML;
    }

    public void setIncludePropertiesInXML(boolean includePropertiesInXML) {
        this.includePropertiesInXML = includePropertiesInXML;
    }

    public boolean isAllLinkTypes() {
        return this.allLinkTypes;
    }

    public void setAllLinkTypes(boolean allLinkTypes) {
        this.allLinkTypes = allLinkTypes;
    }

    public List<AssetLinkType> getChosenLinkTypes() {
        return this.chosenLinkTypes;
    }

    /**
     * Replaces the stored reference rather than copying the contents, so the caller and this
     * object share one list afterwards.
     */
    public void setChosenLinkTypes(List<AssetLinkType> linkTypeIdentifiers) {
        this.chosenLinkTypes = linkTypeIdentifiers;
    }

    public List<TransformerArgumentValues> getTransformerArguments() {
        return this.transformerArguments;
    }

    public void setTransformerArguments(List<TransformerArgumentValues> transformerArguments) {
        this.transformerArguments = transformerArguments;
    }

    public void setLinkLevel(int linkLevel) {
        this.linkLevel = linkLevel;
    }

    public int getLinkLevel() {
        return this.linkLevel;
    }

    public List<AssetLinkType> getAvailableLinkTypes() {
        return this.availableLinkTypes;
    }

    public void setAvailableLinkTypes(List<AssetLinkType> availableLinkTypes) {
        this.availableLinkTypes = availableLinkTypes;
    }

    public List<TransformerSummary> getAvailableTransformers() {
        return this.availableTransformers;
    }

    public void setAvailableTransformers(List<TransformerSummary> availableTransformers) {
        this.availableTransformers = availableTransformers;
    }

    public TransformerSummary getZipTransformer() {
        return this.zipTransformer;
    }

    public void setZipTransformer(TransformerSummary zipTransformer) {
        this.zipTransformer = zipTransformer;
    }
}
