/*
 * Holds whether the lightbox is shown and its size as an unchecked int.
 */
package com.eldanex.ux.userpreference.bean;

import java.io.Serializable;

public class LightboxPreferences implements Serializable
{
   /**
    * The isVisible/setVisible accessor pair makes the bean property "visible". The defaults are
    * false and 0.
    */
   protected boolean _isVisible;
   protected int     _size;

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

}
