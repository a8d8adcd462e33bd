package com.eldanex.ux.importasset.bean;

/**
 * Bean for holding a file that is a rendition of the imported asset.
 * 
 *
 */
public class RenditionFile extends com.eldanex.ux.importasset.bean.ImportFile
{
  public enum RenditionType {
    
    /**
     * Constructor arguments come in the order description then name, the reverse of the field
     * declarations.
     */
    ELDANEX_RENDITION_SCREENRES_PDF("PDF Screen resolution rendition", "ELDANEX.RENDITION.SCREENRES.PDF"),
    ELDANEX_RENDITION_SCREENRES("Image Screen resolution rendition", "ELDANEX.RENDITION.SCREENRES"),
    ELDANEX_RENDITION_THUMB("Image Thumbnail resolution rendition", "ELDANEX.RENDITION.THUMB"),
    ELDANEX_RENDITION_TEXT("Text extracted from the master asset", "ELDANEX.RENDITION.TEXT");
    
    private final String name;
    private final String description;
    
    private RenditionType(String description, String name){
      this.description = description;
      this.name = name;
    };

    public String getDescription()
    {
      return this.description;
    }

    /**
     * toString returns the dotted code, such as ELDANEX.RENDITION.THUMB, not the constant name;
     * code that builds strings from this enum depends on that.
     */
    @Override
    public String toString() {
        return this.name;
    }

  };
  
  //the relationship that this file has to the file being imported.
  private RenditionType renditionType;
  
  /**
   * Get the relationship of this file to the imported file.
   * 
   * @return
   */
  public RenditionType getRenditionType()
  {
    return renditionType; 
  }
  

  /**
   * Set the relationship of this file to the imported file.
   * 
   * @param fileRelation
   */
  public void setRenditionType(RenditionType fileRelation)
  {
    this.renditionType = fileRelation;
  }
}
