package app.di;

import android.content.Context;

import androidx.work.Configuration;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.di2.AppModule;
import app.di2.AppModule2;
import app.di2.ApiServiceFactory;
import app.di2.ClockFactory;
import app.di2.CloudSyncManagerFactory;
import app.di2.ContextFactory;
import app.di2.ContextServiceFactory;
import app.di2.DatabaseContainerFactory;
import app.di2.DatabaseFactory;
import app.di2.DatabaseModule;
import app.di2.ExportProjectUseCaseFactory;
import app.di2.FacadeSessionFactory;
import app.di2.FacadeStoreFactory;
import app.di2.LoadCurrentStateUseCaseFactory;
import app.di2.LoadDaylightLogsFactory;
import app.di2.NotificationsFactory;
import app.di2.ProvideCalculateProjectsStatesUseCaseFactory;
import app.di2.ProvideCheckPermissionNotifierFactory;
import app.di2.ProvideDeleteAccountUseCaseFactory;
import app.di2.ProvideUpdateCurrentStateUseCaseFactory;
import app.di2.RepositoryFactory;
import app.di2.StateRepositoryFactory;
import app.di2.SyncStatusFactory;
import app.di2.TalsaNiaFacadeFactory;
import app.di2.TalsaNiaFactory;
import app.di2.TalsaNiaModule;
import app.di2.TimberLogFileShareManagerFactory;
import app.di2.TimberLogFileShareModule;
import app.di2.UseCaseModule;
import app.di2.WorkConfigurationFactory;
import app.features.PerAccountFeatureSource;
import app.features.PerAppFeatureSource;
import app.i18n.ConfigurationManager;
import app.i18n.ConfigurationResolverFactory;
import app.i18n.DefaultConfigurationManagerFactory;
import app.i18n.LanguageProviderFactory;
import app.init.AppInitializer;
import app.init.AppInitializerRunner;
import app.init.EmptyInitializer;
import app.init.LocalizationInitializer;
import app.init.LogFileInitializer;
import app.init.PlaceholderInitializer;
import app.init.TranslationInitializer;
import app.injection2.InjectingApplicationMembersInjector;
import app.lifecycle.LifecycleHost;
import app.permission.CheckPermissionUseCase;
import app.permission.NotificationGate;
import app.repository.FeatureRepository;
import app.repository.PerAppFeatureRepository;
import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import app.splash.SplashActivityInjector;
import app.splash.SplashViewModelCreator;
import app.splash.SplashViewModelFactory;
import app.splash.SplashViewModelModule;
import app.ui.slider.ActivityInjector;
import app.util2.AppBinder;
import app.worker.CloudWorkerDelegatingFactory;
import app.worker.CloudWorkerFactoryProvider;

import com.rensabex.data.db.DatabaseContainer;
import com.rensabex.talsania.app.TalsaNiaApp;
import com.rensabex.talsania.components.notifications.CloudSyncNotifier;
import com.rensabex.talsania.data.TimberLogFileShareManager;
import com.rensabex.talsania.di.initializers.SdkFeatureFlagsInitializer;
import com.rensabex.talsania.sdk.TalsaNia;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;
import com.rensabex.talsania.ui.login.LoginActivity;
import com.rensabex.talsania.ui.login.LoginFragment;
import com.rensabex.talsania.ui.login.LoginViewModel;
import com.rensabex.talsania.ui.splash.SplashActivity;
import com.rensabex.talsania.ui.splash.SplashViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import factory.BuildVariantAccountFeatureFlagProviderFactory;
import factory.BuildVariantAppFeatureFlagProviderFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import login.LoginInjector;
import login.LoginModule;
import login.LoginViewModelFactory;
import login.LoginViewModelProvider;

import repository.LoginService;
import repository.Refresher;
import repository.SingleEnergyFetcher;

/**
 * The application's object graph, in the form Dagger generates for {@link AppComponent}. No
 * annotation processor runs over this tree, so it is written by hand over the generated factories
 * and members injectors that the tree holds.
 *
 * <p>AppComponentImpl keeps one provider per binding, scoped ones behind DoubleCheck, set up part by
 * part in the order they depend on each other: application, databases, cloud client, BLE stack,
 * SDK, use cases, the application's own members, screens. A screen is joined by a
 * SubcomponentFactory/SubcomponentImpl pair below (grouped by screen part) and one entry in
 * {@code initializeScreens} and in the injector map.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private TalsaNiaApp application;

    @Override
    public Builder application(TalsaNiaApp app) {
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, TalsaNiaApp.class);
      return new AppComponentImpl(new AppModule(), new AppModule2(), new DatabaseModule(),
          new TalsaNiaModule(), new UseCaseModule(), new TimberLogFileShareModule(), application);
    }
  }

  // ---- Screens: splash, login, registration, terms, load projects, account details ----

  private static final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SplashActivity> create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SplashActivitySubcomponentImpl implements AndroidInjector<SplashActivity> {
    private final SplashActivity arg0;

    private final AppComponentImpl appComponentImpl;

    private Provider<SplashViewModel> splashViewModelProvider;

    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivity arg0Param) {
      this.appComponentImpl = appComponentImpl;
      this.arg0 = arg0Param;
      initialize(arg0Param);
    }

    private SplashViewModel splashViewModel() {
      return SplashViewModelModule.provideViewModel(new SplashViewModelCreator(), arg0,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(splashViewModelProvider)));
    }

    private void initialize(final SplashActivity arg0Param) {
      this.splashViewModelProvider = SplashViewModelFactory.create(appComponentImpl.contextProvider,
          appComponentImpl.talsaNiaRepositoryProvider, appComponentImpl.singleEnergyFetcherProvider,
          appComponentImpl.perAccountFeatureSourceProvider, appComponentImpl.loginServiceProvider,
          appComponentImpl.notificationGateProvider, appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      ActivityInjector.injectDependency(instance, appComponentImpl.configurationManagerProvider.get());
      SplashActivityInjector.injectViewModel(instance, splashViewModel());
      return instance;
    }
  }

  private static final class LoginActivitySubcomponentFactory implements AndroidInjector.Factory<LoginActivity> {
    private final AppComponentImpl appComponentImpl;

    private LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<LoginActivity> create(LoginActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginActivitySubcomponentImpl(appComponentImpl);
    }
  }

  private static final class LoginActivitySubcomponentImpl implements AndroidInjector<LoginActivity> {
    private final AppComponentImpl appComponentImpl;

    private LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoginActivity arg0) {
      ActivityInjector.injectDependency(arg0, appComponentImpl.configurationManagerProvider.get());
    }
  }

  private static final class LoginFragmentSubcomponentFactory implements AndroidInjector.Factory<LoginFragment> {
    private final AppComponentImpl appComponentImpl;

    private LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<LoginFragment> create(LoginFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LoginFragmentSubcomponentImpl implements AndroidInjector<LoginFragment> {
    private final LoginFragment arg0;

    private final AppComponentImpl appComponentImpl;

    private Provider<LoginViewModel> loginViewModelProvider;

    private LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoginFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
      this.arg0 = arg0Param;
      initialize(arg0Param);
    }

    private LoginViewModel loginViewModel() {
      return LoginModule.provideViewModel(new LoginViewModelProvider(), arg0,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(loginViewModelProvider)));
    }

    private void initialize(final LoginFragment arg0Param) {
      this.loginViewModelProvider = LoginViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          appComponentImpl.loginServiceProvider, appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
    }

    @Override
    public void inject(LoginFragment arg0) {
      LoginInjector.injectViewModel(arg0, loginViewModel());
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final AppModule2 appModule2;

    private final DatabaseModule databaseModule;

    private final TalsaNiaModule talsaNiaModule;

    private final UseCaseModule useCaseModule;

    private final TimberLogFileShareModule timberLogFileShareModule;

    private final AppComponentImpl appComponentImpl = this;

    // application (app/di2/AppModule)
    Provider<TalsaNiaApp> applicationProvider;

    Provider<Context> contextProvider;

    Provider<NetworkStatusProvider> networkStatusProvider;

    // databases (app/di2/DatabaseModule)
    Provider<DatabaseContainer> databaseContainerProvider;

    Provider<FeatureRepository> featureRepositoryProvider;

    Provider<ProjectSyncRepository> projectSyncRepositoryProvider;

    Provider<PerAppFeatureRepository> perAppFeatureRepositoryProvider;

    // SDK (app/di2/TalsaNiaModule) and the feature flags it is read with
    Provider<TalsaNia> talsaNiaProvider;

    Provider<TalsaNiaRepository> talsaNiaRepositoryProvider;

    Provider<PerAccountFeatureSource> perAccountFeatureSourceProvider;

    Provider<PerAppFeatureSource> perAppFeatureSourceProvider;

    // use cases (app/di2/UseCaseModule) and the configuration manager built on them
    Provider<AccountErrorSink> accountErrorSinkProvider;

    Provider<repository.AccountLoader> accountLoaderProvider;

    Provider<ConfigurationManager> configurationManagerProvider;

    Provider<Refresher> refresherProvider;

    Provider<LoginService> loginServiceProvider;

    Provider<AccountDeletionService> accountDeletionServiceProvider;

    Provider<SingleEnergyFetcher> singleEnergyFetcherProvider;

    Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider;

    Provider<NotificationGate> notificationGateProvider;

    Provider<CloudSyncNotifier> cloudSyncNotifierProvider;

    // the application's own members (TalsaNiaApp)
    Provider<TimberLogFileShareManager> timberLogFileShareManagerProvider;

    Provider<CloudSyncManager> cloudSyncManagerProvider;

    Provider<CloudWorkerDelegatingFactory> cloudWorkerDelegatingFactoryProvider;

    Provider<Configuration> workConfigurationProvider;

    Provider<LifecycleHost> lifecycleHostProvider;

    // screens
    Provider<SplashActivitySubcomponentFactory> splashActivitySubcomponentFactoryProvider;

    Provider<LoginActivitySubcomponentFactory> loginActivitySubcomponentFactoryProvider;

    Provider<LoginFragmentSubcomponentFactory> loginFragmentSubcomponentFactoryProvider;

    private AppComponentImpl(AppModule appModuleParam, AppModule2 appModule2Param,
        DatabaseModule databaseModuleParam, TalsaNiaModule talsaNiaModuleParam,
        UseCaseModule useCaseModuleParam, TimberLogFileShareModule timberLogFileShareModuleParam,
        TalsaNiaApp applicationParam) {
      this.appModule = appModuleParam;
      this.appModule2 = appModule2Param;
      this.databaseModule = databaseModuleParam;
      this.talsaNiaModule = talsaNiaModuleParam;
      this.useCaseModule = useCaseModuleParam;
      this.timberLogFileShareModule = timberLogFileShareModuleParam;
      initializeApplication(applicationParam);
      initializeDatabases();
      initializeCloudClient();
      initializeBleStack();
      initializeSdk();
      initializeUseCases();
      initializeAppMembers();
      initializeScreens();
    }

    private void initializeApplication(final TalsaNiaApp applicationParam) {
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.contextProvider = ContextFactory.create(appModule, applicationProvider);
      this.networkStatusProvider = DoubleCheck.provider(ClockFactory.create(appModule, contextProvider));
    }

    private void initializeDatabases() {
      this.databaseContainerProvider = DoubleCheck.provider(DatabaseContainerFactory.create(databaseModule, applicationProvider));
      this.featureRepositoryProvider = DatabaseFactory.create(databaseModule, databaseContainerProvider);
      this.projectSyncRepositoryProvider = StateRepositoryFactory.create(databaseModule, databaseContainerProvider);
      this.perAppFeatureRepositoryProvider = SyncStatusFactory.create(databaseModule, databaseContainerProvider);
    }

    private void initializeCloudClient() {
    }

    private void initializeBleStack() {
    }

    private void initializeSdk() {
      this.talsaNiaProvider = DoubleCheck.provider(TalsaNiaFactory.create(talsaNiaModule, contextProvider));
      // The account feature flags read the repository lazily, and the repository is built with them.
      this.talsaNiaRepositoryProvider = new DelegateFactory<>();
      this.perAccountFeatureSourceProvider = DoubleCheck.provider(BuildVariantAccountFeatureFlagProviderFactory.create(talsaNiaRepositoryProvider, featureRepositoryProvider));
      DelegateFactory.setDelegate(talsaNiaRepositoryProvider, DoubleCheck.provider(TalsaNiaFacadeFactory.create(talsaNiaModule, talsaNiaProvider, perAccountFeatureSourceProvider)));
      this.perAppFeatureSourceProvider = DoubleCheck.provider(BuildVariantAppFeatureFlagProviderFactory.create(perAppFeatureRepositoryProvider));
    }

    private void initializeUseCases() {
      this.accountErrorSinkProvider = DoubleCheck.provider(LoadDaylightLogsFactory.create(useCaseModule));
      this.accountLoaderProvider = LoadCurrentStateUseCaseFactory.create(useCaseModule, talsaNiaRepositoryProvider, projectSyncRepositoryProvider);
      this.configurationManagerProvider = DoubleCheck.provider(DefaultConfigurationManagerFactory.create(
          RepositoryFactory.create(useCaseModule, accountLoaderProvider), ApiServiceFactory.create(useCaseModule),
          ProvideUpdateCurrentStateUseCaseFactory.create(useCaseModule, accountLoaderProvider, projectSyncRepositoryProvider),
          ConfigurationResolverFactory.create(LanguageProviderFactory.getInstance())));
      this.refresherProvider = FacadeStoreFactory.create(useCaseModule, talsaNiaRepositoryProvider, configurationManagerProvider);
      this.loginServiceProvider = FacadeSessionFactory.create(useCaseModule, talsaNiaRepositoryProvider, configurationManagerProvider, refresherProvider);
      this.accountDeletionServiceProvider = ProvideDeleteAccountUseCaseFactory.create(useCaseModule, talsaNiaRepositoryProvider, projectSyncRepositoryProvider);
      this.singleEnergyFetcherProvider = ProvideCalculateProjectsStatesUseCaseFactory.create(useCaseModule, talsaNiaRepositoryProvider);
      this.checkPermissionUseCaseProvider = ContextServiceFactory.create(useCaseModule, contextProvider);
      this.notificationGateProvider = ProvideCheckPermissionNotifierFactory.create(useCaseModule, checkPermissionUseCaseProvider);
      this.cloudSyncNotifierProvider = NotificationsFactory.create(useCaseModule, contextProvider);
    }

    private void initializeAppMembers() {
      this.timberLogFileShareManagerProvider = DoubleCheck.provider(TimberLogFileShareManagerFactory.create(timberLogFileShareModule, applicationProvider));
      this.cloudSyncManagerProvider = DoubleCheck.provider(CloudSyncManagerFactory.create(appModule2, contextProvider));
      this.cloudWorkerDelegatingFactoryProvider = CloudWorkerFactoryProvider.create(talsaNiaRepositoryProvider, cloudSyncNotifierProvider);
      this.workConfigurationProvider = WorkConfigurationFactory.create(appModule2, cloudWorkerDelegatingFactoryProvider);
      this.lifecycleHostProvider = ExportProjectUseCaseFactory.create(useCaseModule, talsaNiaRepositoryProvider, loginServiceProvider, accountDeletionServiceProvider, accountErrorSinkProvider, networkStatusProvider);
    }

    private void initializeScreens() {
      // splash, login, registration, terms, load projects, account details
      this.splashActivitySubcomponentFactoryProvider = new Provider<SplashActivitySubcomponentFactory>() {
        @Override
        public SplashActivitySubcomponentFactory get() {
          return new SplashActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.loginActivitySubcomponentFactoryProvider = new Provider<LoginActivitySubcomponentFactory>() {
        @Override
        public LoginActivitySubcomponentFactory get() {
          return new LoginActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentSubcomponentFactory>() {
        @Override
        public LoginFragmentSubcomponentFactory get() {
          return new LoginFragmentSubcomponentFactory(appComponentImpl);
        }
      };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
          // splash, login, registration, terms, load projects, account details
          .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Set<AppInitializer> setOfAppInitializer() {
      return SetBuilder.<AppInitializer>newSetBuilder(6)
          .add(new LocalizationInitializer())
          .add(new TranslationInitializer())
          .add(new LogFileInitializer(timberLogFileShareManagerProvider.get()))
          .add(new SdkFeatureFlagsInitializer(perAppFeatureSourceProvider.get()))
          .add(new EmptyInitializer())
          .add(new PlaceholderInitializer())
          .build();
    }

    @Override
    public void inject(Object arg0) {
      injectTalsaNiaApp((TalsaNiaApp) arg0);
    }

    private TalsaNiaApp injectTalsaNiaApp(TalsaNiaApp instance) {
      InjectingApplicationMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      AppBinder.bindSessionStore(instance, new AppInitializerRunner(setOfAppInitializer()));
      AppBinder.bindWorkManager(instance, workConfigurationProvider.get());
      AppBinder.bindCloudSyncManager(instance, cloudSyncManagerProvider.get());
      AppBinder.bindProjectStore(instance, lifecycleHostProvider.get());
      return instance;
    }
  }
}
