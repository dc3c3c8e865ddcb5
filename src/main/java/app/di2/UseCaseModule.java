/*
 * Maps each business-logic interface to a concrete implementation. Every method takes its
 * collaborators as parameters and returns a newly constructed object, and the class has no fields.
 * Several methods feed one another by type: provideLogoutUseCase yields the Refresher that
 * provideLoginUseCase takes, and provideLoadCurrentStateUseCase yields the AccountLoader that the
 * state-update and user-configuration methods take. The two provideCustomerSupportContactsBridge
 * overloads and provideCustomerSupportItemMapper form the support-contacts chain, and
 * provideCheckPermissionUseCase feeds provideCheckPermissionNotifier. The factories in this
 * package call these methods through static proxies that reject null results.
 */
package app.di2;

import android.content.Context;

import app.account.AccountErrorChannel;
import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.account2.ConsentStore;
import app.connectivity.NetworkStatusProvider;
import app.convert.Converter;
import app.customersupport.mapping.CustomerSupportMapper;
import app.customersupport.mapping.SuspendMapper;
import app.features.PerAccountFeatureSource;
import app.i18n.ConfigurationManager;
import app.lifecycle.LifecycleHost;
import app.locale.AppLocaleProvider;
import app.locale.LocaleProvider;
import app.permission.CheckPermissionUseCase;
import app.permission.ContextPermissionCheck;
import app.permission.NotificationGate;
import app.permission.NotificationPermissionCheck;
import app.repository.GroupRepository;
import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import app.report.ProblemReporter;
import app.sorting.GroupSortingMapper;
import app.sorting.SortingLoader;
import app.sorting.SortingRepository;
import app.support.LightContactsFetcher;
import app.support.SupportContactsFetcher;
import app.support.SupportContactsFetcherImpl;
import app.support2.CustomerSupportLoader;
import app.support2.CustomerSupportSource;
import app.support2.OtaMappingLoader;
import app.support2.OtaMappingSource;
import app.transform.Transformer;
import app.ui.dashboard.CloudSyncStateHandler;
import app.ui.dashboard.CloudSyncStateObserver;
import app.ui.dashboard.DashboardFactory;
import app.ui.dashboard.ScreenDataSource;
import app.ui.dashboard.ValueProvider;
import assets.AssetSourceImpl;
import callback.EventListener;
import encryption.FileEncryptor;
import encryption.LogFormatter;
import repository.AccountLoader;
import repository.BackupUploader;
import repository.ProjectRepository;
import repository.DecommissioningService;
import repository.DeviceFetcher;
import repository.EnergyReportFetcher;
import repository.IntervalEnergyReadingsSource;
import repository.LightFetcher;
import repository.LogOutService;
import repository.LoginService;
import repository.ProjectDeleter;
import repository.ProjectObserver;
import repository.Refresher;
import repository.ReportRangeService;
import repository.RequestExecutor;
import repository.SingleEnergyFetcher;
import repository.TimedEnergyFetcher;
import com.rensabex.talsania.bridge.DefaultCustomerSupportContactsBridge;
import com.rensabex.talsania.components.notifications.CloudSyncNotifier;
import com.rensabex.talsania.components.observers.DefaultAccountStateLifecycleObserver;
import com.rensabex.talsania.components.repositories.DefaultEmbeddedFirmwareRepository;
import com.rensabex.talsania.components.usecase.DefaultCalculateEnergyReportStatusUseCase;
import com.rensabex.talsania.components.usecase.DefaultCalculateProjectsStatesUseCase;
import com.rensabex.talsania.components.usecase.DefaultCheckNewEnergyReportUseCase;
import com.rensabex.talsania.components.usecase.DefaultSolnoTixManagementUseCase;
import com.rensabex.talsania.components.usecase.DefaultGetEnergyReportLastIntervalUseCase;
import com.rensabex.talsania.components.usecase.DefaultGroupRemovalWarningCheckUseCase;
import com.rensabex.talsania.components.usecase.DefaultIsEnergyReportOutdatedUseCase;
import com.rensabex.talsania.components.usecase.DefaultLightRemovalUseCase;
import com.rensabex.talsania.components.usecase.DefaultLightRemovalWarningCheckUseCase;
import com.rensabex.talsania.components.usecase.DefaultLoadCurrentStateUseCase;
import com.rensabex.talsania.components.usecase.DefaultLoadProjectWithGroupsUseCase;
import com.rensabex.talsania.components.usecase.DefaultLoadProjectsWithFaultyLightsUseCase;
import com.rensabex.talsania.components.usecase.DefaultLoginUseCase;
import com.rensabex.talsania.components.usecase.DefaultLogoutUseCase;
import com.rensabex.talsania.components.usecase.DefaultUpdateAccountUseCase;
import com.rensabex.talsania.components.usecase.DefaultUpdateCurrentStateUseCase;
import com.rensabex.talsania.components.usecase.DefaultZgpRemovalUseCase;
import com.rensabex.talsania.components.usecase.account.DefaultCheckAccountDeletionPreconditionsUseCase;
import com.rensabex.talsania.components.usecase.account.DefaultDeleteAccountUseCase;
import com.rensabex.talsania.components.usecase.configuration.DefaultChangeAppConfigurationUseCase;
import com.rensabex.talsania.components.usecase.configuration.DefaultGetUserConfigurationUseCase;
import com.rensabex.talsania.components.usecase.groupsorting.DefaultDeleteGroupSortingUseCase;
import com.rensabex.talsania.components.usecase.groupsorting.DefaultLoadCurrentGroupSortingOptionUseCase;
import com.rensabex.talsania.components.usecase.groupsorting.DefaultUpdateCurrentGroupSortingOptionUseCase;
import com.rensabex.talsania.components.usecase.popups.DefaultPopupsUseCase;
import com.rensabex.talsania.components.usecase.project.DefaultExportProjectDataUseCase;
import com.rensabex.talsania.components.usecase.project.DefaultRemoveProjectUseCase;
import com.rensabex.talsania.components.usecase.project.ProjectSyncDataUseCase;
import com.rensabex.talsania.components.usecase.reportproblem.DefaultExportReportProblemUseCase;
import com.rensabex.talsania.data.TimberLogFileShareManager;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;

/**
 * Use case module that provides business logic instances.
 */
public final class UseCaseModule {

    /**
     * LoadCurrentStateUseCaseFactory supplies both repositories. The TalsaNiaRepository comes
     * first, both in the parameters and in the constructor call.
     */
    public AccountLoader provideLoadCurrentStateUseCase(
        TalsaNiaRepository talsaNia,
        ProjectSyncRepository stateRepository
    ) {
        return new DefaultLoadCurrentStateUseCase(talsaNia, stateRepository);
    }

    /**
     * Needs only the TalsaNiaRepository. LoadProjectWithGroupsUseCaseFactory reaches this method
     * through its static proxy.
     */
    public ProjectObserver provideLoadProjectWithGroupsUseCase(TalsaNiaRepository talsaNia) {
        return new DefaultLoadProjectWithGroupsUseCase(talsaNia);
    }

    /**
     * Returns the implementation as a LogOutService, the type that
     * LoadProjectsWithFaultyLightsUseCaseFactory hands out.
     */
    public LogOutService provideLoadProjectsWithFaultyLightsUseCase(TalsaNiaRepository talsaNia) {
        return new DefaultLoadProjectsWithFaultyLightsUseCase(talsaNia);
    }

    /**
     * DefaultLoginUseCase receives the Refresher third, after the ConfigurationManager, in the
     * same order as the parameters.
     */
    public LoginService provideLoginUseCase(TalsaNiaRepository talsaNia,
        ConfigurationManager configurationManager,
                                                                  Refresher logoutUseCase) {
        return new DefaultLoginUseCase(talsaNia, configurationManager,logoutUseCase);
    }

    /**
     * Takes the same TalsaNiaRepository and ConfigurationManager pair as provideLoginUseCase and
     * provideUpdateAccountUseCase.
     */
    public Refresher provideLogoutUseCase(TalsaNiaRepository talsaNia,
        ConfigurationManager configurationManager) {
        return new DefaultLogoutUseCase(talsaNia, configurationManager);
    }

    public CloudSyncNotifier provideNotificationManager(Context context) {
        return new CloudSyncNotifier(context);
    }

    /**
     * The returned OtaMappingSource is the second input of provideEmbeddedFirmwareRepository.
     */
    public OtaMappingSource provideOtaFilesMappingLoader(Context context){
        return new OtaMappingLoader(new AssetSourceImpl(context));
    }

    /**
     * The parameter type is written fully qualified because the imported
     * repository.ProjectRepository already holds the simple name; that imported type is what
     * provideSolnoTixManagementUseCase returns.
     */
    public Transformer provideAccountPopupsUseCase(
        TalsaNiaRepository talsaNia,
        app.repository.ProjectRepository popupsRepository,
        PerAccountFeatureSource accountFeatureFlagProvider
    ) {
        return new DefaultPopupsUseCase(talsaNia, popupsRepository, accountFeatureFlagProvider);
    }

    /**
     * Needs only the PerAccountFeatureSource, the same type that provideAccountPopupsUseCase and
     * provideCheckAccountDeletionPreconditionsUseCase take.
     */
    public DashboardFactory provideProjectSyncDataUseCase(
        PerAccountFeatureSource featureFlagProvider
    ) {
        return new ProjectSyncDataUseCase(featureFlagProvider);
    }

    /**
     * The TalsaNiaRepository is the whole input; the result is typed as DecommissioningService.
     */
    public DecommissioningService provideLightRemovalUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultLightRemovalUseCase(talsaNia);
    }

    /**
     * Same single-repository shape as the method above, with the result exposed as a
     * ScreenDataSource.
     */
    public ScreenDataSource provideRemoveProjectUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultRemoveProjectUseCase(talsaNia);
    }

    public ReportRangeService provideZgpRemovalUseCase(TalsaNiaRepository talsaNia) {
        return new DefaultZgpRemovalUseCase(talsaNia);
    }

    /**
     * The only method here that takes a CloudSyncManager; the handler is built around it alone.
     */
    public CloudSyncStateObserver provideCloudSyncUseCase(
        CloudSyncManager cloudSyncManager
    ) {
        return new CloudSyncStateHandler(cloudSyncManager);
    }

    public BackupUploader provideUpdateAccountUseCase(
        TalsaNiaRepository talsaNia,
        ConfigurationManager configurationManager
    ) {
        return new DefaultUpdateAccountUseCase(talsaNia, configurationManager);
    }

    /**
     * Pairs with provideLoadCurrentGroupSortingOptionUseCase and provideDeleteGroupSortingUseCase;
     * all three take a TalsaNiaRepository and then a GroupRepository.
     */
    public GroupSortingMapper provideUpdateCurrentGroupSortingOptionUseCase(
        TalsaNiaRepository talsaNia,
        GroupRepository groupSortingRepository
    ) {
        return new DefaultUpdateCurrentGroupSortingOptionUseCase(talsaNia, groupSortingRepository);
    }

    /**
     * Unlike its load counterpart, this takes no TalsaNiaRepository, only the AccountLoader and
     * the ProjectSyncRepository, which are passed in parameter order.
     */
    public RequestExecutor provideUpdateCurrentStateUseCase(
        AccountLoader loadCurrentStateUseCase,
        ProjectSyncRepository stateRepository
    ) {
        return new DefaultUpdateCurrentStateUseCase(loadCurrentStateUseCase, stateRepository);
    }

    /**
     * An overload of the Converter-returning provideCustomerSupportContactsBridge below: it takes
     * that method's result and wraps it in SupportContactsFetcherImpl.
     * CustomerSupportContactsBridgeFactory calls this one-argument form, and Java tells the two
     * overloads apart by their parameter lists.
     */
    public SupportContactsFetcher provideCustomerSupportContactsBridge(
        Converter customerSupportContactsBridge) {
        return new SupportContactsFetcherImpl(customerSupportContactsBridge);
    }

    /**
     * Takes no dependencies. Two callers share a channel only if they receive the same returned
     * instance, because this method never returns a previous one.
     */
    public AccountErrorSink provideAccountExceptionFlow() {
        return new AccountErrorChannel();
    }

    /**
     * Takes five collaborators, three of them types that other methods here return (LoginService,
     * AccountDeletionService, AccountErrorSink), and passes all five to the observer in parameter
     * order. ExportProjectUseCaseFactory calls this method.
     */
    public LifecycleHost provideAccountStateLifecycleObserver(
        TalsaNiaRepository talsaNia,
        LoginService loginUseCase,
        AccountDeletionService deleteAccountUseCase,
        AccountErrorSink accountExceptionFlow,
        NetworkStatusProvider networkStatusProvider
    ) {
        return new DefaultAccountStateLifecycleObserver(
            talsaNia,
            loginUseCase,
            deleteAccountUseCase,
            accountExceptionFlow,
            networkStatusProvider
        );
    }

    public EnergyReportFetcher provideCalculateEnergyReportStatusUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultCalculateEnergyReportStatusUseCase(talsaNia);
    }

    /**
     * One of four parameterless methods, with provideAccountExceptionFlow,
     * provideCustomerSupportItemMapper and provideGroupSortingFactory.
     */
    public EventListener provideChangeAppConfigurationUseCase() {
        return new DefaultChangeAppConfigurationUseCase();
    }

    /**
     * Combines the repository with the per-account feature source. No other method here takes the
     * returned ConsentStore.
     */
    public ConsentStore provideCheckAccountDeletionPreconditionsUseCase(
        TalsaNiaRepository talsaNia,
        PerAccountFeatureSource accountFeatureFlagProvider
    ) {
        return new DefaultCheckAccountDeletionPreconditionsUseCase(talsaNia, accountFeatureFlagProvider);
    }

    public TimedEnergyFetcher provideCheckNewEnergyReportUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultCheckNewEnergyReportUseCase(talsaNia);
    }

    public CheckPermissionUseCase provideCheckPermissionUseCase(Context context) {
        return new ContextPermissionCheck(context);
    }

    /**
     * Reads through its own AssetSourceImpl over the context. The loader becomes the first input
     * of the Converter-returning overload below.
     */
    public CustomerSupportSource provideCustomerSupportContactLoader(Context context) {
        return new CustomerSupportLoader(new AssetSourceImpl(context));
    }

    /**
     * The loader and the item mapper become a DefaultCustomerSupportContactsBridge, typed as
     * Converter, which the one-argument overload above then wraps.
     */
    public Converter provideCustomerSupportContactsBridge(
        CustomerSupportSource customerSupportContactLoader,
        SuspendMapper customerSupportItemMapper
    ) {
        return new DefaultCustomerSupportContactsBridge(
                customerSupportContactLoader,
                customerSupportItemMapper);
    }

    public SuspendMapper provideCustomerSupportItemMapper() {
        return new CustomerSupportMapper();
    }

    /**
     * Returns repository.ProjectRepository, the imported type, not the
     * app.repository.ProjectRepository that provideAccountPopupsUseCase takes.
     */
    public ProjectRepository provideSolnoTixManagementUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultSolnoTixManagementUseCase(talsaNia);
    }

    /**
     * NotificationPermissionCheck gets the CheckPermissionUseCase as its only dependency; no
     * Context reaches it directly.
     */
    public NotificationGate provideCheckPermissionNotifier(
        CheckPermissionUseCase checkPermissionUseCase
    ) {
        return new NotificationPermissionCheck(checkPermissionUseCase);
    }

    /**
     * The AccountDeletionService it returns is one of the parameter types of
     * provideAccountStateLifecycleObserver.
     */
    public AccountDeletionService provideDeleteAccountUseCase(
        TalsaNiaRepository talsaNia,
        ProjectSyncRepository stateRepository
    ) {
        return new DefaultDeleteAccountUseCase(talsaNia, stateRepository);
    }

    public SortingRepository provideDeleteGroupSortingUseCase(
        TalsaNiaRepository talsaNia,
        GroupRepository groupSortingRepository
    ) {
        return new DefaultDeleteGroupSortingUseCase(talsaNia, groupSortingRepository);
    }

    /**
     * Builds a new AssetSourceImpl and passes it before the OtaMappingSource, so the firmware
     * repository and the mapping loader each read through a separate AssetSourceImpl.
     */
    public LightContactsFetcher provideEmbeddedFirmwareRepository(
        Context context,
        OtaMappingSource otaFilesMappingLoader
    ) {
        return new DefaultEmbeddedFirmwareRepository(new AssetSourceImpl(context), otaFilesMappingLoader);
    }

    /**
     * Passes its five parameters unchanged, and in the same order, to
     * DefaultExportProjectDataUseCase.
     */
    public ValueProvider provideExportProjectDataUseCase(
        Context context,
        TalsaNiaRepository talsaNia,
        FileEncryptor buggy,
        LogFormatter buggyComposer,
        DispatcherSourceSet dispatchers
    ) {
        return new DefaultExportProjectDataUseCase(
                context,
                talsaNia,
                buggy,
                buggyComposer,
                dispatchers);
    }

    /**
     * Shares Context, LogFormatter, FileEncryptor and DispatcherSourceSet with
     * provideExportProjectDataUseCase but takes a TimberLogFileShareManager instead of the
     * TalsaNiaRepository. The constructor call passes the FileEncryptor before the LogFormatter,
     * the reverse of the parameter order.
     */
    public ProblemReporter provideExportReportProblemUseCase(
        Context context,
        TimberLogFileShareManager timberLogFileShareManager,
        LogFormatter buggyComposer,
        FileEncryptor buggy,
        DispatcherSourceSet dispatchers
    ) {
        return new DefaultExportReportProblemUseCase(
                context,
                timberLogFileShareManager,
                buggy,
                buggyComposer,
                dispatchers
        );
    }

    /**
     * Exposed as a SingleEnergyFetcher, with the TalsaNiaRepository as its only input.
     */
    public SingleEnergyFetcher provideCalculateProjectsStatesUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultCalculateProjectsStatesUseCase(talsaNia);
    }

    public IntervalEnergyReadingsSource provideGetEnergyReportLastIntervalUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultGetEnergyReportLastIntervalUseCase(talsaNia);
    }

    public LocaleProvider provideGroupSortingFactory() {
        return new AppLocaleProvider();
    }

    /**
     * The return type is written as callback.Converter because the imported app.convert.Converter
     * owns the simple name; they are different types.
     */
    public callback.Converter provideGetUserConfigurationUseCase(
        AccountLoader loadCurrentStateUseCase
    ) {
        return new DefaultGetUserConfigurationUseCase(loadCurrentStateUseCase);
    }

    public DeviceFetcher provideGroupRemovalWarningCheckUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultGroupRemovalWarningCheckUseCase(talsaNia);
    }

    /**
     * Takes the EnergyReportFetcher, the type that provideCalculateEnergyReportStatusUseCase
     * returns, and passes it after the repository.
     */
    public LightFetcher provideIsEnergyReportOutdatedUseCase(
        TalsaNiaRepository talsaNia,
        EnergyReportFetcher calculateEnergyReportStatusUseCase
    ) {
        return new DefaultIsEnergyReportOutdatedUseCase(talsaNia,calculateEnergyReportStatusUseCase);
    }

    public ProjectDeleter provideLightRemovalWarningCheckUseCase(
        TalsaNiaRepository talsaNia
    ) {
        return new DefaultLightRemovalWarningCheckUseCase(talsaNia);
    }

    /**
     * LoadCurrentGroupSortingOptionUseCaseFactory reaches this method through its static proxy.
     */
    public SortingLoader provideLoadCurrentGroupSortingOptionUseCase(
        TalsaNiaRepository talsaNia,
        GroupRepository groupSortingRepository
    ) {
        return new DefaultLoadCurrentGroupSortingOptionUseCase(talsaNia, groupSortingRepository);
    }

}
