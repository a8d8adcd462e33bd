/*
 * Converts a Search into a new SavedSearchSummary, turning the search id and the creator id into
 * string-based UX identifiers when present.
 */
package com.eldanex.ux.search.service.helper;

import com.eldanex.search.Search;
import com.eldanex.ux.common.bean.SearchIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;
import com.eldanex.ux.search.bean.SavedSearchSummary;

import org.apache.commons.collections.Transformer;

public class SearchToSavedSearchSummaryTransformer implements Transformer{

  @Override
  public Object transform(Object input) {
    SavedSearchSummary sss = null;
    // Null input returns null, and any other input must be a Search or the cast throws
    // ClassCastException.
    if(input != null){
      Search s = (Search)input;
      sss = new SavedSearchSummary();
      if(s.getId() != null){
        sss.setId(new SearchIdentifier(s.getId().asString()));
      }
      sss.setName(s.getName());
      sss.setDescription(s.getDescription());
      sss.setFavorite(s.isFavorite());
      // The Search public flag maps to the summary's community flag.
      sss.setCommunity(s.isPublic());

      // Both flags are always false on output, so a caller that needs either one true has to set
      // it afterwards.
      sss.setDeleteable(false);
      sss.setEditable(false);

      // A missing creator leaves the summary's creator id unset rather than wrapping null.
      if(s.getCreateUserId() != null){
        sss.setCreatorUserId(new UserIdentifier(s.getCreateUserId().asString()));
      }
      sss.setPluginId(s.getPluginId());
    }

    return sss;
  }
}
