/*
 * Holds one file's name, path, location, size, MIME type and a metadata-only flag as a mutable
 * bean. The four-argument constructor fills name, path, location and the flag, while size and MIME
 * type are set only through their setters. The path, location and size getters carry
 * @XmlTransient, so JAXB binding leaves those out of XML while name, MIME type and the flag stay
 * mapped.
 */
package com.eldanex.ux.importasset.bean;

import javax.xml.bind.annotation.XmlTransient;

/**
 * 
 * A user optimized file.
 *
 */
public class ImportFile
{

	private String										_fileName;

	private String										_filePath;

	private String										_fileLocation;

	/**
	 * Limited to int range, and stays 0 until setFileSize is called, since neither constructor
	 * sets it.
	 */
	private int											_fileSize;

	private String										_mimeType;

	/**
	 * False after the no-argument constructor until a setter or the four-argument constructor sets
	 * it.
	 */
	private boolean										_metadataOnly;

	/*******************************************************/
	/************** Public Methods ************/
	
	public ImportFile()
	{
	}

	public ImportFile(String importFileName, String importfilePath, String importFileLocation, boolean metadata)
	{
		_fileName = importFileName;
		_filePath = importfilePath;
		_fileLocation = importFileLocation;
		// Each argument is stored as given; null is accepted for any of the strings.
		_metadataOnly = metadata;
	}

	/*******************************************************/
	/**************          Get Methods        ************/
	/*******************************************************/
	/**
	 *            Get the name of the user optimized file.
	 */
	public String getFileName()
	{
		return _fileName;
	}

	
	public void setFileName(String fileName)
	{
		_fileName = fileName;
	}

	@XmlTransient
	public String getFilePath()
	{
		return _filePath;
	}

	public void setFilePath(String filePath)
	{
		_filePath = filePath;
	}

	@XmlTransient
	public String getFileLocation()
	{
		return _fileLocation;
	}

	public void setFileLocation(String fileLocation)
	{
		_fileLocation = fileLocation;
	}

	@XmlTransient
	public int getFileSize()
	{
		return _fileSize;
	}

	public void setFileSize(int fileSize)
	{
		_fileSize = fileSize;
	}

	public String getMimeType()
  {
    return _mimeType;
  }

  public void setMimeType(String type)
  {
    _mimeType = type;
  }

  public boolean isMetadataOnly()
	{
		return _metadataOnly;
	}

	/**
	 * User optimized files can be imported without any actual content and will
	 * instead only be associated with metadata.
	 * 
	 * @param metadataOnly
	 */
	public void setMetadataOnly(boolean metadataOnly)
	{
		_metadataOnly = metadataOnly;
	}

}
