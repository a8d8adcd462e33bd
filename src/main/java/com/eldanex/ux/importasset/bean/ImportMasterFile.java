package com.eldanex.ux.importasset.bean;

import java.util.List;

/**
 * A {@link ImportMasterFile} will create a new asset within Eldanex.
 * 
 *
 */
public class ImportMasterFile extends ImportFile
{

	/**
	 * Sub files, renditions and thumbnail start as null, not empty lists; readers must check for
	 * null before iterating.
	 */
	private List<ImportSubFile>	_subFiles;

	private ImportFile							_thumbNail;

	/**
	 * Only stored here; nothing in this class checks the id against the ticket-level model or the
	 * container templates.
	 */
	private String									_propertyTemplateId;

	private String									_objectId;

	private List<RenditionFile>	_renditionFiles;

	/**
	 * The no-argument constructor allows JAXB and bean tooling to build the object before filling
	 * it through the setters.
	 */
	public ImportMasterFile()
	{
		super();
	}

	/*******************************************************/
	/**************      Public Methods            ************/
	/*******************************************************/
	public ImportMasterFile(String importFileName, String importfilePath, String importFileLocation, boolean metadata)
	{
		super(importFileName, importfilePath, importFileLocation, metadata);
	}

	/*******************************************************/
	/**************          Get Methods           ************/
	/*******************************************************/
	/**
	 * Contains all the sub files within this master object.
	 */
	public List<ImportSubFile> getSubFiles()
	{
		return _subFiles;
	}

	/**
	 * Contains any attached renditions.
	 * 
	 * @return
	 */
	public List<RenditionFile> getRenditionFiles()
	{
		return _renditionFiles;
	}

	/**
	 * 
	 * @param renditionFiles
	 */
	public void setRenditionFiles(List<RenditionFile> renditionFiles)
	{
		// The list is stored as passed rather than copied, so later changes by the caller are seen
		// through getRenditionFiles.
		this._renditionFiles = renditionFiles;
	}

	/**
	 * Contains all the sub files within this master object.
	 */
	public void setSubFiles(List<ImportSubFile> files)
	{
		// Stored by reference, like the rendition list; a null argument clears the sub files.
		_subFiles = files;
	}

	/**
	 * Get the thumbnail.
	 */
	public ImportFile getThumbNail()
	{
		return _thumbNail;
	}

	/**
	 * Set the thumbnail.
	 */
	public void setThumbNail(ImportFile nail)
	{
		_thumbNail = nail;
	}

	/**
	 * Get the property template.
	 */
	public String getPropertyTemplateId()
	{
		return _propertyTemplateId;
	}

	/**
	 * Set the property template for this object.
	 */
	public void setPropertyTemplateId(String propertyTemplateId)
	{
		_propertyTemplateId = propertyTemplateId;
	}

	/**
	 * Get the object id.
	 * 
	 * @return
	 */
	public String getObjectId()
	{
		return _objectId;
	}

	/**
	 * Set the object id.
	 * 
	 * @param objectId
	 */
	public void setObjectId(String objectId)
	{
		_objectId = objectId;
	}
}
