package com.eldanex.ux.search.transformer;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.SearchFilter;
import com.eldanex.search.SearchMetadataCondition;
import com.eldanex.search.SearchScalarCondition;
import com.eldanex.ux.common.bean.SearchRelationalOperatorIdentifier;
import com.eldanex.ux.search.bean.SearchRelationalOperator;
import com.eldanex.ux.search.service.SearchServiceConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchServiceTransformer {

  /**
   * Copies an SDK relational operator into the UX bean. The argument and its id must not be null,
   * or this throws NullPointerException.
   */
  public static SearchRelationalOperator transformSdkSearchRelationalOperatorToUx(com.eldanex.search.SearchRelationalOperator sdkSearchRelationalOperator) {

    SearchRelationalOperator searchRelationalOperator = new SearchRelationalOperator();
    searchRelationalOperator.setId(new SearchRelationalOperatorIdentifier(sdkSearchRelationalOperator.getId().getTeamsId()));
    searchRelationalOperator.setName(sdkSearchRelationalOperator.getName());
    searchRelationalOperator.setDatatype(sdkSearchRelationalOperator.getDatatype());
    searchRelationalOperator.setDisplaySequence(sdkSearchRelationalOperator.getDisplaySequence());
    searchRelationalOperator.setExpectedValueCount(sdkSearchRelationalOperator.getExpectedValueCount());
    searchRelationalOperator.setSqlExpression(sdkSearchRelationalOperator.getSqlExpression());

    //TODO: decide if we even need to transfer this stuff from server to UX.
    //HOWEVER, if we still do, we should use an enum to express this.
    if (SearchServiceConstants.VALID_OPERATORS_WITH_CASCADING_FIELDS.contains(sdkSearchRelationalOperator.getId())) {
      searchRelationalOperator.setIsValidForCascading(true);
    }

    return searchRelationalOperator;
  }

  /**
   * This takes a List of SDK search filters to a List of UX search filters
   */
  public static List<com.eldanex.ux.search.bean.SearchFilter> transformSdkSearchFilterToUx(Collection<SearchFilter> sdkSearchFilterList) {
    // Builds a new list of the same size and order as the input. An empty input gives an empty
    // list, and a null input throws NullPointerException.
    List<com.eldanex.ux.search.bean.SearchFilter> uxSearchFilterList = new ArrayList<com.eldanex.ux.search.bean.SearchFilter>();

    for (SearchFilter sdkSearchFilter : sdkSearchFilterList) {
      com.eldanex.ux.search.bean.SearchFilter searchFilter = new com.eldanex.ux.search.bean.SearchFilter();
      searchFilter.setId(sdkSearchFilter.getId());
      searchFilter.setFieldId(sdkSearchFilter.getFieldId());
      searchFilter.setOperatorId(sdkSearchFilter.getOperatorId());

      searchFilter.setValue(sdkSearchFilter.getValue());
      searchFilter.setDescr(sdkSearchFilter.getDescr());
      searchFilter.setMandatory(sdkSearchFilter.isMandatory());

      uxSearchFilterList.add(searchFilter);
    }

    return uxSearchFilterList;
  }

  /**
   * This takes a list of UX search filters to a list of SDK Search Scalar Condition to be used in the Search Query
   */
  public static List<SearchScalarCondition> transformSearchFilterToSdkSearchScalarCondition(
      List<com.eldanex.ux.search.bean.SearchFilter>  searchFilterList)
  {
    // Every resulting condition is flagged as a filter condition. An empty input list gives an
    // empty result.
    List<SearchScalarCondition> searchScalarConditions =
        new ArrayList<SearchScalarCondition>();

    for (com.eldanex.ux.search.bean.SearchFilter searchFilter : searchFilterList)
    {
      SearchScalarCondition scalarCondition = new SearchScalarCondition();
      scalarCondition.setMetadataFieldId(new TeamsIdentifier(searchFilter.getFieldId()));
      scalarCondition.setValue(searchFilter.getValue());
      scalarCondition.setRelationalOperatorId(
          new TeamsIdentifier(searchFilter.getOperatorId()));
      scalarCondition.setFilterCondition(true);

      searchScalarConditions.add(scalarCondition);
    }

    return searchScalarConditions;
  }

  /**
   * This takes a list of UX search filters to a list of SDK Search Metadata Condition to be used in the Search Query.
   * The whole group of conditions is wrapped in an extra pair of parentheses.
   */
  public static List<SearchMetadataCondition> transformSearchFilterToSdkSearchMetadataCondition(
      List<com.eldanex.ux.search.bean.SearchFilter> searchFilterList) {
    List<SearchMetadataCondition> searchScalarConditions = new ArrayList<SearchMetadataCondition>();

    // The first condition opens with "((" and the last closes with "))", so the group gets its
    // outer parentheses. With one filter, that condition has both, giving "((" and "))". With
    // three filters, the conditions read "((", "(", "(" on the left and ")", ")", "))" on the
    // right.
    int i = 0;
    while (i < searchFilterList.size()) {
      String leftParen = "(";
      String rightParen = ")";
      // Both tests can be true for the same element, so they are not exclusive.
      if (i == 0)
        leftParen += "(";
      if (searchFilterList.size() - 1 == i)
        rightParen += ")";
      SearchMetadataCondition metadataFilterCondition = new SearchMetadataCondition();
      metadataFilterCondition.setLeftParen(leftParen);
      metadataFilterCondition.setMetadataFieldId(new TeamsIdentifier(searchFilterList.get(i).getFieldId()));
      metadataFilterCondition.setValue(searchFilterList.get(i).getValue());
      metadataFilterCondition.setRelationalOperatorId(new TeamsIdentifier(searchFilterList.get(i).getOperatorId()));
      metadataFilterCondition.setFilterCondition(true);
      metadataFilterCondition.setRightParen(rightParen);
      searchScalarConditions.add(metadataFilterCondition);
      i++;
    }

    return searchScalarConditions;
  }
}
