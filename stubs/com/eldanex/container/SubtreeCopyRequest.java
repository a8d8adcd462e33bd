/*
 * Stand-in for the DAM server's SDK (not the real server): the options of copying a folder subtree.
 */
package com.eldanex.container;

import java.io.Serializable;
import java.util.List;

import com.eldanex.entity.TeamsNumberIdentifier;

public class SubtreeCopyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ContainerConstants.AssetCopyOption _copyAssets = ContainerConstants.AssetCopyOption.LINK_EXISTING;

    private ContainerConstants.PolicyCopyOption _copySecurityPolicies;

    private List<TeamsNumberIdentifier> _defaultPolicies;

    private ContainerConstants.SubtreeTrim _trimOption = ContainerConstants.SubtreeTrim.NONE;

    private ContainerConstants.LinkCopyOption _linkOption = ContainerConstants.LinkCopyOption.DONT_COPY;

    private boolean _createDerivedLink;

    private boolean _copyContent;

    private boolean _copyIntraLinks;

    public ContainerConstants.AssetCopyOption getCopyAssets() {
        return _copyAssets;
    }

    public void setCopyAssets(ContainerConstants.AssetCopyOption copyAssets) {
        _copyAssets = copyAssets;
    }

    public ContainerConstants.PolicyCopyOption getCopySecurityPolicies() {
        return _copySecurityPolicies;
    }

    public void setCopySecurityPolicies(ContainerConstants.PolicyCopyOption copySecurityPolicies) {
        _copySecurityPolicies = copySecurityPolicies;
    }

    public List<TeamsNumberIdentifier> getDefaultPolicies() {
        return _defaultPolicies;
    }

    public void setDefaultPolicies(List<TeamsNumberIdentifier> defaultPolicies) {
        _defaultPolicies = defaultPolicies;
    }

    public ContainerConstants.SubtreeTrim getTrimOption() {
        return _trimOption;
    }

    public void setTrimOption(ContainerConstants.SubtreeTrim trimOption) {
        _trimOption = trimOption;
    }

    public ContainerConstants.LinkCopyOption getLinkOption() {
        return _linkOption;
    }

    public void setLinkOption(ContainerConstants.LinkCopyOption linkOption) {
        _linkOption = linkOption;
    }

    public boolean isCreateDerivedLink() {
        return _createDerivedLink;
    }

    public void setCreateDerivedLink(boolean createDerivedLink) {
        _createDerivedLink = createDerivedLink;
    }

    public boolean isCopyContent() {
        return _copyContent;
    }

    public void setCopyContent(boolean copyContent) {
        _copyContent = copyContent;
    }

    public boolean isCopyIntraLinks() {
        return _copyIntraLinks;
    }

    public void setCopyIntraLinks(boolean copyIntraLinks) {
        _copyIntraLinks = copyIntraLinks;
    }
}
