package app.di;

import android.content.Context;

import app.connectivity.NetworkStatusProvider;
import app.di2.AppModule;
import app.di2.AppModule2;
import app.di2.ClockFactory;
import app.di2.CloudSyncManagerFactory;
import app.di2.ContextFactory;
import app.di2.DatabaseContainerFactory;
import app.di2.DatabaseFactory;
import app.di2.DatabaseModule;
import app.di2.DatabaseSessionFactory;
import app.di2.DatabaseTransactionFactory;
import app.di2.StateRepositoryFactory;
import app.di2.SyncStatusFactory;
import app.di2.TalsaNiaFacadeFactory;
import app.di2.TalsaNiaFactory;
import app.di2.TalsaNiaModule;
import app.di2.TimberLogFileShareManagerFactory;
import app.di2.TimberLogFileShareModule;
import app.features.PerAccountFeatureSource;
import app.features.PerAppFeatureSource;
import app.init.AppInitializer;
import app.init.AppInitializerRunner;
import app.init.EmptyInitializer;
import app.init.LocalizationInitializer;
import app.init.LogFileInitializer;
import app.init.PlaceholderInitializer;
import app.init.TranslationInitializer;
import app.injection2.InjectingApplicationMembersInjector;
import app.repository.FeatureRepository;
import app.repository.GroupRepository;
import app.repository.PerAppFeatureRepository;
import app.repository.ProjectRepository;
import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import app.util2.AppBinder;

import com.rensabex.data.db.DatabaseContainer;
import com.rensabex.talsania.app.TalsaNiaApp;
import com.rensabex.talsania.data.TimberLogFileShareManager;
import com.rensabex.talsania.di.initializers.SdkFeatureFlagsInitializer;
import com.rensabex.talsania.sdk.TalsaNia;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;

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

/**
 * The application's object graph, in the form Dagger generates for {@link AppComponent}. No
 * annotation processor runs over this tree, so it is written by hand over the generated factories
 * and members injectors the tree holds.
 *
 * <p>AppComponentImpl keeps one provider per binding (scoped ones behind DoubleCheck), set up part
 * by part in the order they depend on each other: application, databases, cloud client, BLE stack,
 * SDK, use cases, the application's own members, screens. A screen joins with a
 * SubcomponentFactory/SubcomponentImpl pair below, grouped by screen part, and one line each in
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
          new TimberLogFileShareModule(), application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final AppModule2 appModule2;

    private final DatabaseModule databaseModule;

    private final TimberLogFileShareModule timberLogFileShareModule;

    private final TalsaNiaModule talsaNiaModule = new TalsaNiaModule();

    private final AppComponentImpl appComponentImpl = this;

    // application (app/di2/AppModule)
    Provider<TalsaNiaApp> applicationProvider;

    Provider<Context> contextProvider;

    Provider<NetworkStatusProvider> networkStatusProvider;

    // databases (app/di2/DatabaseModule)
    Provider<DatabaseContainer> databaseContainerProvider;

    Provider<FeatureRepository> featureRepositoryProvider;

    Provider<ProjectSyncRepository> projectSyncRepositoryProvider;

    Provider<GroupRepository> groupRepositoryProvider;

    Provider<ProjectRepository> projectRepositoryProvider;

    Provider<PerAppFeatureRepository> perAppFeatureRepositoryProvider;

    // SDK (app/di2/TalsaNiaModule) and the feature flags it is read with
    Provider<PerAppFeatureSource> perAppFeatureSourceProvider;

    Provider<TalsaNia> talsaNiaProvider;

    Provider<TalsaNiaRepository> talsaNiaRepositoryProvider;

    Provider<PerAccountFeatureSource> perAccountFeatureSourceProvider;

    // the application's own members (TalsaNiaApp)
    Provider<TimberLogFileShareManager> timberLogFileShareManagerProvider;

    Provider<CloudSyncManager> cloudSyncManagerProvider;

    private AppComponentImpl(AppModule appModuleParam, AppModule2 appModule2Param,
        DatabaseModule databaseModuleParam, TimberLogFileShareModule timberLogFileShareModuleParam,
        TalsaNiaApp applicationParam) {
      this.appModule = appModuleParam;
      this.appModule2 = appModule2Param;
      this.databaseModule = databaseModuleParam;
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
      this.groupRepositoryProvider = DatabaseSessionFactory.create(databaseModule, databaseContainerProvider);
      this.projectRepositoryProvider = DatabaseTransactionFactory.create(databaseModule, databaseContainerProvider);
      this.perAppFeatureRepositoryProvider = SyncStatusFactory.create(databaseModule, databaseContainerProvider);
    }

    private void initializeCloudClient() {
    }

    private void initializeBleStack() {
    }

    private void initializeSdk() {
      this.perAppFeatureSourceProvider = DoubleCheck.provider(BuildVariantAppFeatureFlagProviderFactory.create(perAppFeatureRepositoryProvider));
      this.talsaNiaProvider = DoubleCheck.provider(TalsaNiaFactory.create(talsaNiaModule, contextProvider));
      // The facade reads the per-account flags, which read the facade lazily: a cycle, closed by
      // a delegate as Dagger does.
      this.talsaNiaRepositoryProvider = new DelegateFactory<>();
      this.perAccountFeatureSourceProvider = DoubleCheck.provider(BuildVariantAccountFeatureFlagProviderFactory.create(talsaNiaRepositoryProvider, featureRepositoryProvider));
      DelegateFactory.setDelegate(talsaNiaRepositoryProvider, DoubleCheck.provider(TalsaNiaFacadeFactory.create(talsaNiaModule, talsaNiaProvider, perAccountFeatureSourceProvider)));
    }

    private void initializeUseCases() {
    }

    private void initializeAppMembers() {
      this.timberLogFileShareManagerProvider = DoubleCheck.provider(TimberLogFileShareManagerFactory.create(timberLogFileShareModule, applicationProvider));
      this.cloudSyncManagerProvider = DoubleCheck.provider(CloudSyncManagerFactory.create(appModule2, contextProvider));
    }

    private void initializeScreens() {
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(0)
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
      AppBinder.bindCloudSyncManager(instance, cloudSyncManagerProvider.get());
      return instance;
    }
  }
}
