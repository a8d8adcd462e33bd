package com.eldanex.ux.importasset.bean;

/**
 * Sub files are never metadata-only when built with the three-argument constructor, which forces
 * the flag to false.
 */
public class ImportSubFile extends ImportFile
{
  /**
   * All three role flags default to false and are independent; nothing here stops one file from
   * being marked thumbnail, preview and search index at once.
   */
  private boolean _searchIndex;
  private boolean _thumbNailImage;
  private boolean _previewImage;
  
  /*******************************************************/
  /**************         Public Methods          ************/
  /*******************************************************/
  public ImportSubFile()
  {
    super();
  }
  
  public ImportSubFile(String importFileName,  String importfilePath,
      String importFileLocation)
  {
    super(importFileName, importfilePath, importFileLocation, false);
    
  }
  
  /*******************************************************/
  /**************           Get Methods           ***********/
  /*******************************************************/
  /**
   * Get the flag to indicate that this sub file should be submitted to the search engine.
   * 
   */
  public boolean isSearchIndex()
  {
    return _searchIndex;
  }


  public void setSearchIndex(boolean searchIndex)
  {
    _searchIndex = searchIndex;
  }


  /**
   * Get the flag to indicate that this sub file should become a thumbnail
   * image.
   * 
   */
  public boolean getThumbNailImage()
  {
    return _thumbNailImage;
  }


  public void setThumbNailImage(boolean thumbNailImage)
  {
    _thumbNailImage = thumbNailImage;
  }


  /**
   * Get the flag to indicate that this sub file should become a preview image.
   * 
   */
  public boolean getPreviewImage()
  {
    return _previewImage;
  }


  public void setPreviewImage(boolean previewImage)
  {
    _previewImage = previewImage;
  }


}
