/*
 * Stand-in for the DAM server's SDK (not the real server): assigns vocabulary terms to stored
 * assets and takes them off again.
 */
package com.eldanex.asset.vocabulary.services;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.vocabulary.Term;
import com.eldanex.vocabulary.services.VocabularyServices;

public class AssetVocabularyServices {

    private static final AssetVocabularyServices INSTANCE = new AssetVocabularyServices();

    public static AssetVocabularyServices getInstance() {
        return INSTANCE;
    }

    private static List<Term> terms(TeamsIdentifier[] termIds, SecuritySession session) throws BaseTeamsException {
        List<Term> terms = new ArrayList<Term>();
        for (TeamsIdentifier termId : termIds) {
            terms.add(VocabularyServices.getInstance().retrieveTermById(termId, null, session));
        }
        return terms;
    }

    public void assignVocabularyTermsToAssets(AssetIdentifier[] assetIds, TeamsIdentifier[] termIds,
        SecuritySession session) throws BaseTeamsException {
        List<Term> terms = terms(termIds, session);
        for (Asset asset : AssetServices.getInstance().getEditableAssets(assetIds, session)) {
            for (Term term : terms) {
                asset.addVocabTerm(term);
            }
            AssetServices.getInstance().touch(asset, session);
        }
    }

    public void replaceVocabularyTermsOnAssets(AssetIdentifier[] assetIds, TeamsIdentifier[] termIds,
        SecuritySession session) throws BaseTeamsException {
        List<Term> terms = terms(termIds, session);
        for (Asset asset : AssetServices.getInstance().getEditableAssets(assetIds, session)) {
            asset.setVocabTermList(new ArrayList<Term>(terms));
            AssetServices.getInstance().touch(asset, session);
        }
    }

    public void unassignVocabularyTermsFromAssets(AssetIdentifier[] assetIds, TeamsIdentifier[] termIds,
        SecuritySession session) throws BaseTeamsException {
        for (Asset asset : AssetServices.getInstance().getEditableAssets(assetIds, session)) {
            for (TeamsIdentifier termId : termIds) {
                asset.getVocabTermList().removeIf(
                    term -> term.getTermId() != null && term.getTermId().asString().equals(termId.asString()));
            }
            AssetServices.getInstance().touch(asset, session);
        }
    }
}
