/*
 * Gives the rest of the program one shared object from which each SDK service object can be
 * fetched. The abstract class declares one getter per service and exposes a single instance
 * through getInstance(), which a nested holder class creates the first time it is needed. The
 * nested default implementation fills one private field per service from that service's own static
 * getInstance() while it is constructed, and its getters simply hand those fields back. Its
 * protected setters let a subclass replace single services after construction, and every later
 * getter call then returns the replacement.
 */
package com.eldanex.ux;

import com.eldanex.asset.content.services.AssetContentServices;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.asset.links.services.AssetLinksServices;
import com.eldanex.asset.metadata.legacy.services.LegacyAssetMetadataServices;
import com.eldanex.asset.metadata.services.AssetMetadataServices;
import com.eldanex.asset.security.services.AssetSecurityServices;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.asset.vocabulary.services.AssetVocabularyServices;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.branding.services.FlexBrandingServices;
import com.eldanex.container.admin.ContainerTypeAdminServices;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.content.services.ContentServices;
import com.eldanex.export.services.ExportServices;
import com.eldanex.export.services.ExportTemplateServices;
import com.eldanex.links.services.LinkTypeServices;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.metadata.services.MetadataServices;
import com.eldanex.role.services.RoleServices;
import com.eldanex.search.services.AssetSearchServices;
import com.eldanex.security.services.SecurityPolicyServices;
import com.eldanex.security.services.UserGroupServices;
import com.eldanex.security.session.services.AuthenticationServices;
import com.eldanex.security.session.services.LocalAuthenticationServices;
import com.eldanex.system.services.SystemServices;
import com.eldanex.transformer.services.TransformerServices;
import com.eldanex.user.preference.services.UserPreferencesServices;
import com.eldanex.user.services.UserServices;
import com.eldanex.video.services.VideoServices;
import com.eldanex.vocabulary.services.VocabularyServices;
import com.eldanex.workflow.legacy.services.LegacyWorkflowServices;

/**
 * Callers code against this abstract type and reach the concrete factory only through
 * getInstance(), so a different subclass can supply other service objects without any change on
 * the caller's side.
 */
public abstract class SdkServiceFactory {
    /**
     * The JVM initializes this nested class only on first access to INSTANCE. The default factory,
     * and every service getInstance() call its constructor makes, are therefore deferred until
     * getInstance() is first called, not run when SdkServiceFactory itself is loaded. Class
     * initialization is serialized by the JVM, so concurrent first callers all see one constructed
     * instance.
     */
    protected static class LazyHolder {
        /**
         * Not final and package-visible, so code in this package or in a subclass can assign a
         * different factory here. Calls to getInstance() made afterwards return that factory,
         * while references obtained earlier keep pointing at the old one.
         */
        static SdkServiceFactory INSTANCE =
            new DefaultSdkServiceFactory();
    }

    /**
     * Returns the same object on every call while INSTANCE is left alone. If the default
     * constructor throws during the first call, the holder's initialization fails with
     * ExceptionInInitializerError, and later calls get NoClassDefFoundError rather than a retry.
     */
    public static SdkServiceFactory getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * This is the only vocabulary getter declared on the abstract type, so code holding an
     * SdkServiceFactory reference must call it by exactly this spelling. The default class adds a
     * second, differently named getter that returns the same field.
     */
    public abstract AssetVocabularyServices
                                getSdkAssetVocabularySevices();

    public abstract AssetServices getSdkAssetServices();
    
    public abstract AssetSearchServices getSdkAssetSearchServices();

    public abstract AssetMetadataServices getSdkAssetMetadataServices();

    public abstract ContainerServices getSdkContainerServices();

    public abstract LinkTypeServices getSdkLinkTypeServices();

    public abstract SecurityPolicyServices getSdkSecurityPolicyServices();

    public abstract UserGroupServices getSdkUserGroupServices();

    public abstract AuthenticationServices
                                getSdkAuthenticationServices();

    public abstract ContainerTypeAdminServices
                                getSdkContainerTypeAdminServices();

    public abstract AssetLinksServices getSdkAssetLinksServices();

    public abstract AssetSecurityServices getSdkAssetSecurityServices();

    public abstract MetadataServices getSdkMetadataServices();

    /**
     * Unlike its neighbours this getter has no "Sdk" in its name, and the default class's matching
     * setter likewise omits it. Overriding classes must use these exact names.
     */
    public abstract LegacyAssetMetadataServices 
                                getLegacyAssetMetadataServices();
    public abstract ManagedDirectoryServices 
                                getSdkManagedDirectoryServices();
    public abstract AssetImportServices getSdkAssetImportServices();

    public abstract SystemServices getSdkSystemServices();

    public abstract FlexBrandingServices getSdkBrandingServices();

    public abstract LegacyWorkflowServices
                                getSdkLegacyWorkflowServices();
    
    public abstract UserServices getSdkUserServices();
    
    public abstract RoleServices getSdkRoleServices();
    
    public abstract UserPreferencesServices getSdkUserPreferencesServices();
    
    public abstract ContentServices getSdkContentServices();
    
    public abstract VocabularyServices getSdkVocabularyServices();
    
    public abstract ExportTemplateServices getSdkExportTemplateServices();
    
    public abstract TransformerServices getSdkTransformerServices();
    
    public abstract ExportServices getSdkExportServices();
    
    public abstract VideoServices getSdkVideoServices();
    
    public abstract LocalAuthenticationServices getSdkLocalAuthenticationServices();
    
    public abstract AssetContentServices getSdkAssetContentServices();

    public abstract BusinessProcessServices getSdkBusinessProcessServices();

    /**
     * Concrete factory used by LazyHolder. Each service is held in its own private field, filled
     * once at construction and replaceable only through the protected setters below.
     */
    public static class DefaultSdkServiceFactory
        extends SdkServiceFactory {
        /**
         * Set by a field initializer, which runs before the constructor body. The constructor
         * never reassigns this field, so it holds this value until setSdkAssetServices is called.
         */
        private AssetServices _sdkAssetServices
                                    = AssetServices.getInstance();

        /**
         * Like the asset services field, this one is filled only by its initializer and changed
         * only by setSdkContainerServices.
         */
        private ContainerServices _sdkContainerServices
                                    = ContainerServices.getInstance();

        /**
         * From here on, fields without an initializer stay null until the constructor body assigns
         * them. A getter called on a half-built subclass instance, for example from a superclass
         * constructor, would return null.
         */
        private AssetMetadataServices _sdkAssetMetadataServices;

        private LinkTypeServices _sdkLinkTypeServices;

        private AssetLinksServices _sdkAssetLinksServices;
        
        private AssetSecurityServices _sdkAssetSecurityServices;

        private SecurityPolicyServices _sdkSecurityPolicyServices;

        private AuthenticationServices _sdkAuthenticationServices;

        private ContainerTypeAdminServices
                _sdkContainerTypeAdminServices;

        private UserGroupServices _sdkUserGroupServices;

        /**
         * Assigned twice: first here, then again by the constructor body with a second
         * MetadataServices.getInstance() call. The constructor's result is the one kept.
         */
        private MetadataServices _sdkMetadataServices
                                    = MetadataServices.getInstance();
        
        private AssetImportServices _sdkAssetImportServices;
        
        private AssetVocabularyServices _sdkAssetVocabularyServices;
        
        private LegacyAssetMetadataServices 
            _sdkLegacyAssetMetadataServices;
        
        private ManagedDirectoryServices
            _sdkManagedDirectoryServices;
        
        private SystemServices _sdkSystemServices;
        
        /**
         * No method in this class assigns this field outside the constructor, so unlike the other
         * services the branding service cannot be replaced by a subclass through a setter.
         */
        private FlexBrandingServices _sdkBrandingServices;
        
        private LegacyWorkflowServices
            _sdkLegacyWorkflowServices;
        
        private UserServices _sdkUserServices;
        
        private RoleServices _sdkRoleServices;
        
        private UserPreferencesServices _sdkUserPreferencesServices;
        
        private ContentServices _sdkContentServices;
        
        private VocabularyServices _sdkVocabularyServices;
        
        private AssetSearchServices _sdkAssetSearchServices;
        
        private ExportTemplateServices _sdkExportTemplateServices;
        
        private TransformerServices _sdkTransformerServices;
        
        private ExportServices _sdkExportServices;
        
        private VideoServices _sdkVideoServices;
        
        private LocalAuthenticationServices _sdkLocalAuthenticationServices;
        
        private AssetContentServices _sdkAssetContentServices;

        private BusinessProcessServices _sdkBusinessProcessServices;

        /**
         * Runs after the two field initializers above and makes one getInstance() call per
         * remaining service, in the order written. An exception from any of these calls leaves the
         * constructor and, through LazyHolder, aborts creation of the shared factory.
         */
        public DefaultSdkServiceFactory()
        {
            // Each assignment stores whatever the service's own static accessor returns. This
            // class does no null check, so a null result surfaces only when the matching getter's
            // caller uses it.
            _sdkAssetMetadataServices = AssetMetadataServices.getInstance();
        	_sdkLinkTypeServices = LinkTypeServices.getInstance();
        	_sdkSecurityPolicyServices = SecurityPolicyServices.getInstance();
        	_sdkAuthenticationServices = AuthenticationServices.getInstance();
        	_sdkContainerTypeAdminServices = ContainerTypeAdminServices.getInstance();
            _sdkUserGroupServices = UserGroupServices.getInstance();
            _sdkAssetLinksServices = AssetLinksServices.getInstance();
            _sdkAssetSecurityServices = AssetSecurityServices.getInstance();
            _sdkAssetImportServices = AssetImportServices.getInstance();
            // Overwrites the value from the field initializer with the result of a second
            // MetadataServices.getInstance() call.
            _sdkMetadataServices = MetadataServices.getInstance();
            _sdkManagedDirectoryServices = ManagedDirectoryServices.getInstance();
            _sdkLegacyAssetMetadataServices = LegacyAssetMetadataServices.getInstance();
            _sdkAssetVocabularyServices = AssetVocabularyServices.getInstance();
            _sdkSystemServices = SystemServices.getInstance();
            _sdkBrandingServices = FlexBrandingServices.getInstance();
            _sdkLegacyWorkflowServices = LegacyWorkflowServices.getInstance();
            _sdkUserServices = UserServices.getInstance();
            _sdkRoleServices = RoleServices.getInstance();
            _sdkUserPreferencesServices = UserPreferencesServices.getInstance();
            _sdkContentServices = ContentServices.getInstance();
            _sdkVocabularyServices = VocabularyServices.getInstance();
            _sdkAssetSearchServices = AssetSearchServices.getInstance();
            _sdkExportTemplateServices = ExportTemplateServices.getInstance();
            _sdkTransformerServices = TransformerServices.getInstance();
            _sdkExportServices = ExportServices.getInstance();
            _sdkVideoServices = VideoServices.getInstance();
            _sdkLocalAuthenticationServices = LocalAuthenticationServices.getInstance();
            _sdkAssetContentServices = AssetContentServices.getInstance();
            // Last service filled. After this line every field declared above has been assigned at
            // least once.
            _sdkBusinessProcessServices = BusinessProcessServices.getInstance();
        }

        /**
         * Each getter returns its field as last written by the constructor or by the matching
         * protected setter. No copy is made and nothing is created on demand.
         */
        public AssetServices getSdkAssetServices() {
            return _sdkAssetServices;
        }

        public AssetLinksServices getSdkAssetLinksServices() {
            return _sdkAssetLinksServices;
        }

        public ContainerServices getSdkContainerServices() {
            return _sdkContainerServices;
        }

        public LinkTypeServices getSdkLinkTypeServices() {
            return _sdkLinkTypeServices;
        }

        public SecurityPolicyServices getSdkSecurityPolicyServices() {
            return _sdkSecurityPolicyServices;
        }

        public AuthenticationServices getSdkAuthenticationServices() {
            return _sdkAuthenticationServices;
        }

        /**
         * Implements the abstract getter that lacks the "Sdk" prefix and reads the field set by
         * setLegacyAssetMetadataServices.
         */
        public LegacyAssetMetadataServices
                                getLegacyAssetMetadataServices() {
            return _sdkLegacyAssetMetadataServices;
        }

        /**
         * Implements the abstract getter with the spelling declared above. It returns the same
         * field as getSdkAssetVocabularyServices further down, so both always agree.
         */
        public AssetVocabularyServices getSdkAssetVocabularySevices() {
            return _sdkAssetVocabularyServices;
        }

        public ContainerTypeAdminServices
                                getSdkContainerTypeAdminServices() {
            return _sdkContainerTypeAdminServices;
        }

        public UserGroupServices getSdkUserGroupServices() {
            return _sdkUserGroupServices;
        }

        public MetadataServices getSdkMetadataServices() {
            return _sdkMetadataServices;
        }
        
        public AssetSecurityServices getSdkAssetSecurityServices() {
            return _sdkAssetSecurityServices;
        }
        
        public SystemServices getSdkSystemServices() {
            return _sdkSystemServices;
        }
        
        /**
         * Returns the object stored by the constructor for the lifetime of this factory, because
         * no setter touches this field.
         */
        public FlexBrandingServices getSdkBrandingServices() {
            return _sdkBrandingServices;
        }
        
        public LegacyWorkflowServices
                                getSdkLegacyWorkflowServices() {
            return _sdkLegacyWorkflowServices;
        }
        
        public UserServices getSdkUserServices() {
            return _sdkUserServices;
        }

        public RoleServices getSdkRoleServices() {
            return _sdkRoleServices;
        }
        
        public UserPreferencesServices getSdkUserPreferencesServices() {
            return _sdkUserPreferencesServices;
        }

        public AssetImportServices getSdkAssetImportServices() {
            return _sdkAssetImportServices;
        }
        
        public ManagedDirectoryServices getSdkManagedDirectoryServices() {
            return _sdkManagedDirectoryServices;
        }

        /**
         * Reads the field filled by the constructor's first call, or by
         * setSdkAssetMetadataServices if a subclass replaced it.
         */
        public AssetMetadataServices getSdkAssetMetadataServices() {
            return _sdkAssetMetadataServices;
        }
        
        public ContentServices getSdkContentServices()
        {
        	return _sdkContentServices;
        }
        
        /**
         * Not declared on SdkServiceFactory, so it is reachable only through a
         * DefaultSdkServiceFactory reference. It returns the same field as
         * getSdkAssetVocabularySevices.
         */
        public AssetVocabularyServices getSdkAssetVocabularyServices()
        {
        	return _sdkAssetVocabularyServices;
        }

        public VocabularyServices getSdkVocabularyServices()
        {
        	return _sdkVocabularyServices;
        }
        
        public AssetSearchServices getSdkAssetSearchServices()
        {
        	return _sdkAssetSearchServices;
        }

		/**
		 * The export-related getters here and below follow the same pattern: they return the field
		 * filled from each service's getInstance() or the value a subclass later set.
		 */
		public ExportTemplateServices getSdkExportTemplateServices() {
			return _sdkExportTemplateServices;
		}

		public TransformerServices getSdkTransformerServices() {
			return _sdkTransformerServices;
		}

		public ExportServices getSdkExportServices() {
			return _sdkExportServices;
		}

		public VideoServices getSdkVideoServices() {
			return _sdkVideoServices;
		}
		
		public AssetContentServices getSdkAssetContentServices()
		{
		    return _sdkAssetContentServices;
		}

		/**
		 * Returns the business process service. Its value can be swapped through
		 * setSdkBusinessProcessServices at the end of the class.
		 */
		public BusinessProcessServices getSdkBusinessProcessServices()
		{
		    return _sdkBusinessProcessServices;
		}

		/**
		 * The setters are protected, so only subclasses, or code in this package, can call them.
		 * None checks for null; storing null makes the matching getter return null. A caller that
		 * fetched the previous service before the swap keeps using that earlier object.
		 */
		protected void setSdkAssetContentServices(
                AssetContentServices sdkAssetContentServices)
        {
            _sdkAssetContentServices = sdkAssetContentServices;
        }
		
        protected void setSdkAssetLinksServices(
                                AssetLinksServices sdkAssetLinksServices) {
            _sdkAssetLinksServices = sdkAssetLinksServices;
        }

        protected void setSdkAssetSecurityServices(AssetSecurityServices sdkAssetSecurityServices) {
            _sdkAssetSecurityServices = sdkAssetSecurityServices;
        }
        
        /**
         * Replaces the value set by the field initializer. This and setSdkContainerServices are
         * the only ways to change the two services that the constructor body does not assign.
         */
        protected void setSdkAssetServices(
                                AssetServices sdkAssetServices) {
            _sdkAssetServices = sdkAssetServices;
        }

        protected void setSdkAuthenticationServices(AuthenticationServices sdkAuthenticationServices) {
            _sdkAuthenticationServices = sdkAuthenticationServices;
        }

        protected void setSdkContainerServices(
                                    ContainerServices sdkContainerServices) {
            _sdkContainerServices = sdkContainerServices;
        }

        protected void setSdkContainerTypeAdminServices(ContainerTypeAdminServices sdkContainerTypeAdminServices) {
            _sdkContainerTypeAdminServices = sdkContainerTypeAdminServices;
        }

        protected void setSdkLinkTypeServices(
                                    LinkTypeServices sdkLinkTypeServices) {
            _sdkLinkTypeServices = sdkLinkTypeServices;
        }
        
        /**
         * The parameter name drops the "Sdk" and plural forms used elsewhere, but it still writes
         * the same field read by getLegacyAssetMetadataServices.
         */
        protected void setLegacyAssetMetadataServices(
             LegacyAssetMetadataServices legacyAssetMetadataService) {
            _sdkLegacyAssetMetadataServices = legacyAssetMetadataService;
        }
        
        /**
         * Changes what both vocabulary getters return, because they share this single field.
         */
        protected void setSdkAssetVocabularyServices(
              AssetVocabularyServices assetVocabServices)  {
            _sdkAssetVocabularyServices = assetVocabServices;
        }

        /**
         * Replaces whichever instance survived the double assignment in the field initializer and
         * the constructor.
         */
        protected void setSdkMetadataServices(MetadataServices sdkMetadataServices) {
            _sdkMetadataServices = sdkMetadataServices;
        }

        protected void setSdkSecurityPolicyServices(SecurityPolicyServices sdkSecurityPolicyServices) {
            _sdkSecurityPolicyServices = sdkSecurityPolicyServices;
        }

        protected void setSdkUserGroupServices(UserGroupServices sdkUserGroupServices) {
            _sdkUserGroupServices = sdkUserGroupServices;
        }
        
        /**
         * The opening parenthesis sits on the next line, but this is an ordinary one-argument
         * setter like the others.
         */
        protected void setSdkManagedDirectoryServices
            (ManagedDirectoryServices sdkManagedDirectoryServices) {
                _sdkManagedDirectoryServices = sdkManagedDirectoryServices;
        }

        protected void setSdkAssetImportServices(
                                                AssetImportServices sdkAssetImportServices) {
            _sdkAssetImportServices = sdkAssetImportServices;
        }
        
        protected void setSdkSystemServices(SystemServices sdkSystemServices) {
            _sdkSystemServices = sdkSystemServices;
        }
        
        protected void setSdkLegacyWorkflowServices(LegacyWorkflowServices sdkLegacyWorkflowServices) {
            _sdkLegacyWorkflowServices = sdkLegacyWorkflowServices;
        }
        
        protected void setSdkUserServices(UserServices sdkUserServices) {
            _sdkUserServices = sdkUserServices;
        }
        
        protected void setSdkRoleServices(RoleServices sdkRoleServices) {
            _sdkRoleServices = sdkRoleServices;
        }
        
        protected void setSdkUserPreferencesServices(UserPreferencesServices sdkUserPreferencesServices) {
            _sdkUserPreferencesServices = sdkUserPreferencesServices;
        }

        /**
         * Replaces the asset metadata service stored by the first assignment in the constructor.
         */
        protected void setSdkAssetMetadataServices(AssetMetadataServices sdkAssetMetadataServices)
        {
            _sdkAssetMetadataServices = sdkAssetMetadataServices;
        }
        
        protected void setSdkContentServices(ContentServices sdkContentServices)
        {
        	_sdkContentServices = sdkContentServices;
        }

        protected void setSdkVocabularyServices(
                VocabularyServices sdkVocabularyServices)
        {
            _sdkVocabularyServices = sdkVocabularyServices;
        }

        protected void setSdkAssetSearchServices(
                AssetSearchServices sdkAssetSearchServices)
        {
            _sdkAssetSearchServices = sdkAssetSearchServices;
        }

        /**
         * Export template, transformer, export and video setters each replace exactly one field,
         * and they are independent of one another.
         */
        protected void setSdkExportTemplateServices(
                ExportTemplateServices sdkExportTemplateServices) {
			_sdkExportTemplateServices = sdkExportTemplateServices;
		}

		protected void setSdkTransformerServices(
				TransformerServices sdkTransformerServices) {
			_sdkTransformerServices = sdkTransformerServices;
		}

		protected void setSdkExportServices(ExportServices sdkExportServices) {
			_sdkExportServices = sdkExportServices;
		}

		protected void setSdkVideoServices(VideoServices sdkVideoServices) {
			_sdkVideoServices = sdkVideoServices;
		}

		/**
		 * This is the only getter marked with the override annotation. The other getters also
		 * implement the abstract declarations, so removing one of them from the abstract class
		 * would make only this one fail to compile.
		 */
		@Override
		public LocalAuthenticationServices getSdkLocalAuthenticationServices() {
			return _sdkLocalAuthenticationServices;
		}
		
        /**
         * Replaces the local authentication service. This is separate from
         * setSdkAuthenticationServices, which writes a different field.
         */
        protected void setSdkLocalAuthenticationServices(
                LocalAuthenticationServices sdkLocalAuthenticationServices)
        {
            _sdkLocalAuthenticationServices = sdkLocalAuthenticationServices;
        }

        /**
         * Last setter in the class. A subclass typically calls setters like this one from its own
         * constructor, after the default constructor has already filled every field.
         */
        protected void setSdkBusinessProcessServices(
                BusinessProcessServices sdkBusinessProcessServices)
        {
            _sdkBusinessProcessServices = sdkBusinessProcessServices;
        }
    }
}
