/*
 * Stand-in for the DAM server's SDK (not the real server): one path from a tree's root down to a folder.
 */
package com.eldanex.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContainerPath implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<LightContainer> _parents = new ArrayList<LightContainer>();

    private TreeDescriptor _treeDescriptor;

    /** The folders of the path, root first. */
    public List<LightContainer> getParents() {
        return _parents;
    }

    public void setParents(List<LightContainer> parents) {
        _parents = parents;
    }

    public TreeDescriptor getTreeDescriptor() {
        return _treeDescriptor;
    }

    public void setTreeDescriptor(TreeDescriptor treeDescriptor) {
        _treeDescriptor = treeDescriptor;
    }
}
