/*
 * Works out which metadata field ids are hidden for a content type and caches them per content
 * type. Group-level exclusions from the object helper, minus any groups it also lists as included,
 * are expanded into the id strings of those groups' elements, using the session's metadata field
 * group map. After the first call for a content type, the cached set is returned without
 * consulting the helper or the session again.
 */
package com.eldanex.ux.metadata.service.helper;

import com.eldanex.ux.common.bean.MetadataFieldGroupIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldGroup;
import com.eldanex.ux.metadata.exception.MetadataException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MetadataFilterHelper {

	
	/**
	 * Static and shared across all callers and sessions; entries are never removed, and every
	 * read and write synchronizes on the map.
	 */
	static HashMap<String, HashSet<String>> contentToFieldExclusionMap = new HashMap<String, HashSet<String>>();
	
	public static List<MetadataFieldGroupIdentifier>  getExcludedMetadataFieldGroupIdsForContentType(String contentType) 
	{
		List<MetadataFieldGroupIdentifier> excludeGroupIdentifiers = com.eldanex.ux.object.service.helper.MetadataFilterHelper.getExcludedMetadataFieldGroupIdsForContentType(contentType);
		List<MetadataFieldGroupIdentifier> includeGroupIdentifiers = com.eldanex.ux.object.service.helper.MetadataFilterHelper.getIncludedMetadataFieldGroupIdsForContentType(contentType);
		// Removal works in place on the list the object helper returned. If either list is null,
		// the exclusions come back unfiltered.
		if(excludeGroupIdentifiers!= null && includeGroupIdentifiers != null)
		{
			for(MetadataFieldGroupIdentifier groupIdentifier : includeGroupIdentifiers)
			{
				if(excludeGroupIdentifiers.contains(groupIdentifier))
				{
					excludeGroupIdentifiers.remove(groupIdentifier);
				}
			}
		}
		return excludeGroupIdentifiers;
	}

	public static HashSet<String> getExcludedFieldStringIdentifierList(String contentType, ServiceHelperContext helperContext) throws LoginException, MetadataException 
	{
		HashSet<String> metadataFieldListExclusions;
		synchronized(contentToFieldExclusionMap)
		{
			metadataFieldListExclusions =  contentToFieldExclusionMap.get(contentType);
		}
		if(metadataFieldListExclusions == null)
		{
			metadataFieldListExclusions = new HashSet<String>();
			List<MetadataFieldGroupIdentifier> excludedFieldGroupIds = getExcludedMetadataFieldGroupIdsForContentType(contentType);
			Map<String, MetadataFieldGroup> fieldGroupMap = new HashMap<String, MetadataFieldGroup>();
			// The map is keyed by group id string, which is why the lookups below use getIdString.
			fieldGroupMap = helperContext.getImplFactory().getMetadataServiceImpl().getMetadataFieldGroupMap(helperContext.getSessionId());
			if(excludedFieldGroupIds != null)
			{
				for(MetadataFieldGroupIdentifier fieldGroupId : excludedFieldGroupIds)
				{
					MetadataFieldGroup excludedGroup = fieldGroupMap.get(fieldGroupId.getIdString());
					// Group ids missing from the map, and groups without an element list, add
					// nothing instead of failing.
					List<MetadataElement> list = excludedGroup != null ? excludedGroup.getElementList(): null;
					if(list != null)
					{
						for(MetadataElement element: list)
						{
							metadataFieldListExclusions.add(element.getId().getIdString());
						}
					}
				}
			}
			
			synchronized(contentToFieldExclusionMap)
			{
				// The set is cached even when empty, so a content type with no exclusions is not
				// rebuilt. Callers receive this same cached instance.
				contentToFieldExclusionMap.put(contentType, metadataFieldListExclusions);
			}
			
		}
		
		
		return metadataFieldListExclusions;
	}
	
}
