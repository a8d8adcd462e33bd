/*
 * Stand-in for the DAM server's SDK (not the real server): a vocabulary term (category), with its
 * place in the term tree ("A:B:C" path) and the related data a TermDataRequest loads.
 */
package com.eldanex.vocabulary;

import java.io.Serializable;
import java.util.List;

import com.eldanex.entity.TeamsNumberIdentifier;

public class Term implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsNumberIdentifier _termId;

    private String _name;

    private String _description;

    private String _path;

    private List<TeamsNumberIdentifier> _pathIdsList;

    private Term _parentTerm;

    private List<Term> _childTermList;

    private List<Term> _synonymTermList;

    private List<Term> _relatedTermList;

    private int _associatedAssetCount = -1;

    private int _childCount = -1;

    public Term() {
    }

    public Term(TeamsNumberIdentifier termId) {
        _termId = termId;
    }

    public TeamsNumberIdentifier getTermId() {
        return _termId;
    }

    public void setTermId(TeamsNumberIdentifier termId) {
        _termId = termId;
    }

    public TeamsNumberIdentifier getId() {
        return _termId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    /** The names from the root term down to this one, joined by ':'. */
    public String getPath() {
        return _path;
    }

    public void setPath(String path) {
        _path = path;
    }

    /** The ids from the root term down to this one. */
    public List<TeamsNumberIdentifier> getPathIdsList() {
        return _pathIdsList;
    }

    public void setPathIdsList(List<TeamsNumberIdentifier> pathIdsList) {
        _pathIdsList = pathIdsList;
    }

    public Term getParentTerm() {
        return _parentTerm;
    }

    public void setParentTerm(Term parentTerm) {
        _parentTerm = parentTerm;
    }

    public List<Term> getChildTermList() {
        return _childTermList;
    }

    public void setChildTermList(List<Term> childTermList) {
        _childTermList = childTermList;
    }

    public List<Term> getSynonymTermList() {
        return _synonymTermList;
    }

    public void setSynonymTermList(List<Term> synonymTermList) {
        _synonymTermList = synonymTermList;
    }

    public List<Term> getRelatedTermList() {
        return _relatedTermList;
    }

    public void setRelatedTermList(List<Term> relatedTermList) {
        _relatedTermList = relatedTermList;
    }

    public Term[] getRelatedTerms() {
        return _relatedTermList == null ? null : _relatedTermList.toArray(new Term[0]);
    }

    /** The number of assets carrying this term; -1 when not loaded. */
    public int getAssociatedAssetCount() {
        return _associatedAssetCount;
    }

    public void setAssociatedAssetCount(int associatedAssetCount) {
        _associatedAssetCount = associatedAssetCount;
    }

    /** The number of child terms; -1 when not loaded. */
    public int getChildCount() {
        return _childCount;
    }

    public void setChildCount(int childCount) {
        _childCount = childCount;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Term && _termId != null && _termId.equals(((Term) other)._termId);
    }

    @Override
    public int hashCode() {
        return _termId == null ? 0 : _termId.hashCode();
    }
}
