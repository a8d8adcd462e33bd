/*
 * Stand-in for the DAM server's SDK (not the real server): one level of a cascading domain: its
 * sequence (from 1), the lookup domain its values come from and its prompt.
 */
package com.eldanex.metadata;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class CascadingElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private CascadingTableElementId _id;

    private int _seq;

    private TeamsIdentifier _domainId;

    private String _prompt;

    public CascadingTableElementId getId() {
        return _id;
    }

    public void setId(CascadingTableElementId id) {
        _id = id;
    }

    public int getSeq() {
        return _seq;
    }

    public void setSeq(int seq) {
        _seq = seq;
    }

    public TeamsIdentifier getDomainId() {
        return _domainId;
    }

    public void setDomainId(TeamsIdentifier domainId) {
        _domainId = domainId;
    }

    public String getPrompt() {
        return _prompt;
    }

    public void setPrompt(String prompt) {
        _prompt = prompt;
    }
}
