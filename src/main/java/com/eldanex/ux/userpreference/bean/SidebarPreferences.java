/*
 * Holds sidebar visibility, size and default tab, each stored without range checks.
 */
package com.eldanex.ux.userpreference.bean;

import java.io.Serializable;

public class SidebarPreferences implements Serializable
{
   protected boolean _isVisible;
   protected int     _size;
   /**
    * Defaults to 0 like _size; the mapping from number to tab is not defined here.
    */
   protected int     _defaultTab;

   public boolean isVisible()
   {
      return _isVisible;
   }

   public void setVisible(boolean isVisible)
   {
      this._isVisible = isVisible;
   }

   public int getSize()
   {
      return _size;
   }

   public void setSize(int size)
   {
      this._size = size;
   }

   public int getDefaultTab()
   {
      return _defaultTab;
   }

   public void setDefaultTab(int defaultTab)
   {
      this._defaultTab = defaultTab;
   }
}
