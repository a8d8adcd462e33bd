/*
 * Defines the set of service implementation getters the rest of the program reads, along with a
 * default holder that builds all 21 implementations against one SdkServiceFactory.
 * DefaultImplFactory's public constructor creates every implementation at once through
 * initializeImpls. It hands each one both the SDK factory and the holder itself, so
 * implementations can reach each other through the holder's getters. A subclass can instead use
 * the protected constructor with initImpls false and fill the fields itself through the setters or
 * an overridden initializeImpls. Getters only return the stored reference and never create
 * anything lazily, so a field that was never set reads as null.
 */
package com.eldanex.ux;

import com.eldanex.ux.asset.service.AssetServiceImpl;
import com.eldanex.ux.category.service.CategoryServiceImpl;
import com.eldanex.ux.container.service.ContainerServiceImpl;
import com.eldanex.ux.export.service.ExportServiceImpl;
import com.eldanex.ux.importasset.service.ImportAssetServiceImpl;
import com.eldanex.ux.lifecycle.service.LifeCycleServiceImpl;
import com.eldanex.ux.lightbox.service.LightboxServiceImpl;
import com.eldanex.ux.login.service.LoginServiceImpl;
import com.eldanex.ux.metadata.service.MetadataServiceImpl;
import com.eldanex.ux.object.service.ObjectServiceImpl;
import com.eldanex.ux.process.service.ProcessServiceImpl;
import com.eldanex.ux.propertypreset.service.PropertyPresetServiceImpl;
import com.eldanex.ux.search.service.SearchServiceImpl;
import com.eldanex.ux.security.service.SecurityServiceImpl;
import com.eldanex.ux.system.service.SystemServiceImpl;
import com.eldanex.ux.template.service.TemplateServiceImpl;
import com.eldanex.ux.transfer.service.TransferSchemeServiceImpl;
import com.eldanex.ux.user.service.UserServiceImpl;
import com.eldanex.ux.usergroup.service.UserGroupServiceImpl;
import com.eldanex.ux.userpreference.service.UserPreferenceServiceImpl;
import com.eldanex.ux.video.service.VideoServiceImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Declares no fields or state of its own, so an alternate holder only has to supply the 21 getters
 * declared at the end of the class.
 */
public abstract class ImplFactory
{
	protected ImplFactory()
	{
	}

	public static class DefaultImplFactory extends ImplFactory
	{
		/**
		 * SDK factory passed to every implementation built in initializeImpls and returned by
		 * getSdkServiceFactory.
		 */
		private SdkServiceFactory _sdkServiceFactory;

		/**
		 * One field per implementation, each assigned by initializeImpls or by the matching
		 * setter; any left unassigned stays null and its getter returns null.
		 */
		private LoginServiceImpl _loginServiceImpl;
		private ObjectServiceImpl _objectServiceImpl;
		private ContainerServiceImpl _containerServiceImpl;
		private AssetServiceImpl _assetServiceImpl;
		private SearchServiceImpl _searchServiceImpl;
		private ImportAssetServiceImpl _importAssetServiceImpl;
		private MetadataServiceImpl _metadataServiceImpl;
		private CategoryServiceImpl _categoryServiceImpl;
		private UserPreferenceServiceImpl _userPreferenceServiceImpl;
		private SystemServiceImpl _systemServiceImpl;
		private LightboxServiceImpl _lightboxServiceImpl;
		private TemplateServiceImpl _templateServiceImpl;
		private SecurityServiceImpl _securityServiceImpl;
		private ExportServiceImpl _exportServiceImpl;
		private PropertyPresetServiceImpl _propertyPresetServiceImpl;
		private VideoServiceImpl _videoServiceImpl;
		private LifeCycleServiceImpl _lifeCycleServiceImpl;
		private UserServiceImpl _userServiceImpl;
		private UserGroupServiceImpl _userGroupServiceImpl;
		private TransferSchemeServiceImpl _transferSchemeServiceImpl;
		private ProcessServiceImpl _processServiceImpl;
		
		
		private static Log log = LogFactory.getLog(DefaultImplFactory.class);

		/**
		 * Builds a fully populated holder by delegating with initImpls set to true.
		 */
		public DefaultImplFactory(SdkServiceFactory sdkServiceFactory)
		{
			this(sdkServiceFactory, true);
		}

		/**
		 * With initImpls false every implementation field stays null until a subclass assigns it,
		 * so such a subclass must set each one callers expect before handing the holder out. An
		 * override of initializeImpls runs before the subclass's own constructor body and field
		 * initializers, so it cannot rely on the subclass's fields, though getSdkServiceFactory is
		 * already set.
		 */
		protected DefaultImplFactory(SdkServiceFactory sdkServiceFactory, boolean initImpls)
		{
			_sdkServiceFactory = sdkServiceFactory;
			if(initImpls)
			{
				initializeImpls(sdkServiceFactory);
			}
		}

		/**
		 * Each implementation receives this holder while it is still being filled in. An
		 * implementation constructor that calls a getter here therefore sees null for every
		 * implementation created after it in this list. For example LifeCycleServiceImpl, built
		 * first, would get null from every other getter, while ProcessServiceImpl, built last,
		 * would see all the others set. Reordering these lines changes which ones are visible.
		 */
		protected void initializeImpls(SdkServiceFactory sdkServiceFactory)
		{
			// The empty braces make each object an anonymous subclass, which lets construction
			// compile even where an implementation class is abstract or has a protected
			// constructor; getClass on these objects returns the anonymous class rather than the
			// named one.
			_lifeCycleServiceImpl = new LifeCycleServiceImpl(this, sdkServiceFactory){};
			_loginServiceImpl = new LoginServiceImpl(this, sdkServiceFactory){};			
			_templateServiceImpl = new TemplateServiceImpl(this, sdkServiceFactory){};
			_objectServiceImpl = new ObjectServiceImpl(this, sdkServiceFactory){};
			_containerServiceImpl = new ContainerServiceImpl(this, sdkServiceFactory){};
			_assetServiceImpl = new AssetServiceImpl(this, sdkServiceFactory){};
			_userPreferenceServiceImpl = new UserPreferenceServiceImpl(this, sdkServiceFactory){};
			_categoryServiceImpl = new CategoryServiceImpl(this, sdkServiceFactory){};
			_lightboxServiceImpl = new LightboxServiceImpl(this, sdkServiceFactory){};
			_metadataServiceImpl = new MetadataServiceImpl(this, sdkServiceFactory){};
			_importAssetServiceImpl = new ImportAssetServiceImpl(this, sdkServiceFactory){};
			_systemServiceImpl = new SystemServiceImpl(this, sdkServiceFactory){};
			_searchServiceImpl = new SearchServiceImpl(this, sdkServiceFactory){};
			_securityServiceImpl = new SecurityServiceImpl(this, sdkServiceFactory){};
			_exportServiceImpl = new ExportServiceImpl(this, sdkServiceFactory){};
			_propertyPresetServiceImpl = new PropertyPresetServiceImpl(this, sdkServiceFactory){};
			_videoServiceImpl = new VideoServiceImpl(this, sdkServiceFactory){};
			_userServiceImpl = new UserServiceImpl(this, sdkServiceFactory){};
			_userGroupServiceImpl = new UserGroupServiceImpl(this, sdkServiceFactory){};
			_transferSchemeServiceImpl = new TransferSchemeServiceImpl(this, sdkServiceFactory){};
			_processServiceImpl = new ProcessServiceImpl(this, sdkServiceFactory){};
		}

		public SdkServiceFactory getSdkServiceFactory()
		{
			return _sdkServiceFactory;
		}

		/**
		 * @see ImplFactory#getLoginServiceImpl
		 */
		public LoginServiceImpl getLoginServiceImpl()
		{
			return _loginServiceImpl;
		}

		/**
		 * @see ImplFactory#getObjectServiceImpl
		 */
		public ObjectServiceImpl getObjectServiceImpl()
		{
			return _objectServiceImpl;
		}

		/**
		 * @see ImplFactory#getContainerServiceImpl
		 */
		public ContainerServiceImpl getContainerServiceImpl()
		{
			return _containerServiceImpl;
		}

		/**
		 * @see ImplFactory#getAssetServiceImpl
		 */
		public AssetServiceImpl getAssetServiceImpl()
		{
			return _assetServiceImpl;
		}

		/**
		 * @see ImplFactory#getCategoryServiceImpl
		 */
		public CategoryServiceImpl getCategoryServiceImpl()
		{
			return _categoryServiceImpl;
		}

		/**
		 * @see ImplFactory#getUserPreferenceServiceImpl
		 */
		public UserPreferenceServiceImpl getUserPreferenceServiceImpl()
		{
			return _userPreferenceServiceImpl;
		}

		/**
		 * @see ImplFactory#getTemplateServiceImpl
		 */
		public TemplateServiceImpl getTemplateServiceImpl()
		{
			return _templateServiceImpl;
		}

		/**
		 * @see ImplFactory#getLightboxServiceImpl
		 */
		public LightboxServiceImpl getLightboxServiceImpl()
		{
			return _lightboxServiceImpl;
		}

		/**
		 * @see ImplFactory#getMetadataServiceImpl
		 */
		public MetadataServiceImpl getMetadataServiceImpl()
		{
			return _metadataServiceImpl;
		}

		/**
		 * @see ImplFactory#getImportAssetServiceImpl
		 */
		public ImportAssetServiceImpl getImportAssetServiceImpl()
		{
			return _importAssetServiceImpl;
		}

		/**
		 * @see ImplFactory#getSystemServiceImpl
		 */
		public SystemServiceImpl getSystemServiceImpl()
		{
			return _systemServiceImpl;
		}

		/**
		 * @see ImplFactory#getSearchServiceImpl
		 */
		public SearchServiceImpl getSearchServiceImpl()
		{
			return _searchServiceImpl;
		}

		/**
		 * @see ImplFactory#getSecurityServiceImpl
		 */
		public SecurityServiceImpl getSecurityServiceImpl()
		{
			return _securityServiceImpl;
		}

		public ExportServiceImpl getExportServiceImpl()
		{
			return _exportServiceImpl;
		}

		public PropertyPresetServiceImpl getPropertyPresetServiceImpl()
		{
			return _propertyPresetServiceImpl;
		}

		public VideoServiceImpl getVideoServiceImpl()
		{
			return _videoServiceImpl;
		}

		public LifeCycleServiceImpl getLifeCycleServiceImpl()
		{
			return _lifeCycleServiceImpl;
		}

		public UserServiceImpl getUserServiceImpl()
		{
			return _userServiceImpl;
		}

		public TransferSchemeServiceImpl getTransferSchemeServiceImpl()
		{
			return _transferSchemeServiceImpl;
		}

		public ProcessServiceImpl getProcessServiceImpl()
		{
			return _processServiceImpl;
		}

		/**
		 * Setters let subclasses replace or supply implementations; a replacement affects only
		 * later getter calls, and any reference already obtained through a getter is not updated.
		 */
		protected void setProcessServiceImpl(ProcessServiceImpl processServiceImpl)
		{
			_processServiceImpl = processServiceImpl;
		}

		protected void setLoginServiceImpl(LoginServiceImpl loginServiceImpl)
		{
			_loginServiceImpl = loginServiceImpl;
		}

		protected void setObjectServiceImpl(ObjectServiceImpl objectServiceImpl)
		{
			_objectServiceImpl = objectServiceImpl;
		}

		protected void setContainerServiceImpl(ContainerServiceImpl containerServiceImpl)
		{
			_containerServiceImpl = containerServiceImpl;
		}

		protected void setAssetServiceImpl(AssetServiceImpl assetServiceImpl)
		{
			_assetServiceImpl = assetServiceImpl;
		}

		protected void setCategoryServiceImpl(CategoryServiceImpl categoryServiceImpl)
		{
			_categoryServiceImpl = categoryServiceImpl;
		}

		protected void setUserPreferenceServiceImpl(UserPreferenceServiceImpl userPreferenceServiceImpl)
		{
			_userPreferenceServiceImpl = userPreferenceServiceImpl;
		}

		protected void setTemplateServiceImpl(TemplateServiceImpl templateServiceImpl)
		{
			_templateServiceImpl = templateServiceImpl;
		}

		protected void setLightboxServiceImpl(LightboxServiceImpl lightboxServiceImpl)
		{
			_lightboxServiceImpl = lightboxServiceImpl;
		}

		protected void setMetadataServiceImpl(MetadataServiceImpl metadataServiceImpl)
		{
			_metadataServiceImpl = metadataServiceImpl;
		}

		protected void setImportAssetServiceImpl(ImportAssetServiceImpl importAssetServiceImpl)
		{
			_importAssetServiceImpl = importAssetServiceImpl;
		}

		/**
		 * Changes only this holder's reference; none of the implementations built in
		 * initializeImpls is rebuilt with the new factory.
		 */
		protected void setSdkServiceFactory(SdkServiceFactory sdkServiceFactory)
		{
			_sdkServiceFactory = sdkServiceFactory;
		}

		protected void setSearchServiceImpl(SearchServiceImpl searchServiceImpl)
		{
			_searchServiceImpl = searchServiceImpl;
		}

		protected void setSecurityServiceImpl(SecurityServiceImpl securityServiceImpl)
		{
			_securityServiceImpl = securityServiceImpl;
		}

		protected void setSystemServiceImpl(SystemServiceImpl systemServiceImpl)
		{
			_systemServiceImpl = systemServiceImpl;
		}

		protected void setExportServiceImpl(ExportServiceImpl exportServiceImpl)
		{
			_exportServiceImpl = exportServiceImpl;
		}

		protected void setPropertyPresetServiceImpl(PropertyPresetServiceImpl propertyPresetServiceImpl)
		{
			_propertyPresetServiceImpl = propertyPresetServiceImpl;
		}

		protected void setVideoServiceImpl(VideoServiceImpl _videoServiceImpl)
		{
			this._videoServiceImpl = _videoServiceImpl;
		}

		protected void setLifeCycleServiceImpl(LifeCycleServiceImpl lifeCycleServiceImpl)
		{
			this._lifeCycleServiceImpl = lifeCycleServiceImpl;
		}

		protected void setUserServiceImpl(UserServiceImpl userServiceImpl)
		{
			this._userServiceImpl = userServiceImpl;
		}
		
		/**
		 * Unlike most setters in this class, the one paired with this getter is public, so any
		 * caller holding a DefaultImplFactory can swap this implementation while running.
		 */
		public UserGroupServiceImpl getUserGroupServiceImpl()
		{
			return _userGroupServiceImpl;
		}

		public void setUserGroupServiceImpl(UserGroupServiceImpl _userGroupServiceImpl)
		{
			this._userGroupServiceImpl = _userGroupServiceImpl;
		}
						
		/**
		 * Public, so code outside subclasses can replace the transfer scheme implementation; each
		 * later getTransferSchemeServiceImpl call returns the new object.
		 */
		public void setTransferSchemeServiceImpl(TransferSchemeServiceImpl _transSchemeServiceImpl)
		{
			this._transferSchemeServiceImpl = _transSchemeServiceImpl;
		}
	}

	/**
	 * These 21 abstract getters are the whole contract callers rely on; DefaultImplFactory
	 * implements each one by returning its field unchanged.
	 */
	public abstract LoginServiceImpl getLoginServiceImpl();

	public abstract ObjectServiceImpl getObjectServiceImpl();

	public abstract ContainerServiceImpl getContainerServiceImpl();

	public abstract AssetServiceImpl getAssetServiceImpl();

	public abstract SearchServiceImpl getSearchServiceImpl();

	public abstract ImportAssetServiceImpl getImportAssetServiceImpl();

	public abstract MetadataServiceImpl getMetadataServiceImpl();

	public abstract CategoryServiceImpl getCategoryServiceImpl();

	public abstract SecurityServiceImpl getSecurityServiceImpl();

	public abstract SystemServiceImpl getSystemServiceImpl();

	public abstract UserPreferenceServiceImpl getUserPreferenceServiceImpl();

	public abstract LightboxServiceImpl getLightboxServiceImpl();

	public abstract TemplateServiceImpl getTemplateServiceImpl();

	public abstract ExportServiceImpl getExportServiceImpl();

	public abstract PropertyPresetServiceImpl getPropertyPresetServiceImpl();

	public abstract VideoServiceImpl getVideoServiceImpl();

	public abstract LifeCycleServiceImpl getLifeCycleServiceImpl();

	public abstract UserServiceImpl getUserServiceImpl();

	public abstract UserGroupServiceImpl getUserGroupServiceImpl();
	
	public abstract TransferSchemeServiceImpl getTransferSchemeServiceImpl();

	public abstract ProcessServiceImpl getProcessServiceImpl();
}
