/*
 * Converts a SavedSearchSummary into a new Search for callers that use the commons-collections
 * Transformer interface, copying the name, the description, the flags, the plugin id and any ids
 * that are present.
 */
package com.eldanex.ux.search.service.helper;

import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.search.Search;
import com.eldanex.user.UserIdentifier;
import com.eldanex.ux.search.bean.SavedSearchSummary;

import org.apache.commons.collections.Transformer;

public class SavedSearchSummaryToSearchTransformer implements Transformer{

  @Override
  public Object transform(Object input) {

    Search s = null;
    // Null input returns null rather than an empty Search, and any other input must be a
    // SavedSearchSummary or the cast throws ClassCastException.
    if(input != null){
      SavedSearchSummary sss = (SavedSearchSummary)input;
      s = new Search();
      if(sss.getId() != null){
        // The id string must parse as a decimal long, so "42" becomes 42, while a non-numeric
        // string makes Long.parseLong throw NumberFormatException.
        s.setId(new TeamsNumberIdentifier(Long.parseLong(sss.getId().getIdString())));
      }
      s.setName(sss.getName());
      s.setDescription(sss.getDescription());
      s.setFavorite(sss.isFavorite());
      s.setPublic(sss.isCommunity());
      s.setPluginId(sss.getPluginId());

      if(sss.getCreatorUserId() != null){
        s.setCreateUserId(new UserIdentifier(sss.getCreatorUserId().getIdString()));
      }
    }

    return s;
  }

}
