package com.eldanex.ux.importasset.bean;

import com.eldanex.ux.asset.bean.ImportJobTicket;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.metadata.bean.MetadataElement;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Input bean for the import service.
 *
 */
@XmlRootElement(name="ImportTicket")
public class ImportTicket extends ImportJobTicket implements Serializable
{
  /**
   * Fields are protected so that subclasses can reach them directly; the lists are null until set.
   */
  protected MetadataIdentifier                          _modelId;

  protected List<MetadataElement>                       _selectedMetadata;
  
  protected List<SecurityPolicyIdentifier>              _selectedSecurityPolicies;
  
  protected List<CategoryIdentifier>                    _selectedCategories;

  /**
   * Serialized under the property name applyContainerPropertyTemplates taken from the accessors,
   * not this field name; defaults to false.
   */
  protected boolean                                     _applyContainerFolderTemplates = false;
  
  /**
   * Links are private, unlike the other ticket fields, and stay null when no relationships are
   * requested.
   */
  private List<Link>                                    _links;
    
  /*******************************************************/
  /**************       Get Methods           ************/
  /*******************************************************/
  /**
   * Return the list of files to be imported.
   * 
   */
  @Override
  public List<ImportMasterFile> getSelectedFiles()
  {
    return _selectedFiles;
  }
  
  
  @Override
  public void setSelectedFiles(List<ImportMasterFile> files)
  {
    // Writes the inherited _selectedFiles field directly; the list is kept by reference, not
    // copied.
    _selectedFiles = files;
  }
  
  
  /**
   * Get the list of metadata to be applied to the files.
   * 
   */
  public List<MetadataElement> getSelectedMetadata()
  {
    return _selectedMetadata;
  }


  public void setSelectedMetadata(List<MetadataElement> metadata)
  {
    _selectedMetadata = metadata;
  }


  /**
   * Get the id of the metadata schema model to be used by all the files.
   * 
   */
  public MetadataIdentifier getModelId()
  {
    return _modelId;
  }


  public void setModelId(MetadataIdentifier modelId)
  {
    _modelId = modelId;
  }
  
  
  /**
   * Get the list of selected security policies.
   * 
   */
  public List<SecurityPolicyIdentifier> getSelectedSecurityPolicies()
  {
    return _selectedSecurityPolicies;
  }


  public void setSelectedSecurityPolicies(List<SecurityPolicyIdentifier> securityPolicies)
  {
    _selectedSecurityPolicies = securityPolicies;
  }
  
  
  /**
   * Get the list of categories the asset to be imported should belong to.
   * 
   */
  public List<CategoryIdentifier> getSelectedCategories()
  {
    return _selectedCategories;
  }


  public void setSelectedCategories(List<CategoryIdentifier> categories)
  {
    _selectedCategories = categories;
  }


  /**
   * If true, will apply matching property template from the container to the file.
   * 
   */
  public boolean isApplyContainerPropertyTemplates()
  {
    return _applyContainerFolderTemplates;
  }


  public void setApplyContainerPropertyTemplates(boolean applyContainerFolderTemplates)
  {
    _applyContainerFolderTemplates = applyContainerFolderTemplates;
  }


	/**
	 * Contains the relationships to be built between asset(s) being imported.
	 * 
	 * @return
	 */
	public List<Link> getLinks()
	{
		return _links;
	}


	/**
	 * Replaces the whole list; passing null removes all links from the ticket.
	 */
	public void setLinks(List<Link> _links)
	{
		this._links = _links;
	}
}
