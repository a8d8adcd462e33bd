/*
 * Converts client metadata beans from an import request into SDK metadata objects, and filters
 * client metadata models. createMetadataCollection is the entry point: it walks a list of client
 * elements and sends each one to the plain-field, cascading-field or table builder, adding the
 * non-null results to a MetadataCollection. The table builder calls createSDKMetadataTableField
 * for each cell, and that method hands cascading cells to createSdkMetadataCascadingTableField.
 * createSDKMetadataTableFieldsToSave instead builds one field per header column, holding an array
 * of row values. Cascading conversions resolve a SecuritySession from the login session and ask
 * the SDK metadata service for the field's cascading group. All methods are static and hold no
 * mutable state.
 */
package com.eldanex.ux.importasset.helper;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PreferenceException;
import com.eldanex.common.prefs.TPrefJApi;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.CascadingGroup;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataTable;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.exception.DAMException;
import com.eldanex.ux.importasset.exception.ImportException;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCascadingFieldValue;
import com.eldanex.ux.metadata.bean.MetadataCascadingTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDateFieldValue;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.bean.MetadataTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTableRowValue;
import com.eldanex.ux.metadata.bean.MetadataTableValue;
import com.eldanex.ux.metadata.util.MetadataConversionUtil;
import com.eldanex.ux.metadata.util.MetadataUtil;
import com.eldanex.ux.system.exception.SystemException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to create the SDK objects from client objects
 * for importing assets. 
 */
public class  ImportAssetServiceHelper
{

	public static final String ERROR_ON_METADATA_CONVERSION = "error-on-metadata-conversion";

  private static Log log = LogFactory.getLog(ImportAssetServiceHelper.class);
  
  /**
   * Keeps only the client metadata models whose object type is asset or not set.
   */
  public static List<MetadataModel> removeExcludedClientMetadataModels(List<MetadataModel> clientMetadataModelList) {
    // Stays null when the input is null or empty, so in that case callers get null rather than an
    // empty list.
    List<MetadataModel> filteredClientMetadataModelList = null;
    if (clientMetadataModelList != null && clientMetadataModelList.size()> 0) {
    	filteredClientMetadataModelList = new ArrayList<MetadataModel>();
    	for (MetadataModel metadataModel : clientMetadataModelList){
    		// A model with no object type is kept. Otherwise its type string must equal the ASSET
    		// constant's name, "ASSET", exactly and case-sensitively.
    		if (metadataModel .getObjectType() == null 
 					|| metadataModel.getObjectType().equals(com.eldanex.metadata.MetadataModel.MODEL_OBJECT_TYPES.ASSET.name())) {
    			// filter to asset. 
 	    		filteredClientMetadataModelList.add(metadataModel); 
    		}
    	}	
    }
    if (filteredClientMetadataModelList != null) {
      log.debug("filteredClientMetadataModelList : " + filteredClientMetadataModelList.size());
    }
    return filteredClientMetadataModelList;
  }

  /**
   * Reads the WEB/GENERAL/EXCLUDE_MODELS preference as a pipe-separated list of model names.
   * StringTokenizer drops empty tokens, so "A||B|" gives [A, B]. When the preference is missing,
   * or reading it throws PreferenceException, a new empty ArrayList is returned. Otherwise the
   * result is a fixed-size Arrays.asList view, so callers cannot add or remove entries.
   */
  public static List<String> getExcludedModelNames() {
  	String[] excludeModelNames = null;
  	try {
    	TPrefJApi pref = new TPrefJApi();
			String excludeNames = pref.TPrefGetString("WEB","GENERAL","EXCLUDE_MODELS");
			if (excludeNames != null) {
				StringTokenizer st = new StringTokenizer(excludeNames, "|");
				// countTokens is taken before any token is consumed, so the array exactly fits the
				// tokens the loop below reads.
				excludeModelNames = new String[st.countTokens()];
				int index = 0;
				while (st.hasMoreTokens()) {
					excludeModelNames[index++] = st.nextToken();
				}
			}
		} catch (PreferenceException prefExp) {
			// The exception is swallowed after a warning, so excludeModelNames stays null and the
			// empty-list path below is taken.
			log.warn("Failed to get excluded models for filtering.");
		}
		if (excludeModelNames == null) {
			return new ArrayList<String>();
		}
		return Arrays.asList(excludeModelNames);
  }

  /**
   * Create a metadata field object
   * 
   * @param clientMetadataFieldValue
   * @param sessionId
   * @return
   * @throws ImportException
   * @throws SystemException
   */
  public static MetadataField createSDKMetadataField(
      MetadataFieldValue clientMetadataFieldValue, SessionIdentifier sessionId)
      throws ImportException, SystemException {
    
    MetadataField sdkMetadataField = null;
    
    // Returns null unless the client value, its id, the id string and the raw value are all
    // present; createMetadataCollection drops a null result instead of adding it.
    if(clientMetadataFieldValue != null &&  
          clientMetadataFieldValue.getId() != null && 
          clientMetadataFieldValue.getId().getIdString() != null && 
          clientMetadataFieldValue.getValue() != null) {
      
      sdkMetadataField = new MetadataField();
      sdkMetadataField.setId(new TeamsIdentifier(clientMetadataFieldValue.getId().getIdString()));
      
      if(clientMetadataFieldValue.getName() != null) {
        sdkMetadataField.setName(clientMetadataFieldValue.getName());
      }
      
      MetadataValue sdkMetadataFieldValue = new MetadataValue();
      // Type-specific conversion is delegated to MetadataConversionUtil, which is given the
      // session; any ImportException or SystemException it throws propagates unchanged.
      sdkMetadataFieldValue.setValue( MetadataConversionUtil.getInstance()
            .convertClientValueToFieldValue(clientMetadataFieldValue, sessionId));
      // The lock state travels on the MetadataValue, not on the field itself.
      sdkMetadataFieldValue.setIsLocked(clientMetadataFieldValue.isLocked());
      sdkMetadataField.setValue(sdkMetadataFieldValue);
    }
    
    return sdkMetadataField;
  }
  
  /**
   * Create an SDK MetadataTableField object
   * 
   * @param clientMetadataTableFieldValue
   * @param sessionId
   * @return
   * @throws ImportException
   * @throws SystemException
   */
  public static MetadataTableField createSDKMetadataTableField(
      MetadataIdentifier clientMetadataFieldId, MetadataTableFieldValue clientMetadataTableFieldValue, 
          SessionIdentifier sessionId)  throws ImportException, SystemException {
    
    MetadataTableField sdkMetadataTableField = null;
    
    // Only the value's id is required here; the raw value is not checked, unlike in
    // createSDKMetadataField. When the id is missing, null is returned and createSDKMetadataTable
    // skips the cell.
    if(clientMetadataTableFieldValue != null && 
        clientMetadataTableFieldValue.getId() != null && 
        clientMetadataTableFieldValue.getId().getIdString() != null) {
      
      sdkMetadataTableField = new MetadataTableField();
      sdkMetadataTableField.setId(new TeamsIdentifier(clientMetadataTableFieldValue.getId().getIdString()));
      
      if(clientMetadataTableFieldValue.getName() != null) {
        sdkMetadataTableField.setName(clientMetadataTableFieldValue.getName());
      }
      MetadataValue sdkMetadataTableFieldValue = new MetadataValue();

    	if (clientMetadataTableFieldValue instanceof MetadataCascadingTableFieldValue) {
    		// A cascading cell replaces the field built above with the one from
    		// createSdkMetadataCascadingTableField, which sets id, name and cascading group
    		// itself. Its value object is then reused, so the lock flag below is applied to it.
    		sdkMetadataTableField = createSdkMetadataCascadingTableField((MetadataCascadingTableFieldValue) clientMetadataTableFieldValue
	    				,sessionId);
    		sdkMetadataTableFieldValue = sdkMetadataTableField.getValue();
    	} else {
    		sdkMetadataTableFieldValue.setValue(
        MetadataConversionUtil.getInstance()
            .convertClientTableValueToFieldValue(clientMetadataTableFieldValue, sessionId));
    	}
      // Runs for both branches, so the client lock flag always ends up on the value stored in the
      // returned field.
      sdkMetadataTableFieldValue.setIsLocked(clientMetadataTableFieldValue.isLocked());
      sdkMetadataTableField.setValue(sdkMetadataTableFieldValue);
    }
    
    return sdkMetadataTableField;
  }


	/**
	 * This method will create the SDK MetadataTableField, from
	 * the client MetadataTableField
	 * 
	 * @param clientCascadingFieldValue
	 * @param loginSessionId
	 * @return
	 * @throws ImportException
	 */
  public static MetadataTableField createSdkMetadataCascadingTableField(
  		MetadataCascadingTableFieldValue clientCascadingFieldValue,
  		SessionIdentifier loginSessionId) throws ImportException {
  	
  	SecuritySession securitySession = null;
  	try {
			// A LoginException while resolving the security session is rethrown as
			// ImportException, so callers of this method only ever see ImportException.
			securitySession = ServiceFactory.getInstance().getLoginService().getSecuritySession(loginSessionId);
		} catch (LoginException be) {
			throw new ImportException(" Error login session", be)  ;
		}
  	
  	
  	// Create SDK metadata field
  	MetadataTableField sdkField =  new MetadataTableField(new TeamsIdentifier(clientCascadingFieldValue.getId().getIdString()));
  	sdkField.setName(clientCascadingFieldValue.getName());
  	// field id used to look up the cascading group
  	TeamsIdentifier fieldId = new TeamsIdentifier(clientCascadingFieldValue.getId().getIdString());
  	try {
  		// MetadataUtil extracts the single value from the cascading level list. A null result
  		// leaves fieldValue null and skips the group lookup.
  		Object clientValue = MetadataUtil.getInstance().getValueFromMetadataCascadingFieldValueList( 
  				clientCascadingFieldValue.getId(), clientCascadingFieldValue.getFieldValueList(), loginSessionId);
  		String fieldValue = null;
  		if (clientValue != null) {
  			// The value is stored in its string form; for example, an Integer 5 becomes "5".
  			fieldValue =  clientValue.toString();
  			// if the value is not empty, set the cascading group
  			Map<TeamsIdentifier, CascadingGroup> fieldGroupMap = 
  					SdkServiceFactory.getInstance().getSdkMetadataServices().retrieveCascadingGroupForMetadataField(
  					fieldId.asTeamsIdList(), securitySession);
				// The service is queried with a one-element id list. The group id is set only when
				// the returned map has an entry for exactly this field id; otherwise the field
				// carries a value but no group.
				if (fieldGroupMap != null && !fieldGroupMap.isEmpty()) {
					CascadingGroup group = fieldGroupMap.get(fieldId);
					if (group != null) {
						sdkField.setCascadingGroupId(group.getId());
					}
				}
  		} 
			// Runs even when clientValue was null, so the field always gets a MetadataValue,
			// possibly one wrapping null.
			MetadataValue sdkFieldValue = new MetadataValue(fieldValue);
			sdkField.setValue(sdkFieldValue);
		} catch (DAMException e) {
			// Both service failure types are wrapped in ImportException with the cause kept, so
			// the method declares only ImportException.
			throw new ImportException(" Error converting to sdk cascading metadata field",e) ;
		} catch (BaseTeamsException be) {
			throw new ImportException(" Error converting to sdk cascading metadata field", be)  ;
		}
		
		return sdkField; 


  }

	/**
	 * Create the SDK MetadataTable object from the client object
	 * 
	 * @param clientMetadataTableValue
	 * @return
	 * @throws ImportException
	 * @throws SystemException
	 */
  public static MetadataTable createSDKMetadataTable(
      MetadataTableValue clientMetadataTableValue, SessionIdentifier sessionId)
      throws ImportException, SystemException {
    
    MetadataTable sdkMetadataTable = null;
    
    // Returns null unless the table has a non-empty header list, an id with an id string, and at
    // least one element.
    if(clientMetadataTableValue != null) {
      
      List<MetadataIdentifier> clientMetadataTableHeaderIdList = clientMetadataTableValue.getHeaderFieldIdList();
      if(clientMetadataTableHeaderIdList != null && clientMetadataTableHeaderIdList.size() > 0) {
        
        MetadataIdentifier clientMetadataTableIdentifier = clientMetadataTableValue.getId();
        if(clientMetadataTableIdentifier != null && clientMetadataTableIdentifier.getIdString() != null) {
          
          List<MetadataElement> clientMetadataTableRowValueList = clientMetadataTableValue.getElementList();
          if(clientMetadataTableRowValueList != null && clientMetadataTableRowValueList.size() > 0) {
          
            sdkMetadataTable = new MetadataTable();
            
             sdkMetadataTable.setId(new TeamsIdentifier(clientMetadataTableIdentifier.getIdString()));
             
             MetadataTableRowValue clientMetadataTableRowValue = null;
             List<MetadataElement> clientMetadataTableFieldValueList = null;
             MetadataTableFieldValue clientMetadataTableFieldValue =  null;
             MetadataElement metadataElement = null;
             
             MetadataTableField sdkMetadataTableField =  null;
             
             for(int i = 0 ; i < clientMetadataTableRowValueList.size() ; i++) {
               
               metadataElement = clientMetadataTableRowValueList.get(i);
               
               // Elements that are null or are not rows are skipped, and rows with no field values
               // are skipped further down.
               if(metadataElement != null && metadataElement instanceof MetadataTableRowValue) {
                 
                 clientMetadataTableRowValue = (MetadataTableRowValue)metadataElement;
                 
               } else {
                 continue;
               }
               
               // a table row has to have at least one field value
               if(clientMetadataTableRowValue != null && 
                    clientMetadataTableRowValue.getElementList() != null && clientMetadataTableRowValue.getElementList().size() > 0) {
                 
                 clientMetadataTableFieldValueList = clientMetadataTableRowValue.getElementList();
                 for(int j = 0 ; j < clientMetadataTableFieldValueList.size() ; j++) {
                   
                   metadataElement =  clientMetadataTableFieldValueList.get(j);
                  
                   if(metadataElement != null && metadataElement instanceof MetadataTableFieldValue) {
                                        
                     clientMetadataTableFieldValue = (MetadataTableFieldValue)metadataElement;
                     
                     // Cell j is paired with header j, so no row may hold more field values than
                     // there are headers, or get(j) throws IndexOutOfBoundsException.
                     sdkMetadataTableField = ImportAssetServiceHelper.createSDKMetadataTableField(
                         clientMetadataTableHeaderIdList.get(j), clientMetadataTableFieldValue, sessionId);
                     
                     if(sdkMetadataTableField != null) {
                       
                       // Fields are merged by id: the first row creates one MetadataTableField per
                       // column, and later rows append their value to it. With columns A and B
                       // over two rows, the table ends with A holding [a1, a2] and B holding [b1,
                       // b2]. The cast holds because only this loop adds elements to the new
                       // table.
                       com.eldanex.metadata.MetadataElement existingTableField = sdkMetadataTable.findElementById(sdkMetadataTableField.getId());
                       if(existingTableField == null) {
                         sdkMetadataTable.addMetadataElement(sdkMetadataTableField);
                       } else {
                         MetadataTableField metadataTableField = (MetadataTableField)existingTableField;
                         metadataTableField.addValue(sdkMetadataTableField.getValue());
                       }
                       
                     }
                     
                   } else {
                     continue;
                   }
                   
                 }              
               } else {
                 continue;
               }
               
             }
          }
        }
      }
    }
    
    return sdkMetadataTable;
  }
  
	/**
	 * This method will sort the metadata table field values,
	 * into the proper order MetadataValue[] array. 
	 * 
	 * @param clientMetadataTableValue
	 * @param sessionId
	 * @return
	 * @throws ImportException
	 * @throws SystemException
	 */
  public static List<MetadataTableField> createSDKMetadataTableFieldsToSave(
      MetadataTableValue clientMetadataTableValue, SessionIdentifier sessionId)
      throws ImportException, SystemException {
    
    List<MetadataTableField> sdkMetadataTableFieldList = null;
    
    // clientMetadataTableValue must not be null, since it is dereferenced before any check. The
    // method returns null when there are no headers.
    List<MetadataIdentifier> clientHeaderFieldIdList = clientMetadataTableValue.getHeaderFieldIdList();
    if(clientHeaderFieldIdList != null && clientHeaderFieldIdList.size() > 0) {
      
      sdkMetadataTableFieldList = new ArrayList<MetadataTableField>();
      
      MetadataIdentifier clientHeaderId =  null;
      TeamsIdentifier sdkMetadataTableFieldId = null;
      MetadataTableField sdkMetadataTableField = null;
      
      List<MetadataValue> sdkMetadataTableColumnValueList = null;
      MetadataValue sdkMetadataValue = null;
      
      MetadataTableRowValue clientMetadataRowValue = null;
      MetadataTableFieldValue clientMetadataTableFieldValue = null;
      
      List<MetadataElement> clientListOfMetadataTableRows = null;
      
      MetadataElement clientMetadataElement = null;
      Object clientValue = null;
      
      boolean clientIsLocked = false;
      
      // Works column by column: for header i it collects cell i of every row into one
      // MetadataValue list, so the row list is walked once per header.
      for(int i = 0 ; i < clientHeaderFieldIdList.size() ; i++) {
        
        clientHeaderId = clientHeaderFieldIdList.get(i);
             
        sdkMetadataTableFieldId = new TeamsIdentifier(clientHeaderId.getIdString());
        sdkMetadataTableField = new MetadataTableField(sdkMetadataTableFieldId);
        
        clientListOfMetadataTableRows = clientMetadataTableValue.getElementList();
        
        if(clientListOfMetadataTableRows != null && clientListOfMetadataTableRows.size() > 0) {
          
          sdkMetadataTableColumnValueList = new ArrayList<MetadataValue>();
          
          for (MetadataElement metadataElement : clientListOfMetadataTableRows) {
            
            if(metadataElement instanceof MetadataTableRowValue) {
              
              clientMetadataRowValue = (MetadataTableRowValue)metadataElement;
              
              List<MetadataElement> clientMetadataTableFieldValues = clientMetadataRowValue.getElementList();
              
              if(clientMetadataTableFieldValues != null && clientMetadataTableFieldValues.size() > 0) {
                
                // Every non-empty row must have more than i cells, or get(i) throws
                // IndexOutOfBoundsException. A cell that is not a MetadataTableFieldValue is left
                // out of the column.
                clientMetadataElement = clientMetadataTableFieldValues.get(i);
                
                if(clientMetadataElement instanceof MetadataTableFieldValue) {
                  
                  clientMetadataTableFieldValue = (MetadataTableFieldValue)clientMetadataElement;
                  
                  clientValue = null;

                  if (clientMetadataTableFieldValue instanceof MetadataCascadingTableFieldValue) {
                  	
                    // For a cascading cell only the resolved string value is kept; the cascading
                    // group id set by the helper is not carried over. Each such cell costs a
                    // session lookup and a service call.
                    clientValue = createSdkMetadataCascadingTableField(
                    		(MetadataCascadingTableFieldValue) clientMetadataTableFieldValue
  				    				,sessionId).getValue().getValue();
                    
                  } else { 
                  	clientValue = MetadataConversionUtil.getInstance().convertClientTableValueToFieldValue(
                        clientMetadataTableFieldValue, sessionId);
                  }
                  
                  
                  sdkMetadataValue = new MetadataValue();
                  sdkMetadataValue.setValue(clientValue);
                  clientIsLocked =  clientMetadataTableFieldValue.isLocked();
                  sdkMetadataValue.setIsLocked(clientIsLocked);
                  
                  sdkMetadataTableColumnValueList.add(sdkMetadataValue);
                }  
              }
            }
          }
          
          if(sdkMetadataTableColumnValueList.size() > 0) {
            // The array is sized to the number of row elements, not to the number of collected
            // values. toArray fills it from the start, so when a row was skipped the tail stays
            // null; three rows with one skipped gives [v1, v2, null].
            MetadataValue[] sdkMetadataTableColumnValueArray = new MetadataValue[clientListOfMetadataTableRows.size()];
            sdkMetadataTableField.setValues(sdkMetadataTableColumnValueList.toArray(sdkMetadataTableColumnValueArray));
          }
          
        }
        
        // A column for which no values were collected is left out of the result list.
        if(sdkMetadataTableField.getValues() != null && sdkMetadataTableField.getValues().length > 0) {
          sdkMetadataTableFieldList.add(sdkMetadataTableField);
        }
      }
    }
    
    return sdkMetadataTableFieldList;
  } 

	/**
   * This method will create the SDK MetadataField, from
   * the client MetadataField
   * 
   * @param clientCascadingFieldValue
   * @param loginSessionId
   * @return
   * @throws ImportException
   * @throws LoginException 
   */
  public static MetadataField createSdkMetadataCascadingField(
      MetadataCascadingFieldValue clientCascadingFieldValue,
      SessionIdentifier loginSessionId) throws ImportException, LoginException {
		

    // Unlike in the table variant, a LoginException from resolving the session is not wrapped; it
    // propagates to the caller.
    SecuritySession securitySession = ServiceFactory.getInstance().getLoginService()
    .getSecuritySession(loginSessionId);
    
    // Create SDK metadata field
    MetadataField sdkField =  new MetadataField(new TeamsIdentifier(clientCascadingFieldValue.getId().getIdString()));
    sdkField.setName(clientCascadingFieldValue.getName());
    // field id used to look up the cascading group
    TeamsIdentifier fieldId = new TeamsIdentifier(clientCascadingFieldValue.getId().getIdString());
    
    try {
      // Value and group resolution match createSdkMetadataCascadingTableField: the value is stored
      // as a string, and the cascading group id is set only when the service returns one for this
      // field id.
      Object clientValue = MetadataUtil.getInstance().getValueFromMetadataCascadingFieldValueList(
          clientCascadingFieldValue.getId(), 
            clientCascadingFieldValue.getFieldValueList(), loginSessionId);
      
      String fieldValue = null;
      
      if (clientValue != null) {
        fieldValue =  clientValue.toString();
        // if the value is not empty, set the cascading group
        Map<TeamsIdentifier, CascadingGroup> fieldGroupMap = 
            SdkServiceFactory.getInstance().getSdkMetadataServices().retrieveCascadingGroupForMetadataField(
            fieldId.asTeamsIdList(), securitySession);
        
        if (fieldGroupMap != null && !fieldGroupMap.isEmpty()) {
          CascadingGroup group = fieldGroupMap.get(fieldId);
          if (group != null) {
            sdkField.setCascadingGroupId(group.getId());
          }
        }
      } 
      
      MetadataValue sdkFieldValue = new MetadataValue(fieldValue);
      sdkField.setValue(sdkFieldValue);
      
    } catch (DAMException e) {
      // Both exception types map to the same ImportException message, with the original cause
      // attached.
      throw new ImportException("error-instantiating-importjob-process" ,e) ;
      
    } catch (BaseTeamsException be) {
      throw new ImportException("error-instantiating-importjob-process", be)  ;
    }
    
    return sdkField; 

  }
  
  /**
   * Create and return SDK Metadata collection
   * 
   * @param metadataValues
   * @param loginSessionId 
   * @return
   * @throws ImportException
   * @throws LoginException 
   * @throws SystemException 
   */
  public static MetadataCollection createMetadataCollection(List<MetadataElement> metadataValues,
      SessionIdentifier loginSessionId) throws ImportException, LoginException, SystemException {
    
    MetadataCollection sdkMetadataCollection = new MetadataCollection();

    // metadataValues must not be null, or the for-each throws NullPointerException. Elements of
    // any type not tested below are ignored.
    for(MetadataElement metadataValueElement : metadataValues) {

      // Tested first, so a MetadataCascadingFieldValue never reaches the plain-field branch. Its
      // result is added without a null check because createSdkMetadataCascadingField either
      // returns a field or throws.
      if (metadataValueElement instanceof MetadataCascadingFieldValue) {
        MetadataCascadingFieldValue cascadingFieldValue = (MetadataCascadingFieldValue)metadataValueElement;
        MetadataField sdkCascadingField = 
            ImportAssetServiceHelper.createSdkMetadataCascadingField(cascadingFieldValue, loginSessionId);
        sdkMetadataCollection.addMetadataElement(sdkCascadingField);

      } else if ((metadataValueElement instanceof MetadataFieldValue)  || (metadataValueElement instanceof MetadataDateFieldValue )) {
        // Plain and date values are both passed on as MetadataFieldValue. A null result, meaning a
        // missing id or value, is dropped.
        MetadataField sdkMetadataField = 
            ImportAssetServiceHelper.createSDKMetadataField((MetadataFieldValue)metadataValueElement, loginSessionId);
        if (sdkMetadataField != null) {
          sdkMetadataCollection.addMetadataElement(sdkMetadataField);
        }
      } else if(metadataValueElement instanceof MetadataTableValue) {

        MetadataTable sdkMetadataTable = ImportAssetServiceHelper.createSDKMetadataTable(
            (MetadataTableValue)metadataValueElement, loginSessionId);
        // A table lacking headers, id or rows comes back as null and is left out of the
        // collection.
        if(sdkMetadataTable != null) {

          sdkMetadataCollection.addMetadataElement(sdkMetadataTable);
        }
      }
    }
    
    return sdkMetadataCollection;
  }
}
