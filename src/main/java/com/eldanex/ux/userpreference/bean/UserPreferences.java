/*
 * Groups one user's per-area preference objects into a single Serializable root covering the
 * lightbox, sidebar, gallery and spreadsheet views, keyword search, inspector, editor, import,
 * advanced search configurations, search, general and security policy settings. Each field starts
 * with a fresh object, so a new UserPreferences returns non-null sections whose own fields hold
 * Java defaults. Getters return the held object itself, so changing that object changes these
 * preferences directly. Setters replace a whole section by reference.
 */
package com.eldanex.ux.userpreference.bean;

import java.io.Serializable;

public class UserPreferences implements Serializable
{
   /**
    * Because of the eager initialisation, a caller can write through
    * getLightboxPreferences().setSize(...) without a null check. This holds only until a setter
    * stores null.
    */
   protected LightboxPreferences                     _lightboxPreferences                     = new LightboxPreferences();
   protected SidebarPreferences                      _sidebarPreferences                      = new SidebarPreferences();
   /**
    * The gallery and spreadsheet objects are distinct types that share ViewPreferences, so each
    * view keeps its own displayed-field collection.
    */
   protected GalleryViewPreferences                  _galleryViewPreferences                  = new GalleryViewPreferences();
   protected SpreadsheetViewPreferences              _spreadsheetViewPreferences              = new SpreadsheetViewPreferences();
   protected KeywordSearchPreferences                _keywordSearchPreferences                = new KeywordSearchPreferences();
   protected ObjectInspectorPreferences              _objectInspectorPreferences              = new ObjectInspectorPreferences();
   protected ObjectEditorPreferences                 _objectEditorPreferences                 = new ObjectEditorPreferences();
   protected ImportPreferences                       _importPreferences                       = new ImportPreferences();
   /**
    * The wrapper starts with a null inner list, so reading its list on a new object gives null,
    * not an empty list.
    */
   protected AdvancedSearchConfigurationPreferences  _advancedSearchConfigurationPreferences  = new AdvancedSearchConfigurationPreferences();
   protected SearchPreferences                       _searchPreferences                       = new SearchPreferences();
   protected GeneralPreferences                      _generalPreferences                      = new GeneralPreferences();
   /**
    * Its Boolean flag starts as null, unlike the primitive flags of the other sections.
    */
   protected SecurityPolicyPreferences               _securityPolicyPreferences               = new SecurityPolicyPreferences();

   /**
    * Returns the live object, not a copy, so edits made through it need no call to the setter.
    */
   public LightboxPreferences getLightboxPreferences()
   {
      return _lightboxPreferences;
   }

   public void setLightboxPreferences(LightboxPreferences lightboxPreferences)
   {
      // There is no null check here: passing null removes the eager default, and later callers of
      // the getter receive null.
      this._lightboxPreferences = lightboxPreferences;
   }

   public SidebarPreferences getSidebarPreferences()
   {
      return _sidebarPreferences;
   }

   public void setSidebarPreferences(SidebarPreferences sidebarPreferences)
   {
      this._sidebarPreferences = sidebarPreferences;
   }

   public GalleryViewPreferences getGalleryViewPreferences()
   {
      return _galleryViewPreferences;
   }

   public void setGalleryViewPreferences(GalleryViewPreferences galleryViewPreferences)
   {
      // Replacing the gallery section drops every gallery setting at once. To change one value,
      // edit the object returned by the getter instead.
      this._galleryViewPreferences = galleryViewPreferences;
   }

   public SpreadsheetViewPreferences getSpreadsheetViewPreferences()
   {
      return _spreadsheetViewPreferences;
   }

   public void setSpreadsheetViewPreferences(SpreadsheetViewPreferences spreadsheetViewPreferences)
   {
      this._spreadsheetViewPreferences = spreadsheetViewPreferences;
   }

   public KeywordSearchPreferences getKeywordSearchPreferences()
   {
      return _keywordSearchPreferences;
   }

   public void setKeywordSearchPreferences(KeywordSearchPreferences keywordSearchPreferences)
   {
      this._keywordSearchPreferences = keywordSearchPreferences;
   }

   public ObjectInspectorPreferences getObjectInspectorPreferences()
   {
      return _objectInspectorPreferences;
   }

   public void setObjectInspectorPreferences(ObjectInspectorPreferences objectInspectorPreferences)
   {
      this._objectInspectorPreferences = objectInspectorPreferences;
   }

   public ObjectEditorPreferences getObjectEditorPreferences()
   {
      return _objectEditorPreferences;
   }

   public void setObjectEditorPreferences(ObjectEditorPreferences objectEditorPreferences)
   {
      this._objectEditorPreferences = objectEditorPreferences;
   }

   public ImportPreferences getImportPreferences()
   {
      return _importPreferences;
   }

   public void setImportPreferences(ImportPreferences importPreferences)
   {
      this._importPreferences = importPreferences;
   }

   public AdvancedSearchConfigurationPreferences getAdvancedSearchConfigurationPreferences()
   {
      return _advancedSearchConfigurationPreferences;
   }

   public void setAdvancedSearchConfigurationPreferences(AdvancedSearchConfigurationPreferences searchConfigurationPreferences)
   {
      // Takes the whole wrapper, so all per-configuration entries are replaced together.
      this._advancedSearchConfigurationPreferences = searchConfigurationPreferences;
   }

   /**
    * @param searchPreferences the searchPreferences to set
    */
   public void setSearchPreferences(SearchPreferences searchPreferences)
   {
      // Like the other setters, this accepts null, after which getSearchPreferences returns null.
      this._searchPreferences = searchPreferences;
   }

   /**
    * @return the searchPreferences
    */
   public SearchPreferences getSearchPreferences()
   {
      return _searchPreferences;
   }

   /**
    * @return the generalPreferences
    */
   public GeneralPreferences getGeneralPreferences()
   {
      return _generalPreferences;
   }

   /**
    * @param generalPreferences the generalPreferences to set
    */
   public void setGeneralPreferences(GeneralPreferences generalPreferences)
   {
      // Replaces the locale token and both general flags in one step, since all three live in one
      // object.
      this._generalPreferences = generalPreferences;
   }

   /**
    * @return the securityPolicyPreferences
    */
   public SecurityPolicyPreferences getSecurityPolicyPreferences()
   {
      return _securityPolicyPreferences;
   }
   
   /**
    * @param securityPolicyPreferences the securityPolicyPreferences to set
    */
   public void setSecurityPolicyPreferences(SecurityPolicyPreferences securityPolicyPreferences)
   {
      // Stores the object as passed; its nullable Boolean flag keeps whatever state the caller
      // set.
      this._securityPolicyPreferences = securityPolicyPreferences;
   }
}
