/*
 * Stand-in for the DAM server's SDK (not the real server): the vocabulary term tree, seeded from
 * the data file (keys vocabulary.<numeric id>.name / .description / .parent / .related /
 * .synonyms), and the counts of the stored assets that carry each term.
 */
package com.eldanex.vocabulary.services;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.eldanex.asset.Asset;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.vocabulary.Term;
import com.eldanex.vocabulary.TermDataRequest;

public class VocabularyServices {

    private static final VocabularyServices INSTANCE = new VocabularyServices();

    public static VocabularyServices getInstance() {
        return INSTANCE;
    }

    private static String data(String id, String key) {
        return Store.get().data("vocabulary." + id + "." + key);
    }

    private static boolean exists(String id) {
        return data(id, "name") != null;
    }

    private static List<String> allIds() {
        return Store.get().names("vocabulary");
    }

    private static List<String> childIds(String id) {
        List<String> children = new ArrayList<String>();
        for (String other : allIds()) {
            if (id.equals(data(other, "parent"))) {
                children.add(other);
            }
        }
        return children;
    }

    /** The term with its name, description, path, parent chain and child count. */
    private Term basic(String id) {
        Term term = new Term(new TeamsNumberIdentifier(Long.valueOf(id)));
        term.setName(data(id, "name"));
        term.setDescription(data(id, "description"));
        List<String> names = new ArrayList<String>();
        List<TeamsNumberIdentifier> pathIds = new ArrayList<TeamsNumberIdentifier>();
        for (String at = id; at != null && exists(at); at = data(at, "parent")) {
            names.add(0, data(at, "name"));
            pathIds.add(0, new TeamsNumberIdentifier(Long.valueOf(at)));
        }
        term.setPath(String.join(":", names));
        term.setPathIdsList(pathIds);
        String parent = data(id, "parent");
        term.setParentTerm(parent == null || !exists(parent) ? null : basic(parent));
        term.setChildCount(childIds(id).size());
        return term;
    }

    private Term build(String id, TermDataRequest request) {
        Term term = basic(id);
        if (request == null) {
            return term;
        }
        if (request.isLoadChildren()) {
            List<Term> children = new ArrayList<Term>();
            for (String child : childIds(id)) {
                children.add(basic(child));
            }
            term.setChildTermList(children);
        }
        if (request.isLoadSynonyms()) {
            term.setSynonymTermList(basics(Store.get().dataList("vocabulary." + id + ".synonyms")));
        }
        if (request.isLoadRelatedTerms()) {
            term.setRelatedTermList(basics(Store.get().dataList("vocabulary." + id + ".related")));
        }
        if (request.isLoadAssetCount()) {
            term.setAssociatedAssetCount((int) count(id, false, false));
        }
        return term;
    }

    private List<Term> basics(List<String> ids) {
        List<Term> terms = new ArrayList<Term>();
        for (String id : ids) {
            if (exists(id)) {
                terms.add(basic(id));
            }
        }
        return terms;
    }

    private static List<Term> limit(List<Term> terms, TermDataRequest request) {
        Integer max = request == null ? null : request.getMaxResults();
        return max != null && max > 0 && terms.size() > max ? new ArrayList<Term>(terms.subList(0, max)) : terms;
    }

    /** The stored assets that carry the term, leaving out deleted ones and old versions on request. */
    private long count(String id, boolean excludeDeleted, boolean excludeOldVersions) {
        long count = 0;
        for (Asset asset : Store.get().<Asset>values(AssetServices.ASSETS)) {
            if ((excludeDeleted && asset.isDeleted()) || (excludeOldVersions && !asset.isLatestVersion())) {
                continue;
            }
            for (Term term : asset.getVocabTermList()) {
                if (term.getTermId() != null && term.getTermId().asString().equals(id)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /** The term of the id with its name, path and parents; fails when there is none. */
    public Term retrieveTermById(TeamsIdentifier termId, TermDataRequest request, SecuritySession session)
        throws BaseTeamsException {
        if (termId == null || !exists(termId.asString())) {
            throw new BaseTeamsException("object-not-found");
        }
        return build(termId.asString(), request);
    }

    /** The terms of the ids, in order; ids of no stored term are left out. */
    public List<Term> retrieveTermsById(List<TeamsNumberIdentifier> termIds, TermDataRequest request,
        SecuritySession session) throws BaseTeamsException {
        List<Term> terms = new ArrayList<Term>();
        for (TeamsNumberIdentifier termId : termIds) {
            if (exists(termId.asString())) {
                terms.add(build(termId.asString(), request));
            }
        }
        return terms;
    }

    public List<Term> retrieveRootTerms(TermDataRequest request, SecuritySession session) throws BaseTeamsException {
        List<Term> roots = new ArrayList<Term>();
        for (String id : allIds()) {
            String parent = data(id, "parent");
            if (parent == null || !exists(parent)) {
                roots.add(build(id, request));
            }
        }
        return limit(roots, request);
    }

    /** The term whose path of names matches; the names may be separated by '/' or ':'. */
    public Term retrieveTermByPath(String path, TermDataRequest request, SecuritySession session)
        throws BaseTeamsException {
        String wanted = path == null ? "" : path.replace('/', ':');
        while (wanted.startsWith(":")) {
            wanted = wanted.substring(1);
        }
        for (String id : allIds()) {
            if (basic(id).getPath().equalsIgnoreCase(wanted)) {
                return build(id, request);
            }
        }
        throw new BaseTeamsException("object-not-found");
    }

    /** The terms whose name starts with (loadStartersOnly) or else contains the text, ignoring case. */
    public List<Term> retrieveTermsBySearchString(String searchString, TermDataRequest request,
        Boolean loadStartersOnly, SecuritySession session) throws BaseTeamsException {
        String text = searchString == null ? "" : searchString.toLowerCase();
        List<Term> terms = new ArrayList<Term>();
        for (String id : allIds()) {
            String name = data(id, "name").toLowerCase();
            if (Boolean.TRUE.equals(loadStartersOnly) ? name.startsWith(text) : name.contains(text)) {
                terms.add(build(id, request));
            }
        }
        return limit(terms, request);
    }

    public Long retrieveNumberOfAssetsAssignedToTermWithFilters(TeamsIdentifier termId, boolean excludeDeleted,
        boolean excludeOldVersions, SecuritySession session) throws BaseTeamsException {
        retrieveTermById(termId, null, session);
        return count(termId.asString(), excludeDeleted, excludeOldVersions);
    }

    public Map<TeamsIdentifier, Long> retrieveNumberOfAssetsAssignedToTermsWithFilters(TeamsIdentifier[] termIds,
        boolean excludeDeleted, boolean excludeOldVersions, SecuritySession session) throws BaseTeamsException {
        Map<TeamsIdentifier, Long> counts = new LinkedHashMap<TeamsIdentifier, Long>();
        for (TeamsIdentifier termId : termIds) {
            counts.put(termId, retrieveNumberOfAssetsAssignedToTermWithFilters(termId, excludeDeleted,
                excludeOldVersions, session));
        }
        return counts;
    }
}
