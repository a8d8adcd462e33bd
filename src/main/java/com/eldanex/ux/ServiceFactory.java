/*
 * Builds and holds one process-wide registry of service objects for the ux layer, so callers can
 * fetch every service from a single shared factory. A static initializer wires a
 * DefaultSdkServiceFactory into a DefaultImplFactory, then hands both to DefaultServiceFactory,
 * whose constructor creates one facade per service and gives each the SDK factory. Callers get the
 * shared factory through getInstance and then call its getters, which return the objects made at
 * construction. setInstance replaces the shared factory and returns the old one, so a caller can
 * install another ServiceFactory subclass and later put the earlier one back.
 */
package com.eldanex.ux;

import com.eldanex.ux.asset.service.AssetService;
import com.eldanex.ux.asset.service.AssetServiceFacade;
import com.eldanex.ux.category.service.CategoryService;
import com.eldanex.ux.category.service.CategoryServiceFacade;
import com.eldanex.ux.container.service.ContainerService;
import com.eldanex.ux.container.service.ContainerServiceFacade;
import com.eldanex.ux.export.service.ExportService;
import com.eldanex.ux.export.service.ExportServiceFacade;
import com.eldanex.ux.importasset.service.ImportAssetService;
import com.eldanex.ux.importasset.service.ImportAssetServiceFacade;
import com.eldanex.ux.lifecycle.service.LifeCycleService;
import com.eldanex.ux.lifecycle.service.LifeCycleServiceFacade;
import com.eldanex.ux.lightbox.service.LightboxService;
import com.eldanex.ux.lightbox.service.LightboxServiceFacade;
import com.eldanex.ux.login.service.LoginService;
import com.eldanex.ux.login.service.LoginServiceFacade;
import com.eldanex.ux.metadata.service.MetadataService;
import com.eldanex.ux.metadata.service.MetadataServiceFacade;
import com.eldanex.ux.object.service.ObjectService;
import com.eldanex.ux.object.service.ObjectServiceFacade;
import com.eldanex.ux.process.service.ProcessService;
import com.eldanex.ux.process.service.ProcessServiceFacade;
import com.eldanex.ux.propertypreset.service.PropertyPresetService;
import com.eldanex.ux.propertypreset.service.PropertyPresetServiceFacade;
import com.eldanex.ux.search.service.SearchService;
import com.eldanex.ux.search.service.SearchServiceFacade;
import com.eldanex.ux.security.service.SecurityAdminService;
import com.eldanex.ux.security.service.SecurityService;
import com.eldanex.ux.security.service.SecurityServiceFacade;
import com.eldanex.ux.system.service.SystemService;
import com.eldanex.ux.system.service.SystemServiceFacade;
import com.eldanex.ux.template.service.TemplateService;
import com.eldanex.ux.template.service.TemplateServiceFacade;
import com.eldanex.ux.transfer.service.TransferSchemeService;
import com.eldanex.ux.transfer.service.TransferSchemeServiceFacade;
import com.eldanex.ux.user.service.UserService;
import com.eldanex.ux.user.service.UserServiceFacade;
import com.eldanex.ux.usergroup.service.UserGroupService;
import com.eldanex.ux.usergroup.service.UserGroupServiceFacade;
import com.eldanex.ux.userpreference.service.UserPreferenceService;
import com.eldanex.ux.userpreference.service.UserPreferenceServiceFacade;
import com.eldanex.ux.video.service.VideoService;
import com.eldanex.ux.video.service.VideoServiceFacade;

/**
 * Abstract base that fixes which services any factory must supply and owns the single shared
 * instance; a replacement passed to setInstance must implement every abstract getter below.
 */
public abstract class ServiceFactory {

    /**
     * The shared factory. The static block fills it when the class loads, so getInstance returns a
     * ready factory unless setInstance has stored null.
     */
    private static ServiceFactory _instance;

    static {
        // The SDK factory is built first because the impl factory's constructor takes it, and both
        // are later passed to DefaultServiceFactory.
        SdkServiceFactory sdkServiceFactory = new SdkServiceFactory.DefaultSdkServiceFactory();
        // The same SDK factory object goes to both the impl factory and the service factory, so
        // facades and impl objects share one SDK source.
        ImplFactory implFactory = new ImplFactory.DefaultImplFactory(sdkServiceFactory);

        // Runs once, when ServiceFactory is first initialized, so every service facade is created
        // eagerly at that moment rather than on first use.
        _instance = new DefaultServiceFactory(implFactory, sdkServiceFactory);
    }

    /**
     * Returns whatever factory was stored last: the default one from the static block, or the one
     * most recently passed to setInstance.
     */
    public static ServiceFactory getInstance() {
        return _instance;
    }

    /**
     * Swaps the shared factory and returns the one it replaced, so a caller can restore it
     * afterwards with a second call; the argument is stored as given, with no check for null.
     */
    public static ServiceFactory setInstance(ServiceFactory instance) {
        ServiceFactory oldFactory = _instance;

        // From here on getInstance returns the new factory; service objects already taken from the
        // old factory stay in the callers' hands unchanged.
        _instance = instance;

        return oldFactory;
    }

    /**
     * Each abstract getter below names one service the ux layer can ask for; DefaultServiceFactory
     * answers all of them from fields set in its constructor.
     */
    public abstract AssetService getAssetService();

    public abstract CategoryService getCategoryService();

    public abstract ContainerService getContainerService();

    public abstract ExportService getExportService();

    public abstract ImportAssetService getImportAssetService();

    public abstract LifeCycleService getLifeCycleService();

    public abstract LightboxService getLightboxService();

    public abstract LoginService getLoginService();

    public abstract MetadataService getMetadataService();

    public abstract ObjectService getObjectService();

    public abstract ProcessService getProcessService();

    public abstract PropertyPresetService getPropertyPresetService();

    public abstract SearchService getSearchService();

    /**
     * SecurityAdminService is the one service type here that the default factory does not build as
     * a facade; it takes the object from SecurityAdminService.getInstance().
     */
    public abstract SecurityAdminService getSecurityAdminService();

    public abstract SecurityService getSecurityService();

    public abstract SystemService getSystemService();
    public abstract TemplateService getTemplateService();
    /**
     * In the default factory this service is built from the impl factory alone and has no public
     * or protected setter.
     */
    public abstract TransferSchemeService getTransferSchemeService();

    public abstract UserPreferenceService getUserPreferenceService();

    public abstract UserService getUserService();
    public abstract UserGroupService getUserGroupService();

    public abstract VideoService getVideoService();

    /**
     * Default factory used by the static block. Its constructor builds every service once and
     * keeps it in a field, so each getter returns the same object on every call until a setter
     * replaces it.
     */
    public static class DefaultServiceFactory extends ServiceFactory {

        /**
         * Both collaborators are stored before any facade is built, because every facade
         * construction below reads _implFactory and most then read _sdkServiceFactory.
         */
        public DefaultServiceFactory(ImplFactory implFactory,
                                     SdkServiceFactory sdkServiceFactory) {
            _implFactory = implFactory;
            _sdkServiceFactory = sdkServiceFactory;

            // Each facade is built in two steps: constructed with the impl factory, then given the
            // SDK factory through setSdkServiceFactory. The empty braces create an anonymous
            // subclass, which compiles even when the facade class is abstract. The field is typed
            // as the service interface, so it is cast back to the facade class to reach the
            // setter.
            _loginService = new LoginServiceFacade(_implFactory) {};

            ((LoginServiceFacade) _loginService).setSdkServiceFactory(_sdkServiceFactory);

            _objectService = new ObjectServiceFacade(_implFactory) {};

            ((ObjectServiceFacade) _objectService).setSdkServiceFactory(_sdkServiceFactory);

            _containerService = new ContainerServiceFacade(_implFactory) {};

            ((ContainerServiceFacade) _containerService).setSdkServiceFactory(_sdkServiceFactory);

            _metadataService = new MetadataServiceFacade(_implFactory) {};

            ((MetadataServiceFacade) _metadataService).setSdkServiceFactory(_sdkServiceFactory);

            _categoryService = new CategoryServiceFacade(_implFactory) {};

            ((CategoryServiceFacade) _categoryService).setSdkServiceFactory(_sdkServiceFactory);

            _importAssetService = new ImportAssetServiceFacade(_implFactory) {};

            ((ImportAssetServiceFacade) _importAssetService).setSdkServiceFactory(_sdkServiceFactory);

            _lightboxService = new LightboxServiceFacade(_implFactory) {};

            ((LightboxServiceFacade) _lightboxService).setSdkServiceFactory(_sdkServiceFactory);

            _userPreferenceService = new UserPreferenceServiceFacade(_implFactory) {};

            ((UserPreferenceServiceFacade) _userPreferenceService).setSdkServiceFactory(_sdkServiceFactory);

            // Same two-step pattern as above; the order of the facade blocks does not matter for
            // the code shown, as each reads only the two stored factories.
            _assetService = new AssetServiceFacade(_implFactory) {};
            ((AssetServiceFacade) _assetService).setSdkServiceFactory(_sdkServiceFactory);

            _systemService = new SystemServiceFacade(_implFactory) {};
            ((SystemServiceFacade) _systemService).setSdkServiceFactory(_sdkServiceFactory);

            _searchService = new SearchServiceFacade(_implFactory) {};
            ((SearchServiceFacade) _searchService).setSdkServiceFactory(_sdkServiceFactory);

            _securityService = new SecurityServiceFacade(_implFactory) {};
            ((SecurityServiceFacade) _securityService).setSdkServiceFactory(_sdkServiceFactory);

            _templateService = new TemplateServiceFacade(_implFactory) {};
            ((TemplateServiceFacade) _templateService).setSdkServiceFactory(_sdkServiceFactory);

            _exportService = new ExportServiceFacade(_implFactory) {};
            ((ExportServiceFacade) _exportService).setSdkServiceFactory(_sdkServiceFactory);

            _propertyPresetService = new PropertyPresetServiceFacade(_implFactory) {};
            ((PropertyPresetServiceFacade) _propertyPresetService).setSdkServiceFactory(_sdkServiceFactory);

            _processService = new ProcessServiceFacade(_implFactory) {};
            ((ProcessServiceFacade) _processService).setSdkServiceFactory(_sdkServiceFactory);

            _lifeCycleService = new LifeCycleServiceFacade(_implFactory) {};
            ((LifeCycleServiceFacade) _lifeCycleService).setSdkServiceFactory(_sdkServiceFactory);

            _videoService = new VideoServiceFacade(_implFactory) {};
            ((VideoServiceFacade) _videoService).setSdkServiceFactory(_sdkServiceFactory);

            _userService = new UserServiceFacade(_implFactory) {};
            ((UserServiceFacade) _userService).setSdkServiceFactory(_sdkServiceFactory);

            _userGroupService = new UserGroupServiceFacade(_implFactory) {};
            ((UserGroupServiceFacade) _userGroupService).setSdkServiceFactory(_sdkServiceFactory);

            // Fetched from SecurityAdminService's own getInstance rather than created here, so
            // this factory holds whatever object that method returns instead of a facade of its
            // own.
            _securityAdminService = SecurityAdminService.getInstance();
            // Built like the facades above but without a setSdkServiceFactory call, so this facade
            // receives only the impl factory from this constructor.
            _transferSchemeService = new TransferSchemeServiceFacade(_implFactory) {};

        }

        /**
         * Exposes the impl factory passed to the constructor; it is declared only on
         * DefaultServiceFactory, so callers holding a ServiceFactory must cast to reach it.
         */
        public ImplFactory getImplFactory() {
            return _implFactory;
        }


        /**
         * Exposes the SDK factory that was also handed to the facades; like getImplFactory it is
         * absent from the abstract base type.
         */
        public SdkServiceFactory getSdkServiceFactory() {
            return _sdkServiceFactory;
        }

        /**
         * Service getters return the field as it stands, so a value stored by a setter, including
         * null, is what later callers receive.
         */
        public LoginService getLoginService() {
            return _loginService;
        }

        public ObjectService getObjectService() {
            return _objectService;
        }

        public ContainerService getContainerService() {
            return _containerService;
        }

        public MetadataService getMetadataService() {
            return _metadataService;
        }

        public CategoryService getCategoryService() {
            return _categoryService;
        }

        public ImportAssetService getImportAssetService() {
            return _importAssetService;
        }

        public LightboxService getLightboxService() {
            return _lightboxService;
        }

        public UserPreferenceService getUserPreferenceService() {
            return _userPreferenceService;
        }

        public AssetService getAssetService() {
            return _assetService;
        }

        public SystemService getSystemService() {
            return _systemService;
        }

        /**
         * Returns the object taken from SecurityAdminService.getInstance() in the constructor, or
         * whatever setSecurityAdminService stored after it.
         */
        public SecurityAdminService getSecurityAdminService() {
            return _securityAdminService;
        }

        public SecurityService getSecurityService() {
            return _securityService;
        }

        public TemplateService getTemplateService() {
            return _templateService;
        }

        public PropertyPresetService getPropertyPresetService() {
            return _propertyPresetService;
        }

        public ProcessService getProcessService() {
            return _processService;
        }

        public ExportService getExportService() {
            return _exportService;
        }

        public SearchService getSearchService() {
            return _searchService;
        }

        public LifeCycleService getLifeCycleService() {
            return _lifeCycleService;
        }

        public VideoService getVideoService() {
            return _videoService;
        }

        public UserService getUserService() {
            return _userService;
        }

        /**
         * The protected setters let a subclass of DefaultServiceFactory replace a single service
         * after the constructor has built the defaults. The replacement is not given the SDK
         * factory here, so it must be configured before it is passed in.
         */
        protected void setLoginService(LoginService loginService) {
            _loginService = loginService;
        }


        protected void setCategoryService(CategoryService categoryService) {
            _categoryService = categoryService;
        }

        protected void setContainerService(ContainerService containerService) {
            _containerService = containerService;
        }

        protected void setImportAssetService(ImportAssetService importAssetService) {
            _importAssetService = importAssetService;
        }

        protected void setLightboxService(LightboxService lightboxService) {
            _lightboxService = lightboxService;
        }

        protected void setMetadataService(MetadataService metadataService) {
            _metadataService = metadataService;
        }

        protected void setObjectService(ObjectService objectService) {
            _objectService = objectService;
        }

        /**
         * Replacing this service changes only what this factory's getter returns; the object held
         * by SecurityAdminService's own getInstance is left as it was.
         */
        protected void setSecurityAdminService(SecurityAdminService securityAdminService) {
            _securityAdminService = securityAdminService;
        }

        protected void setSecurityService(SecurityService securityService) {
            _securityService = securityService;
        }

        protected void setSystemService(SystemService systemService) {
            _systemService = systemService;
        }

        protected void setUserPreferenceService(UserPreferenceService userPreferenceService) {
            _userPreferenceService = userPreferenceService;
        }

        protected void setTemplateService(TemplateService templateService) {
            _templateService = templateService;
        }

        protected void setAssetService(AssetService assetService) {
            _assetService = assetService;
        }

        protected void setExportService(ExportService exportService) {
            _exportService = exportService;
        }

        protected void setProcessService(ProcessService processService) {
            _processService = processService;
        }

        protected void setPropertyPresetService(PropertyPresetService propertyPresetService) {
            _propertyPresetService = propertyPresetService;
        }

        protected void setSearchService(SearchService searchService) {
            _searchService = searchService;
        }

        protected void setLifeCycleService(LifeCycleService lifeCycleService) {
            _lifeCycleService = lifeCycleService;
        }

        protected void setVideoService(VideoService videoService) {
            _videoService = videoService;
        }

        protected void setUserService(UserService userService) {
            _userService = userService;
        }

        /**
         * Returns the user group facade built in the constructor, unless setUserGroupService has
         * stored another object since.
         */
        public UserGroupService getUserGroupService() {
            return _userGroupService;
        }

        /**
         * Unlike the other setters this one is public, so any holder of a DefaultServiceFactory
         * reference can swap the user group service, not only subclasses.
         */
        public void setUserGroupService(UserGroupService userGroupService) {
            this._userGroupService = userGroupService;
        }

        /**
         * Returns the transfer scheme facade built at the end of the constructor; no setter exists
         * for it, so it keeps that object for the factory's lifetime.
         */
        public TransferSchemeService getTransferSchemeService() {
            return _transferSchemeService;
        }

        private AssetService _assetService;
        private CategoryService _categoryService;
        private ContainerService _containerService;
        private ExportService _exportService;
        private ImportAssetService _importAssetService;
        /**
         * The impl factory every facade was built with; it is stored once in the constructor and
         * has no setter.
         */
        private ImplFactory _implFactory;
        private LifeCycleService _lifeCycleService;
        private LightboxService _lightboxService;
        private LoginService _loginService;
        private MetadataService _metadataService;
        private ObjectService _objectService;
        private ProcessService _processService;
        private PropertyPresetService _propertyPresetService;
        /**
         * The SDK factory passed to most facades after construction; like _implFactory it is fixed
         * for the factory's lifetime.
         */
        private SdkServiceFactory _sdkServiceFactory;
        private SearchService _searchService;
        /**
         * Typed as the concrete SecurityAdminService class rather than a facade interface,
         * matching the getInstance call that fills it.
         */
        private SecurityAdminService _securityAdminService;
        private SecurityService _securityService;
        private SystemService _systemService;
        private TemplateService _templateService;
        private TransferSchemeService _transferSchemeService;
        private UserPreferenceService _userPreferenceService;
        private UserService _userService;
        private UserGroupService _userGroupService;
        private VideoService _videoService;

    }

}
