/*
 * Stand-in for the DAM server's SDK (not the real server): works out a search on the stored assets:
 * which assets meet its keywords, conditions, container filter and facet restrictions, in which
 * order, and the facet counts of the hits.
 */
package com.eldanex.search.services;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import com.eldanex.asset.Asset;
import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.DateUtils;
import com.eldanex.container.Container;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.DomainValue;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataElement;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.MetadataTable;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.metadata.services.MetadataServices;
import com.eldanex.search.Search;
import com.eldanex.search.SearchCondition;
import com.eldanex.search.SearchFulltextCondition;
import com.eldanex.search.SearchMetadataCondition;
import com.eldanex.search.SearchScope;
import com.eldanex.search.SearchSortField;
import com.eldanex.search.SearchTabularCondition;
import com.eldanex.search.SearchVocabularyCondition;
import com.eldanex.search.facet.DateRange;
import com.eldanex.search.facet.FacetCascadingFieldResponse;
import com.eldanex.search.facet.FacetCascadingFieldRestriction;
import com.eldanex.search.facet.FacetCascadingValue;
import com.eldanex.search.facet.FacetDateIntervalFieldResponse;
import com.eldanex.search.facet.FacetDateIntervalValue;
import com.eldanex.search.facet.FacetDateRangeFieldResponse;
import com.eldanex.search.facet.FacetDateRangeValue;
import com.eldanex.search.facet.FacetFieldRequest;
import com.eldanex.search.facet.FacetFieldResponse;
import com.eldanex.search.facet.FacetFieldRestriction;
import com.eldanex.search.facet.FacetGenerationBehavior;
import com.eldanex.search.facet.FacetNumericIntervalFieldResponse;
import com.eldanex.search.facet.FacetNumericIntervalValue;
import com.eldanex.search.facet.FacetNumericRangeFieldResponse;
import com.eldanex.search.facet.FacetNumericRangeValue;
import com.eldanex.search.facet.FacetSimpleFieldResponse;
import com.eldanex.search.facet.FacetSimpleValue;
import com.eldanex.search.facet.HierarchicalFacetValuePath;
import com.eldanex.search.facet.NumericRange;
import com.eldanex.search.intervalprofile.DateInterval;
import com.eldanex.search.intervalprofile.NumericInterval;
import com.eldanex.solr.SolrConstants;
import com.eldanex.stub.Store;
import com.eldanex.vocabulary.Term;

class SearchRunner {

    private static final String OPERATOR_PREFIX = "ELDANEX.OPERATOR.";

    /** The server's date format setting that condition values come in. */
    private static final String SDK_DATE_FORMAT = "JDK_DISPLAY_DATE_FMT";

    private static final String[] DATE_PATTERNS = {"MM/dd/yyyy", "yyyy-MM-dd", "dd.MM.yyyy", "MMM d, yyyy",
        "EEE MMM dd HH:mm:ss zzz yyyy"};

    private final Search _search;

    /** The ids of the assets the container filter allows, or null for no filter. */
    private final Set<String> _containerAssetIds;

    private boolean _invalidConditions;

    /** The assets meeting the keywords, conditions and container filter (no facet restriction). */
    private List<Asset> _matches;

    SearchRunner(Search search, Set<String> containerAssetIds) {
        _search = search;
        _containerAssetIds = containerAssetIds;
    }

    boolean isInvalidConditions() {
        return _invalidConditions;
    }

    /** The hits: the assets meeting the whole search, in the order of its sort fields. */
    List<Asset> hits() {
        _matches = new ArrayList<Asset>();
        for (Asset asset : Store.get().<Asset>values("assets")) {
            if (asset.isDeleted() || !asset.isLatestVersion() || asset.getAssetId() == null
                || (_containerAssetIds != null && !_containerAssetIds.contains(asset.getAssetId().asString()))) {
                continue;
            }
            if (meetsKeywords(asset) && meetsConditions(_search.getConditionList(), asset, -1)) {
                _matches.add(asset);
            }
        }
        List<Asset> hits = restrict(_matches, null);
        sort(hits);
        return hits;
    }

    // ---- keywords

    private boolean meetsKeywords(Asset asset) {
        for (SearchFulltextCondition condition : _search.getFulltextConditionList()) {
            String keywords = StringUtils.defaultString(condition.getKeywords()).toLowerCase().replace("\"", "");
            List<String> texts = null;
            for (String word : StringUtils.split(keywords)) {
                word = StringUtils.strip(word, "*");
                if (word.length() == 0) {
                    continue;
                }
                if (texts == null) {
                    texts = texts(asset, condition.getScopeId());
                }
                boolean found = false;
                for (String text : texts) {
                    found = found || text.contains(word);
                }
                if (!found) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The lower-cased texts a scope looks in: its fields, or the name and every value. */
    private List<String> texts(Asset asset, TeamsIdentifier scopeId) {
        SearchScope scope = scopeId == null ? null
            : Store.get().<String, SearchScope>table(AssetSearchServices.SCOPES).get(scopeId.asString());
        List<String> texts = new ArrayList<String>();
        if (scope == null || scope.getFieldIdList().isEmpty()) {
            texts.add(StringUtils.defaultString(asset.getName()).toLowerCase());
            if (asset.getMetadata() != null) {
                for (MetadataElement element : asset.getMetadata().getMetadataElementList()) {
                    if (element instanceof MetadataField) {
                        for (Object value : values((MetadataField) element)) {
                            texts.add(text(value).toLowerCase());
                        }
                    }
                }
            }
        } else {
            for (TeamsIdentifier fieldId : scope.getFieldIdList()) {
                for (Object value : fieldValues(asset, fieldId)) {
                    texts.add(text(value).toLowerCase());
                }
            }
        }
        return texts;
    }

    // ---- conditions

    /**
     * Whether the conditions hold, joined in list order by their relational operators ("and"
     * binding closer than "or") and grouped by their parentheses; row >= 0 reads a table row.
     */
    private boolean meetsConditions(List<? extends SearchCondition> conditions, Asset asset, int row) {
        List<Object> tokens = new ArrayList<Object>();
        int depth = 0;
        for (SearchCondition condition : conditions) {
            if (!tokens.isEmpty()) {
                tokens.add("or".equalsIgnoreCase(condition.getRelationalOperator()) ? "or" : "and");
            }
            for (char c : StringUtils.defaultString(condition.getLeftParen()).toCharArray()) {
                if (c == '(') {
                    tokens.add("(");
                    depth++;
                }
            }
            tokens.add(Boolean.valueOf(meets(condition, asset, row)));
            for (char c : StringUtils.defaultString(condition.getRightParen()).toCharArray()) {
                if (c == ')' && depth > 0) {
                    tokens.add(")");
                    depth--;
                }
            }
        }
        for (; depth > 0; depth--) {
            tokens.add(")");
        }
        return tokens.isEmpty() || new Expression(tokens).or();
    }

    /** A parsed list of true/false values, "and", "or" and parentheses. */
    private static class Expression {

        private final List<Object> _tokens;

        private int _position;

        Expression(List<Object> tokens) {
            _tokens = tokens;
        }

        boolean or() {
            boolean result = and();
            while (_position < _tokens.size() && "or".equals(_tokens.get(_position))) {
                _position++;
                result = and() | result;
            }
            return result;
        }

        private boolean and() {
            boolean result = value();
            while (_position < _tokens.size() && "and".equals(_tokens.get(_position))) {
                _position++;
                result = value() & result;
            }
            return result;
        }

        private boolean value() {
            Object token = _tokens.get(_position++);
            if ("(".equals(token)) {
                boolean result = or();
                _position++;
                return result;
            }
            return ((Boolean) token).booleanValue();
        }
    }

    private boolean meets(SearchCondition condition, Asset asset, int row) {
        if (condition instanceof SearchTabularCondition) {
            SearchTabularCondition tabular = (SearchTabularCondition) condition;
            MetadataTable table = table(asset, tabular.getMetadataTableId());
            for (int r = 0; table != null && r < table.getRowCount(); r++) {
                if (meetsConditions(tabular.getTabularFieldList(), asset, r)) {
                    return true;
                }
            }
            return false;
        }
        if (condition instanceof SearchMetadataCondition) {
            SearchMetadataCondition metadata = (SearchMetadataCondition) condition;
            if (metadata.getMetadataFieldId() == null || metadata.getRelationalOperatorId() == null) {
                _invalidConditions = true;
                return false;
            }
            List<Object> values = row < 0 ? fieldValues(asset, metadata.getMetadataFieldId())
                : rowValue(asset, metadata.getMetadataFieldId(), row);
            return compare(metadata.getRelationalOperatorId().asString(), values, metadata.getValue());
        }
        if (condition instanceof SearchVocabularyCondition) {
            SearchVocabularyCondition vocabulary = (SearchVocabularyCondition) condition;
            for (Term term : asset.getVocabTermList()) {
                if (term.getTermId().equals(vocabulary.getVocabularyId()) || (vocabulary.isShouldMatchNarrowerThan()
                    && term.getPathIdsList() != null && term.getPathIdsList().contains(vocabulary.getVocabularyId()))) {
                    return true;
                }
            }
            return false;
        }
        _invalidConditions = true;
        return false;
    }

    /** Compares the values with the condition's value by the operator (e.g. ELDANEX.OPERATOR.CHAR.IS). */
    private boolean compare(String operatorId, List<Object> values, String conditionValue) {
        if (!operatorId.startsWith(OPERATOR_PREFIX) || operatorId.indexOf('.', OPERATOR_PREFIX.length()) < 0) {
            _invalidConditions = true;
            return false;
        }
        String rest = operatorId.substring(OPERATOR_PREFIX.length());
        String type = rest.substring(0, rest.indexOf('.'));
        String name = rest.substring(rest.indexOf('.') + 1);
        if (name.equals("IS EMPTY")) {
            return values.isEmpty();
        }
        if (name.equals("IS NOT EMPTY")) {
            return !values.isEmpty();
        }
        // A negated operator holds when no value meets its positive form.
        boolean negated = name.equals("IS NOT") || name.startsWith("DOES NOT ");
        if (negated) {
            name = name.equals("IS NOT") ? "IS" : name.equals("DOES NOT CONTAIN") ? "CONTAINS" : "BEGINS WITH";
        }
        boolean any = false;
        for (Object value : values) {
            try {
                any = any || test(type, name, value, StringUtils.defaultString(conditionValue));
            } catch (NumberFormatException e) {
                // a value that is not a number meets no number operator
            }
        }
        return negated ? !any : any;
    }

    private boolean test(String type, String name, Object value, String conditionValue) {
        if (type.equals("NUMBER")) {
            double number = number(value);
            if (name.equals("IS BETWEEN")) {
                String[] bounds = conditionValue.split("(?i) and ");
                return bounds.length == 2 && number >= Double.parseDouble(bounds[0].trim())
                    && number <= Double.parseDouble(bounds[1].trim());
            }
            int c = Double.compare(number, Double.parseDouble(conditionValue.trim()));
            switch (name) {
                case "IS": return c == 0;
                case "IS LESS THAN": return c < 0;
                case "IS MORE THAN": return c > 0;
                case "IS AT LEAST": return c >= 0;
                case "IS AT MOST": return c <= 0;
                default: break;
            }
        } else if (type.equals("DATE")) {
            Date date = date(value);
            if (date == null) {
                return false;
            }
            long day = day(date);
            long today = day(new Date());
            if (name.equals("IS TODAY") || name.equals("IS YESTERDAY")) {
                return day == (name.equals("IS TODAY") ? today : today - 1);
            }
            Matcher days = Pattern.compile("(\\d+) DAYS").matcher(name);
            if (name.startsWith("IS IN LAST") && days.find()) {
                return day <= today && day >= today - Long.parseLong(days.group(1));
            }
            if (name.equals("IS BETWEEN")) {
                String[] bounds = conditionValue.split("(?i) and ");
                Date start = bounds.length == 2 ? date(bounds[0].trim()) : null;
                Date end = bounds.length == 2 ? date(bounds[1].trim()) : null;
                return start != null && end != null && day >= day(start) && day <= day(end);
            }
            Date other = date(conditionValue.trim());
            if (other == null) {
                return false;
            }
            long c = day - day(other);
            if (name.startsWith("IS WITHIN") && days.find(0)) {
                return Math.abs(c) <= Long.parseLong(days.group(1));
            }
            switch (name) {
                case "IS": return c == 0;
                case "IS BEFORE": return c < 0;
                case "IS AFTER": return c > 0;
                case "IS ON OR BEFORE": return c <= 0;
                case "IS ON OR AFTER": return c >= 0;
                default: break;
            }
        } else {
            String text = text(value).toLowerCase();
            String other = conditionValue.toLowerCase();
            switch (name) {
                case "IS": return text.equals(other);
                case "CONTAINS": return text.contains(other);
                case "BEGINS WITH": return text.startsWith(other);
                case "ENDS WITH": return text.endsWith(other);
                default: break;
            }
        }
        _invalidConditions = true;
        return false;
    }

    // ---- facet restrictions and counts

    /** The assets meeting every facet restriction, except those on skipFieldId marked EXCLUDE. */
    private List<Asset> restrict(List<Asset> assets, TeamsIdentifier skipFieldId) {
        List<FacetFieldRestriction> restrictions = _search.getFacetFieldRestrictionList();
        if (restrictions == null || restrictions.isEmpty()) {
            return new ArrayList<Asset>(assets);
        }
        List<Asset> result = new ArrayList<Asset>();
        for (Asset asset : assets) {
            boolean meets = true;
            for (FacetFieldRestriction restriction : restrictions) {
                if (restriction.getFieldId().equals(skipFieldId)
                    && restriction.getFacetGenerationBehavior() == FacetGenerationBehavior.EXCLUDE) {
                    continue;
                }
                meets = meets && meets(restriction, asset);
            }
            if (meets) {
                result.add(asset);
            }
        }
        return result;
    }

    private boolean meets(FacetFieldRestriction restriction, Asset asset) {
        for (Object value : fieldValues(asset, restriction.getFieldId())) {
            for (Object facetValue : restriction.getValueList()) {
                if (within(value, facetValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a field value lies in a facet value (a value, range, interval or path). */
    private boolean within(Object value, Object facetValue) {
        try {
            if (facetValue instanceof NumericRange) {
                NumericRange range = (NumericRange) facetValue;
                return within(number(value), range.getStartValue(), range.getEndValue(), true, false);
            }
            if (facetValue instanceof NumericInterval) {
                NumericInterval interval = (NumericInterval) facetValue;
                return within(number(value), interval.getStartValue(), interval.getEndValue(),
                    interval.isStartInclusive(), interval.isEndInclusive());
            }
        } catch (NumberFormatException e) {
            return false;
        }
        if (facetValue instanceof DateRange || facetValue instanceof DateInterval) {
            Date date = date(value);
            Date[] bounds = bounds(facetValue);
            return date != null && (bounds[0] == null || day(date) >= day(bounds[0]))
                // a range takes in its end day, an interval ends before its end
                && (bounds[1] == null || day(date) < day(bounds[1]) + (facetValue instanceof DateRange ? 1 : 0));
        }
        if (facetValue instanceof HierarchicalFacetValuePath) {
            List<String> path = ((HierarchicalFacetValuePath) facetValue).getComponentList();
            List<String> components = components(value);
            return components.size() >= path.size() && components.subList(0, path.size()).equals(path);
        }
        return text(value).equalsIgnoreCase(String.valueOf(facetValue));
    }

    private static boolean within(double number, Double start, Double end, boolean startInclusive, boolean endInclusive) {
        return (start == null || number > start.doubleValue() || (startInclusive && number == start.doubleValue()))
            && (end == null || number < end.doubleValue() || (endInclusive && number == end.doubleValue()));
    }

    /** The start and end date of a date range or interval (relative bounds taken from today). */
    private static Date[] bounds(Object facetValue) {
        if (facetValue instanceof DateRange) {
            return new Date[] {((DateRange) facetValue).getStartDate(), ((DateRange) facetValue).getEndDate()};
        }
        DateInterval interval = (DateInterval) facetValue;
        return new Date[] {
            interval.getRelativeStartDate() != null ? interval.getRelativeStartDate().toDate()
                : interval.getFixedStartDate(),
            interval.getRelativeEndDate() != null ? interval.getRelativeEndDate().toDate()
                : interval.getFixedEndDate()};
    }

    /** The facet counts the search's facet configuration asks for, counted on the hits. */
    List<FacetFieldResponse> facets() {
        List<FacetFieldResponse> responses = new ArrayList<FacetFieldResponse>();
        if (_search.getFacetConfiguration() == null) {
            return responses;
        }
        for (FacetFieldRequest request : _search.getFacetConfiguration().getFacetFieldRequestList()) {
            List<Asset> assets = restrict(_matches, request.getFieldId());
            FacetFieldResponse response;
            switch (request.getFieldType() == null ? SolrConstants.FACET_FIELD_TYPE.SIMPLE : request.getFieldType()) {
                case NUMERIC_RANGE:
                    response = numericRanges(request, assets);
                    break;
                case NUMERIC_INTERVAL:
                    FacetNumericIntervalFieldResponse numeric = new FacetNumericIntervalFieldResponse();
                    for (NumericInterval interval : request.getNumericIntervalList()) {
                        long count = count(assets, request, interval);
                        numeric.getFacetValueList().add(new FacetNumericIntervalValue(interval, count));
                    }
                    response = numeric;
                    break;
                case DATE_RANGE:
                    response = dateRanges(request, assets);
                    break;
                case DATE_INTERVAL:
                    FacetDateIntervalFieldResponse dates = new FacetDateIntervalFieldResponse();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    for (DateInterval interval : request.getDateIntervalList()) {
                        FacetDateIntervalValue value =
                            new FacetDateIntervalValue(interval, count(assets, request, interval));
                        for (Date bound : bounds(interval)) {
                            value.getTokenExpansionList().add(bound == null ? "" : format.format(bound));
                        }
                        dates.getFacetValueList().add(value);
                    }
                    response = dates;
                    break;
                case CASCADING:
                    response = cascading(request, assets);
                    break;
                default:
                    response = simple(request, assets);
                    break;
            }
            response.setFieldId(request.getFieldId());
            response.setFacetFieldRequest(request);
            responses.add(response);
        }
        return responses;
    }

    private long count(List<Asset> assets, FacetFieldRequest request, Object facetValue) {
        long count = 0;
        for (Asset asset : assets) {
            for (Object value : fieldValues(asset, request.getFieldId())) {
                if (within(value, facetValue)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /** How many of the assets have each key (each asset counted once a key). */
    private static <K> void add(Map<K, Long> counts, Set<K> keys) {
        for (K key : keys) {
            counts.put(key, counts.containsKey(key) ? counts.get(key) + 1 : 1L);
        }
    }

    private FacetFieldResponse simple(FacetFieldRequest request, List<Asset> assets) {
        Map<String, Long> counts = new TreeMap<String, Long>();
        for (Asset asset : assets) {
            Set<String> keys = new LinkedHashSet<String>();
            for (Object value : fieldValues(asset, request.getFieldId())) {
                keys.add(text(value));
            }
            add(counts, keys);
        }
        List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(counts.entrySet());
        Collections.sort(entries, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        FacetSimpleFieldResponse response = new FacetSimpleFieldResponse();
        for (Map.Entry<String, Long> entry : entries) {
            response.getFacetValueList().add(new FacetSimpleValue(entry.getKey(), entry.getValue()));
        }
        return response;
    }

    /** Ranges as wide as the request's gap (10 if none), from a multiple of the gap. */
    private FacetFieldResponse numericRanges(FacetFieldRequest request, List<Asset> assets) {
        double gap = request.getRangeGap() > 0 ? request.getRangeGap() : 10;
        Map<Double, Long> counts = new TreeMap<Double, Long>();
        for (Asset asset : assets) {
            Set<Double> keys = new LinkedHashSet<Double>();
            for (Object value : fieldValues(asset, request.getFieldId())) {
                try {
                    keys.add(Math.floor(number(value) / gap) * gap);
                } catch (NumberFormatException e) {
                    // not a number: not counted
                }
            }
            add(counts, keys);
        }
        FacetNumericRangeFieldResponse response = new FacetNumericRangeFieldResponse();
        for (Map.Entry<Double, Long> entry : counts.entrySet()) {
            NumericRange range = new NumericRange(entry.getKey(), entry.getKey() + gap);
            response.getFacetValueList().add(new FacetNumericRangeValue(range, entry.getValue()));
        }
        return response;
    }

    /** One range a calendar year, January 1 to December 31. */
    private FacetFieldResponse dateRanges(FacetFieldRequest request, List<Asset> assets) {
        Map<Integer, Long> counts = new TreeMap<Integer, Long>();
        for (Asset asset : assets) {
            Set<Integer> keys = new LinkedHashSet<Integer>();
            for (Object value : fieldValues(asset, request.getFieldId())) {
                Date date = date(value);
                if (date != null) {
                    keys.add(date.toInstant().atZone(ZoneId.systemDefault()).getYear());
                }
            }
            add(counts, keys);
        }
        FacetDateRangeFieldResponse response = new FacetDateRangeFieldResponse();
        for (Map.Entry<Integer, Long> entry : counts.entrySet()) {
            ZoneId zone = ZoneId.systemDefault();
            Date start = Date.from(java.time.LocalDate.of(entry.getKey(), 1, 1).atStartOfDay(zone).toInstant());
            Date end = Date.from(java.time.LocalDate.of(entry.getKey(), 12, 31).atStartOfDay(zone).toInstant());
            response.getFacetValueList().add(new FacetDateRangeValue(new DateRange(start, end, false), entry.getValue()));
        }
        return response;
    }

    /** The values one level below the drilled-down path of the field (the top level if none). */
    private FacetFieldResponse cascading(FacetFieldRequest request, List<Asset> assets) {
        List<String> parent = new ArrayList<String>();
        for (FacetFieldRestriction restriction : _search.getFacetFieldRestrictionList() == null
            ? Collections.<FacetFieldRestriction>emptyList() : _search.getFacetFieldRestrictionList()) {
            if (restriction instanceof FacetCascadingFieldRestriction
                && restriction.getFieldId().equals(request.getFieldId()) && !restriction.getValueList().isEmpty()) {
                parent = ((FacetCascadingFieldRestriction) restriction).getValueList().get(0).getComponentList();
            }
        }
        Map<List<String>, Long> counts = new LinkedHashMap<List<String>, Long>();
        Set<List<String>> inner = new LinkedHashSet<List<String>>();
        for (Asset asset : assets) {
            Set<List<String>> keys = new LinkedHashSet<List<String>>();
            for (Object value : fieldValues(asset, request.getFieldId())) {
                List<String> components = components(value);
                if (components.size() > parent.size() && components.subList(0, parent.size()).equals(parent)) {
                    List<String> child = new ArrayList<String>(components.subList(0, parent.size() + 1));
                    keys.add(child);
                    if (components.size() > child.size()) {
                        inner.add(child);
                    }
                }
            }
            add(counts, keys);
        }
        FacetCascadingFieldResponse response = new FacetCascadingFieldResponse();
        response.setParentPath(new HierarchicalFacetValuePath(new ArrayList<String>(parent)));
        for (Map.Entry<List<String>, Long> entry : counts.entrySet()) {
            response.getFacetValueList().add(new FacetCascadingValue(new HierarchicalFacetValuePath(entry.getKey()),
                entry.getValue(), !inner.contains(entry.getKey())));
        }
        return response;
    }

    // ---- order

    private void sort(List<Asset> hits) {
        final List<SearchSortField> sortFields = _search.getSortFieldList();
        if (sortFields == null || sortFields.isEmpty()) {
            return;
        }
        Collections.sort(hits, new Comparator<Asset>() {
            public int compare(Asset a, Asset b) {
                for (SearchSortField sortField : sortFields) {
                    List<Object> first = fieldValues(a, sortField.getFieldId());
                    List<Object> second = fieldValues(b, sortField.getFieldId());
                    if (first.isEmpty() || second.isEmpty()) {
                        // assets without a value come last
                        if (first.isEmpty() != second.isEmpty()) {
                            return first.isEmpty() ? 1 : -1;
                        }
                        continue;
                    }
                    int c = compareValues(first.get(0), second.get(0), dataType(sortField.getFieldId()));
                    if (c != 0) {
                        return "desc".equalsIgnoreCase(sortField.getOrder()) ? -c : c;
                    }
                }
                return 0;
            }
        });
    }

    /** Values of NUMBER and DATE fields are compared as numbers and dates (they may be stored as text). */
    private static int compareValues(Object a, Object b, String dataType) {
        try {
            if ("NUMBER".equals(dataType) || a instanceof Number && b instanceof Number) {
                return Double.compare(number(a), number(b));
            }
        } catch (NumberFormatException e) {
            // not numbers: compared as text
        }
        Date first = "DATE".equals(dataType) || a instanceof Date ? date(a) : null;
        Date second = first != null ? date(b) : null;
        if (second != null) {
            return first.compareTo(second);
        }
        return text(a).compareToIgnoreCase(text(b));
    }

    /** The data type of a field definition (CHAR, NUMBER, DATE), null if none is stored. */
    private static String dataType(TeamsIdentifier fieldId) {
        MetadataServices.getInstance(); // seeds the field definitions
        MetadataField field = Store.get().<String, MetadataField>table(MetadataServices.FIELDS).get(fieldId.asString());
        return field == null ? null : field.getDataType();
    }

    // ---- reading the stored values

    /** The values of a field of an asset (every row of a table field): Strings, Numbers or Dates. */
    static List<Object> fieldValues(Asset asset, TeamsIdentifier fieldId) {
        MetadataCollection metadata = asset.getMetadata();
        MetadataElement element = metadata == null ? null : metadata.findElementById(fieldId);
        if (element == null && MetadataFieldConstants.METADATA_FIELD_ID__MODEL.equals(fieldId)
            && asset.getMetadataModelId() != null) {
            // the model "field" holds the legacy id of the asset's model
            try {
                MetadataModel model = MetadataServices.getInstance().retrieveModelById(asset.getMetadataModelId(), null);
                return new ArrayList<Object>(Arrays.asList(Integer.valueOf(model.getLegacyId())));
            } catch (BaseTeamsException e) {
                return new ArrayList<Object>();
            }
        }
        return element instanceof MetadataField ? values((MetadataField) element) : new ArrayList<Object>();
    }

    private static List<Object> values(MetadataField field) {
        List<MetadataValue> stored = field instanceof MetadataTableField
            ? ((MetadataTableField) field).getListOfValues() : Arrays.asList(field.getValue());
        List<Object> values = new ArrayList<Object>();
        for (MetadataValue value : stored) {
            Object plain = value == null ? null
                : value.getValue() instanceof DomainValue ? value.getStringValue() : value.getValue();
            if (plain != null && !plain.toString().trim().isEmpty()) {
                values.add(plain);
            }
        }
        return values;
    }

    private static MetadataTable table(Asset asset, TeamsIdentifier tableId) {
        MetadataElement element = asset.getMetadata() == null ? null : asset.getMetadata().findElementById(tableId);
        return element instanceof MetadataTable ? (MetadataTable) element : null;
    }

    private static List<Object> rowValue(Asset asset, TeamsIdentifier fieldId, int row) {
        List<Object> values = new ArrayList<Object>();
        MetadataElement element = asset.getMetadata() == null ? null : asset.getMetadata().findElementById(fieldId);
        MetadataValue value = element instanceof MetadataTableField ? ((MetadataTableField) element).getValueAt(row) : null;
        if (value != null && value.getStringValue() != null && !value.getStringValue().trim().isEmpty()) {
            values.add(value.getValue() instanceof DomainValue ? value.getStringValue() : value.getValue());
        }
        return values;
    }

    private static String text(Object value) {
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_PATTERNS[0]).format((Date) value);
        }
        return value == null ? "" : value.toString();
    }

    /** The levels of a cascading value ("EUROPE^DE"). */
    private static List<String> components(Object value) {
        return new ArrayList<String>(Arrays.asList(StringUtils.split(text(value), '^')));
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text(value).trim());
    }

    static Date date(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        try {
            return DateUtils.convertStringToDate(text(value).trim(), SDK_DATE_FORMAT);
        } catch (ParseException | IllegalArgumentException e) {
            // not in the server's date format: try the plain patterns
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text(value).trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static long day(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** Whether an asset is a folder. */
    static boolean isFolder(Asset asset) {
        return asset instanceof Container;
    }
}
