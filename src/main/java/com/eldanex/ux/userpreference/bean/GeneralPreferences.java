/*
 * Carries general user options: a welcome-screen reset flag, a locale token and an export-content
 * flag, each stored exactly as set.
 */
package com.eldanex.ux.userpreference.bean;

import java.io.Serializable;

public class GeneralPreferences implements Serializable
{
   /**
    * Both boolean options default to false, so a fresh object asks for no reset and no preserving
    * of export content.
    */
   protected boolean _resetDoNotShowWelcomeScreenOption;

   /**
    * Null until set; the token's format is not checked here.
    */
   protected String  _localeToken;

   protected boolean _preserveExportContentOption;

   public boolean isResetDoNotShowWelcomeScreenOption()
   {
      return _resetDoNotShowWelcomeScreenOption;
   }

   public void setResetDoNotShowWelcomeScreenOption(boolean resetDoNotShowWelcomeScreenOption)
   {
      this._resetDoNotShowWelcomeScreenOption = resetDoNotShowWelcomeScreenOption;
   }

   public String getLocaleToken()
   {
      return this._localeToken;
   }

   public void setLocaleToken(String localeToken)
   {
      this._localeToken = localeToken;
   }

   public boolean isPreserveExportContentOption()
   {
      return this._preserveExportContentOption;
   }

   public void setPreserveExportContentOption(boolean preserveExportContentOption)
   {
      this._preserveExportContentOption = preserveExportContentOption;
   }
}
