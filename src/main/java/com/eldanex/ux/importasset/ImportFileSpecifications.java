package com.eldanex.ux.importasset;

import com.eldanex.ux.importasset.bean.ImportFile;

import java.util.List;

/**
 * 
 * The list of valid input files to be imported.
 *
 */
public interface ImportFileSpecifications
{
  /*******************************************************/
  /**************       Get Methods           ************/
  /*******************************************************/
  
   public abstract List<ImportFile> getFileSpecifications();
}
