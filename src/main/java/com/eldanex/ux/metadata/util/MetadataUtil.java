/*
 * Supplies helpers for metadata fields: picking an edit type for a field and reducing a list of
 * cascading-level values to one value. For editing, the values are mapped to the cascading group's
 * elements and sent to the SDK metadata services, which return the matching domain value. For
 * search, the values are only joined with a caret. The singleton holds no state besides its
 * logger.
 */
package com.eldanex.ux.metadata.util;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.CascadingElement;
import com.eldanex.metadata.CascadingGroup;
import com.eldanex.metadata.CascadingTableElementId;
import com.eldanex.metadata.MetadataField;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.exception.DAMException;
import com.eldanex.ux.login.exception.LoginException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadataUtil {
    private static Log log = 
        LogFactory.getLog(MetadataUtil.class);

    private static final MetadataUtil _instance =
        new MetadataUtil();

    private MetadataUtil() {
    }

    public static final MetadataUtil getInstance() {
        return _instance;
    }

    /**
     * A set edit type is returned as is. Otherwise the checks run in order, so a DATE field that
     * also has a cascading group gets DATE, and a field with a group gets CASCADING even if it is
     * domained.
     */
    public String getMetadataFieldEditType(MetadataField field) {
        String editType = field.getEditType();
        if (editType == null) {

            if (field.getDataType() != null
                && field.getDataType().equalsIgnoreCase("DATE"))
                editType = "DATE";
            else if (field.getCascadingGroupId() != null)
                editType = "CASCADING";
            else if (field.isDomained())
                editType = "COMBO";
            else
                editType = "SIMPLE";
        }
        return editType;
    }

    /**
     * The security session is fetched first, so a bad login session fails with DAMException even
     * for an empty list. Null is returned when the list is empty or its first value is blank, when
     * no cascading group comes back, or when the domain lookup finds no values. Otherwise the
     * first value found is returned.
     */
    public Object getValueFromMetadataCascadingFieldValueList(MetadataIdentifier metadataFieldId,
                                                              List<Object> fieldValueList,
                                                              SessionIdentifier loginSessionId) 
    throws DAMException {

        TeamsIdentifier fieldId = null;
        String fieldValue = null;
        SecuritySession securitySession = null;
        try {
            securitySession =
                    ServiceFactory.getInstance().getLoginService().getSecuritySession(loginSessionId);
        }
        catch (LoginException be) {
            throw new DAMException(" Error login session", be);
        }
        // Used both in the request for the cascading group and as the key into the returned map.
        fieldId = new TeamsIdentifier(metadataFieldId.getIdString());
        try {
            if (fieldValueList == null || fieldValueList.isEmpty() || 
                fieldValueList.get(0) == null || fieldValueList.get(0).toString().trim().equals(""))
                return fieldValue;

            Map<TeamsIdentifier,CascadingGroup> fieldGroupMap =
                SdkServiceFactory.getInstance().getSdkMetadataServices().retrieveCascadingGroupForMetadataField(fieldId.asTeamsIdList(),
                                                                                    securitySession);
            
            if (fieldGroupMap != null && !fieldGroupMap.isEmpty()) {
                
                Map<CascadingTableElementId,Object> selectedValueMap = new HashMap(fieldValueList.size());
                CascadingGroup group = fieldGroupMap.get(fieldId);

                
                Map<Integer,CascadingElement> elementMap = group.getElementMap();

                // Element keys are sorted so value 0 goes to the lowest key, value 1 to the next,
                // and so on.
                List keys = new ArrayList(elementMap.keySet());
                Collections.sort(keys);
                
                // values are matched to the cascading levels in key order, stopping at the first empty value
                int j = 0;
                // Because j is not advanced on an empty value, every later key sees the same empty
                // value. With keys 1, 2 and 3 and values A, empty and C, only key 1 is mapped, to
                // A. Values beyond the number of keys are ignored.
                for (Object k : keys){
                    if (j < fieldValueList.size()) {
                        if (fieldValueList.get(j) == null || fieldValueList.get(j).toString().trim().equals(""))
                            continue;
                        CascadingElement cascadingElement = elementMap.get(k);
                        selectedValueMap.put(cascadingElement.getId(), fieldValueList.get(j).toString());
                        j++;
                    }
                }
                List<String> fieldValues =
                    SdkServiceFactory.getInstance().getSdkMetadataServices().retrieveFieldValuesOfCascadingDomain(group.getId(),
                                                                                    selectedValueMap,securitySession);
                // Only the first value is used, even if the lookup returns several.
                if (fieldValues!=null && !fieldValues.isEmpty()) {
                    fieldValue = fieldValues.get(0);
                } 
            }
        }
        catch (BaseTeamsException be) {
            throw new DAMException(" Error retrieveing field value from cascading metadata field value list",
                                   be);
        }

        return fieldValue;
    }
    
    /**
     * Joins the values in order with a caret and stops at the first empty string, so A, B, empty,
     * C gives "A^B". An empty list or an empty first value gives null.
     */
    public Object getSearchValueFromMetadataCascadingFieldValueList(List<Object> fieldValueList) {
      String fieldValue = null;
      if(fieldValueList == null || fieldValueList.isEmpty()) 
        return fieldValue;
      Iterator<Object> iterator = fieldValueList.iterator();
      while(iterator.hasNext()){
          String valueString = iterator.next().toString();
          if( valueString == null || valueString.length() == 0) 
            return fieldValue;
          if(fieldValue == null) 
            fieldValue = valueString;
          else 
            fieldValue += "^" + valueString;
      }
      return fieldValue;
    }
}
