/*
 * Builds the application's object graph by hand and hands each screen its dependencies through
 * Dagger's Android injector map. Builder requires one input, the TalsaNiaApp. AppComponentImpl
 * wires every binding once in its constructor, in a fixed order, because most factories capture
 * the provider fields as they stand at that moment. inject(Object) then installs a
 * DispatchingAndroidInjector over a class-keyed map, so each Activity or Fragment later gets its
 * injector by its concrete class. A screen is injected either by a method of AppComponentImpl
 * wrapped in injectorFactory, or by a SubcomponentFactory class that builds a view-model provider
 * from the screen it receives.
 */
package app.di;

import android.content.Context;

import androidx.work.Configuration;

import app.connectivity.NetworkStatusProvider;
import app.di2.AppModule;
import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import accountdetails.AccountDetailsMembersInjector;
import accountdetails.AccountDetailsModule;
import accountdetails.AccountDetailsViewModelFactory;
import accountdetails.AccountDetailsViewModelProvider;
import app.consents.terms.TermsOfUseArgsFactory;
import app.consents.terms.TermsOfUseFragmentInjector;
import app.consents.terms.TermsOfUseModule;
import app.consents.terms.TermsOfUseViewModelFactory;
import app.consents.terms.TermsOfUseViewModelProvider;
import app.di2.AppModule2;
import app.qr.QrCodeFileManager;
import app.registration.CodeVerificationInjector;
import app.registration.CodeVerificationModule;
import app.registration.EmailCheckViewModelFactory;
import app.registration.RegistrationActivityInjector;
import app.registration.RegistrationViewModelProvider;
import app.registration.VerificationRegistrationViewModelFactory;
import app.registration2.InputEmailFragmentInjector;
import app.registration2.InputEmailViewModelCreator;
import app.registration2.InputEmailViewModelFactory;
import app.registration2.InputEmailViewModelProvider;
import app.userinfo.UserInfoArgsFactory;
import app.userinfo.UserInfoRegistrationFragmentInjector;
import app.userinfo.UserInfoRegistrationModule;
import app.userinfo.UserInfoRegistrationViewModelFactory;
import app.userinfo.UserInfoViewModelProvider;
import loadprojects.LoadProjectsInjector;
import loadprojects.LoadProjectsViewModelFactory;
import loadprojects.LoadProjectsViewModelLoader;
import loadprojects.LoadProjectsViewModelProvider;
import login.LoginInjector;
import login.LoginModule;
import login.LoginViewModelFactory;
import login.LoginViewModelProvider;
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
import app.di2.UseCaseModule;
import app.di2.WorkConfigurationFactory;
import app.i18n.ConfigurationManager;
import app.i18n.ConfigurationResolverFactory;
import app.i18n.DefaultConfigurationManagerFactory;
import app.i18n.LanguageProviderFactory;
import app.lifecycle.LifecycleHost;
import app.permission.NotificationGate;
import app.splash.SplashActivityInjector;
import app.splash.SplashViewModelCreator;
import app.splash.SplashViewModelFactory;
import app.splash.SplashViewModelModule;
import app.ui.slider.ActivityInjector;
import app.worker.CloudWorkerFactoryProvider;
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
import com.rensabex.talsania.ui.accountdetails.AccountDetailsActivity;
import com.rensabex.talsania.ui.accountdetails.AccountDetailsFragment;
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity;
import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;
import com.rensabex.talsania.ui.login.LoginFragment;
import com.rensabex.talsania.ui.registration.RegistrationActivity;
import com.rensabex.talsania.ui.registration.RegistrationArgsFactory;
import com.rensabex.talsania.ui.registration.RegistrationModule;
import com.rensabex.talsania.ui.registration.RegistrationViewModelFactory;
import com.rensabex.talsania.ui.registration.email.check.CheckEmailRegistrationFragment;
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationFragment;
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment;
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationFragment;
import com.rensabex.talsania.ui.common.BaseActivity;
import com.rensabex.talsania.ui.consents.terms.ConsentsActivity;
import com.rensabex.talsania.ui.login.LoginActivity;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.cloudsync.CloudSyncInfoFragmentInjector;
import app.devices.sensors.AddSensorFragmentInjector;
import app.deviceadd.lights.AddLightActivityArgs;
import app.deviceadd.lights.AddLightsFragmentInjector;
import app.deviceadd.lights.AddLightsViewModelProvider;
import com.rensabex.talsania.components.usecase.deviceadd.DefaultTorchlightDiscoveryUseCase;
import com.rensabex.talsania.components.usecase.deviceadd.DiscoveryFlowProvider;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightActivity;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsFragment;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsViewModel;
import daylight.EditSolnoTixFragmentInjector;
import app.di2.DispatcherProviderFactory;
import addswitch.AddSwitchArgsFactory;
import addswitch.AddSwitchCompositionFactory;
import addswitch.AddSwitchMembersInjector;
import addswitch.AddSwitchModule;
import addswitch.AddSwitchViewModelFactory;
import addswitch.AddSwitchViewModelProvider;
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivity;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowArgsFactory;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowModule;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionFragment;
import oblania.OblaNiaFragmentInjector;
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationFragment;
import sceneconfig.SceneConfigurationInjector;
import sceneconfig.SceneConfigurationModule;
import sceneconfig.SceneConfigurationViewModelFactory;
import sceneconfig.SceneModule;
import sceneconfig.SceneRepositoryFactory;
import oblania.OblaNiaModule;
import oblania.OblaNiaModuleProvider;
import oblania.OblaNiaViewModelFactory;
import scene.selection.SceneSelectionFragmentInjector;
import scene.selection.SceneSelectionViewModelCreator;
import scene.selection.SceneSelectionViewModelFactory;
import scene.selection.SceneSelectionViewModelProvider;
import app.energy.EnergyHistoryMembersInjector;
import app.di.InjectedViewModelFactory;
import app.di2.NotificationModule;
import app.gateway.decommission.GatewayArgsFactory;
import app.gateway.decommission.RemoveGatewayFragmentInjector;
import app.injection.BatchFwUpdateFragmentInjector;
import app.injection.BatchFwUpdateViewModelProvider;
import app.gateway.decommission.RemoveGatewayModule;
import app.gateway.decommission.RemoveGatewayViewModelFactory;
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragment;
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoModule;
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoModule_ProvideArgsFactory;
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoViewModel_Factory;
import com.rensabex.talsania.ui.cloudsync.syncinfo.ProjectInfoActivity;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixActivity;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixArgsFactory;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixFragment;
import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity;
import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;
import com.rensabex.talsania.ui.daylight.info.AddSolnoTixInfoFragment;
import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesFragment;
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedArgsFactory;
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedFragment;
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedProviders;
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedViewModelFactory;
import app.daylight.AddSolnoTixInfoFragmentInjector;
import app.daylight.AddSolnoTixInfoMembersInjectorFactory;
import app.daylight.AddSolnoTixInfoViewModelFactory;
import app.daylight.AddSolnoTixInfoViewModelProvider;
import app.daylight2.AddSolnoTixDevicesMembersInjector;
import app.daylight2.AddSolnoTixDevicesModule;
import app.daylight2.AddSolnoTixDevicesViewModelProvider;
import app.daylight2.CompositionFactory;
import app.daylight2.SensorRepositoryFactory;
import solnotix.AddSolnoTixArgsFactory;
import solnotix.AddSolnoTixInjector;
import solnotix.AddSolnoTixModule;
import solnotix.AddSolnoTixSharedViewModel_Factory;
import solnotix.AddSolnoTixViewModelProvider;
import solnotix.SensorSolnoTixCompositionFactory;
import com.rensabex.talsania.ui.calibration.daylight.DaylightCalibrationActivity;
import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import app.calibration.di2.CalibrationRequestFactory;
import app.calibration.di2.DaylightCalibrationFragmentInjector;
import app.calibration.di2.DaylightCalibrationModule;
import app.calibration.di2.DaylightCalibrationViewModelFactory;
import app.calibration.di2.DaylightCalibrationViewModelProvider;
import app.calibration.di2.SensorCalibrationCompositionFactory;
import com.rensabex.talsania.ui.turnprojectbackup.TurnProjectBackupOnActivity;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragment;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnModule;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnViewModel_Factory;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixProviders;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.gateways.RemoveGatewayActivity;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.ArgsFactoryFactory;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateActivity;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateModule;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateViewModelFactory;
import com.rensabex.talsania.ui.energy.history.EnergyHistoryArgsFactory;
import com.rensabex.talsania.ui.energy.history.EnergyHistoryFragment;
import com.rensabex.talsania.ui.energy.history.EnergyHistoryModule;
import com.rensabex.talsania.ui.energy.history.EnergyHistoryViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivity;
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsModule;
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedModule;
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedViewModelFactory;
import app.sensor.SensorAddedFragmentInjector;
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorModule;
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorFragment;
import app.ui.addsensor.AddSensorArgsFactory;
import app.ui.addsensor.AddSensorArgsReader;
import midetor.MideTorFragmentInjector;
import midetor.MideTorModule;
import midetor.MideTorViewModel_Factory;
import app.sensors.inject.SensorDestinationInjector;
import app.types.SwitchSelectionFragmentInjector;
import com.rensabex.talsania.ui.light.details.LightDetailsActivity;
import com.rensabex.talsania.ui.light.details.LightDetailsFragment;
import com.rensabex.talsania.ui.light.details.LightDetailsFragmentInjector;
import com.rensabex.talsania.ui.light.details.LightDetailsModule;
import com.rensabex.talsania.ui.light.details.LightDetailsModule_ProvideViewModelFactoryFactory;
import com.rensabex.talsania.ui.light.details.LightDetailsViewModel;
import com.rensabex.talsania.ui.light.details.LightDetailsViewModelCreator;
import com.rensabex.talsania.ui.light.update.FirmwareUpdateActivity;
import com.rensabex.talsania.ui.light.update.FirmwareUpdateFragment;
import com.rensabex.talsania.ui.light.update.FirmwareUpdateModule;
import com.rensabex.talsania.ui.light.update.FirmwareUpdateModule_ProvideViewModelFactoryFactory;
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel;
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModelCreator;
import app.configuration.preview.ConfigurationPreviewFragmentInjector;
import app.configuration.preview.ConfigurationPreviewViewModelProvider;
import app.configuration.preview.ConfigurationPreviewViewModel_Factory;
import app.configuration3.ConfigurationActivityInjector;
import app.configuration3.ConfigurationFragmentInjector;
import app.configuration3.ConfigurationModule;
import app.configuration3.ConfigurationModuleHost;
import app.configuration3.ConfigurationShareViewModelFactory;
import app.configuration3.ConfigurationViewModelProviderFactory;
import com.rensabex.talsania.ui.configuration.ConfigurationActivity;
import com.rensabex.talsania.ui.configuration.ConfigurationFragment;
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewFragment;
import com.rensabex.talsania.ui.configuration.calibration.CalibrationActionFragment;
import ui.configuration.di.CalibrationActionViewModelProvider;
import ui.configuration.di.CalibrationFragmentInjector;
import ui.configuration.di.CalibrationTargetFactory;
import ui.configuration.di.CalibrationTargetProvider;
import com.rensabex.talsania.ui.calibration.auto.AutoCalibrationActivity;
import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationFragment;
import app.autocalibration.AutoCalibrationArgs;
import app.calibration.di.AutoCalibrationFragmentInjector;
import app.calibration.di.AutoCalibrationModule;
import app.calibration.di.AutoCalibrationViewModelFactory;
import com.rensabex.talsania.ui.template.create.CreateTemplateFragment;
import com.rensabex.talsania.ui.template.create.CreateTemplateViewModel;
import com.rensabex.talsania.ui.template.select.SelectTemplateFragment;
import templateselect.SelectTemplateFragmentInjector;
import templateselect.SelectTemplateModule;
import templateselect.SelectTemplateModuleProvider;
import templateselect.SelectTemplateViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.gateways.AddGatewayActivity;
import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayFragment;
import ui.gatewayselection.di.GatewaySelectionAdapterFactory;
import ui.gatewayselection.di.GatewaySelectionInjector;
import ui.gatewayselection.di.GatewaySelectionModule;
import ui.gatewayselection.di.GatewaySelectionProvider;
import app.synotro.SynoTroArgsFactory;
import app.synotro.SynoTroFragmentInjector;
import app.synotro.SynoTroModule;
import app.synotro.SynoTroViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroFragment;
import app.types.SwitchSelectionModule;
import app.types.SwitchSelectionModuleArgsFactory;
import app.types.SwitchSelectionViewModelFactory;
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchActivity;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationArgsFactory;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionModule;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionViewModelFactory;

import addproject.AddProjectActivityInjector;
import addproject.AddProjectModule_ProvideViewModelFactory;
import addproject.AddProjectViewModel2;
import addproject.injection.AddProjectFragmentMembersInjector;
import addproject.injection.AddProjectModule_ProvideArgsFactory;
import app.dashboard.inject.DashboardActivityInjector;
import app.dashboard.project.ProjectFragmentMembersInjector;
import app.dashboard.project.ProjectModule;
import app.dashboard.project.ProjectModuleSdkFactory;
import app.dashboard.project.ProjectViewModelFactory;
import app.dashboard.project.ProjectViewModelProviderFactory;
import app.di2.BuggyModule;
import app.di2.ProvideSelectedProjectObservableFactory;
import app.di2.SchedulerProviderFactory;
import app.di2.SchedulerSource;
import app.projectlist.ProjectListFragmentInjector;
import app.projectlist.ProjectListModule;
import app.projectlist.ProjectListViewModelFactory;
import app.projectlist.ProjectListViewModelProvider;
import app.ui.dashboard.ValueProvider;
import cloudsync.state.CloudSyncAllFragmentInjector;
import cloudsync.state.CloudSyncAllViewModelProvider;
import com.rensabex.talsania.components.observables.SelectedProjectObservable;
import com.rensabex.talsania.ui.cloudsync.CloudSyncActivity;
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllFragment;
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllModule;
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllModule_ProvideArgsFactory;
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllViewModel_Factory;
import app.cloudsync2.CloudSyncSingleMembersInjector;
import app.cloudsync2.CloudSyncSingleViewModelFactory;
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleFragment;
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleModule;
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleModule_ProvideArgsFactory;
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleViewModel_Factory;
import com.rensabex.talsania.ui.dashboard.DashboardActivity;
import com.rensabex.talsania.ui.dashboard.DashboardArgsFactory;
import com.rensabex.talsania.ui.dashboard.DashboardModule;
import com.rensabex.talsania.ui.dashboard.DashboardViewModel;
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuFragment;
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuFragmentMembersInjector;
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuModule;
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuViewModelFactory;
import com.rensabex.talsania.ui.dashboard.project.ProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity;
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioFragment;
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListFragment;
import com.rensabex.talsania.ui.turnprojectbackup.TurnProjectBackupOnActivity;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragment;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnModule;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnModule_ProvideArgsFactory;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnViewModel_Factory;
import obterio.ObteRioArgsFactory;
import obterio.ObteRioMembersInjector;
import obterio.ObteRioModule;
import obterio.ObteRioViewModelFactory;
import obterio.ObteRioViewModelProvider;

import repository.AccountLoader;
import repository.LoginService;
import repository.Refresher;
import repository.SingleEnergyFetcher;
import app.qr2.GenerateQrFragmentInjector;
import com.rensabex.talsania.ui.group.qr.GenerateQrActivity;
import com.rensabex.talsania.ui.group.qr.GenerateQrFragment;
import com.rensabex.talsania.ui.group.qr.GenerateQrModule;
import com.rensabex.talsania.ui.group.qr.GenerateQrModuleProvideArgsFactory;
import com.rensabex.talsania.ui.group.qr.GenerateQrViewModelFactory;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshArgsFactory;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshFragment;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshModule;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshViewModelFactory;
import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivity;
import group.refresh.GroupRefreshFragmentInjector;
import app.group.info.GroupInfoFragmentInjector;
import app.addgroup.AddGroupFragmentInjector;
import app.addgroup.AddGroupViewModelModule;
import com.rensabex.talsania.ui.group.add.AddGroupActivity;
import com.rensabex.talsania.ui.group.add.AddGroupFragment;
import com.rensabex.talsania.ui.group.add.AddGroupModule;
import com.rensabex.talsania.ui.group.add.AddGroupViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.observe.ViewModelInjector;
import com.rensabex.talsania.ui.dashboard.DashboardViewModel;
import com.rensabex.talsania.ui.group.info.GroupInfoFragment;
import com.rensabex.talsania.ui.group.details.GroupDetailsFragment;
import com.rensabex.talsania.ui.group.details.GroupDetailsModule;
import com.rensabex.talsania.ui.group.details.GroupDetailsModuleArgsFactory;
import com.rensabex.talsania.ui.group.details.GroupDetailsViewModelFactory;
import app.groupdetails.DetailsControllerFactory;
import app.groupdetails.GroupDetailsFragmentInjector;
import com.rensabex.talsania.ui.group.info.GroupInfoModule;
import com.rensabex.talsania.ui.group.info.GroupInfoModuleProvideArgsFactory;
import com.rensabex.talsania.ui.group.info.GroupInfoViewModelFactory;

import app.reportproblem.ReportProblemFragmentMembersInjector;
import app.reportproblem.ReportProblemModule;
import app.reportproblem.ReportProblemModule_ProvideViewModelFactory;
import app.reportproblem.ReportProblemViewModelFactory;
import app.di2.ProvideLogShareFactory;
import app.support3.CustomerSupportServicesInjector;
import app.support3.CustomerSupportServicesModule;
import app.support3.CustomerSupportServicesViewModelFactory;
import app.support3.CustomerSupportViewModelProvider;
import com.rensabex.talsania.ui.reportproblem.ReportProblemActivity;
import com.rensabex.talsania.ui.reportproblem.ReportProblemFragment;
import com.rensabex.talsania.ui.reportproblem.customersupport.services.CustomerSupportServicesFragment;
import com.rensabex.talsania.ui.reportproblem.customersupport.regions.CustomerSupportRegionsFragment;
import com.rensabex.talsania.ui.reportproblem.customersupport.regions.CustomerSupportRegionsViewModel;
import app.i18n.ResourceStringsKt;
import app.locale.AppLocaleProvider;
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionActivity;
import addzone.ZoneArgs;
import app.zone.inject.ZoneInfoFragmentInjector;
import app.zone.inject.ZoneInfoViewModelCreator;
import app.zone.inject.ZoneInfoViewModelFactory;
import app.zone.inject.ZoneInfoViewModelModule;
import app.zone.setup.ZoneRepositoryFactory;
import app.zone.setup.ZoneSetupFragmentInjector;
import app.zone.setup.ZoneSetupModule;
import app.zone.setup.ZoneSetupViewModelFactory;
import app.zone.setup.ZoneSetupViewModelProvider;
import com.rensabex.talsania.ui.zone.create.AddZoneActivity;
import com.rensabex.talsania.ui.zone.create.AddZoneSharedViewModel;
import com.rensabex.talsania.ui.zone.create.info.CreateZoneInfoFragment;
import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupFragment;
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionFragment;
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionViewModel;
import zoneselection.ZoneSelectionActivityArgs;
import zoneselection.ZoneSelectionArgs;
import androidx.fragment.app.Fragment;
import com.rensabex.talsania.arch.BaseViewModel;
import com.rensabex.talsania.i18n.DefaultLanguageManager;
import com.rensabex.talsania.ui.licenses.AssetLicenseLoader;
import com.rensabex.talsania.ui.licenses.LicenseFragment;
import com.rensabex.talsania.ui.licenses.LicenseViewModel;
import com.rensabex.talsania.ui.settings.SettingsActivity;
import com.rensabex.talsania.ui.settings.SettingsFragment;
import com.rensabex.talsania.ui.settings.SettingsViewModel;
import com.rensabex.talsania.ui.settings.language.LanguageSelectionFragment;
import com.rensabex.talsania.ui.settings.language.LanguageSelectionViewModel;
import app.observe.ViewModelInjector;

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
  /**
   * No instances are made: the graph is reached only through builder(), and all state lives in the
   * nested AppComponentImpl that build() returns.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder. Two builds give two separate graphs, each with its own
   * DoubleCheck singletons (database container, SDK, configuration manager and the rest), so
   * nothing scoped is shared between them.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required input before build(). application(...) rejects null at once with a
   * NullPointerException. build() throws an IllegalStateException naming TalsaNiaApp when
   * application(...) was never called, so a graph never exists without its application.
   */
  private static final class Builder implements AppComponent.Builder {
    private TalsaNiaApp application;

    @Override
    public Builder application(TalsaNiaApp app) {
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      // The check runs before any module is created, so a missing application fails here and not
      // later inside a factory that reads applicationProvider.
      Preconditions.checkBuilderRequirement(application, TalsaNiaApp.class);
      // These four modules are made new for every build and passed in. TalsaNiaModule and
      // UseCaseModule are instead field initialisers of AppComponentImpl, so every graph still
      // gets its own instance of each of the six modules.
      return new AppComponentImpl(new AppModule(), new AppModule2(), new DatabaseModule(),
          new TimberLogFileShareModule(), application);
    }
  }

  /**
   * Holds every provider of the graph, and the nested factory classes below read them directly,
   * for example appComponentImpl.talsaNiaRepositoryProvider. A provider wrapped in
   * DoubleCheck.provider returns one instance per graph, built on its first get(). The bare
   * lambdas call their module method again on every get(), so each accountLoaderProvider.get()
   * builds a new use case over the current repositories.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final AppModule2 appModule2;

    private final DatabaseModule databaseModule;

    private final TimberLogFileShareModule timberLogFileShareModule;

    /**
     * Field initialisers run before the constructor body, so both modules already exist when the
     * initialize methods below use them; the other four modules arrive through the constructor
     * from build().
     */
    private final TalsaNiaModule talsaNiaModule = new TalsaNiaModule();

    private final UseCaseModule useCaseModule = new UseCaseModule();

    /**
     * The self reference that the screen-factory lambdas in initializeScreens hand to each new
     * factory. Those lambdas run only when the injector map asks, so every factory points at this
     * fully built component.
     */
    private final AppComponentImpl appComponentImpl = this;

    // application (app/di2/AppModule)
    Provider<TalsaNiaApp> applicationProvider;

    /**
     * Not wrapped in DoubleCheck, so the graph keeps no Context of its own; each get() goes back
     * through ContextFactory and AppModule to the application.
     */
    Provider<Context> contextProvider;

    /**
     * One of three providers (with accountDeletionServiceProvider and accountErrorSinkProvider)
     * that the screen view models below receive together, usually as their last arguments. It is
     * scoped in initializeApplication, so every screen reads the same instance.
     */
    Provider<NetworkStatusProvider> networkStatusProvider;

    // databases (app/di2/DatabaseModule)
    Provider<DatabaseContainer> databaseContainerProvider;

    /**
     * Each of these five repository providers reads the one scoped DatabaseContainer but is not
     * scoped itself, so each get() goes through its factory again.
     */
    Provider<FeatureRepository> featureRepositoryProvider;

    Provider<ProjectSyncRepository> projectSyncRepositoryProvider;

    Provider<GroupRepository> groupRepositoryProvider;

    Provider<ProjectRepository> projectRepositoryProvider;

    Provider<PerAppFeatureRepository> perAppFeatureRepositoryProvider;

    // SDK (app/di2/TalsaNiaModule) and the feature flags it is read with
    Provider<PerAppFeatureSource> perAppFeatureSourceProvider;

    /**
     * Scoped in initializeSdk: one SDK instance per graph, built from the context on the first
     * get(), which the facade then wraps.
     */
    Provider<TalsaNia> talsaNiaProvider;

    /**
     * Holds a DelegateFactory, typed as a plain Provider, until initializeSdk sets its delegate.
     * It is the repository passed to nearly every use case and view model below, so it must be
     * complete before anything resolves.
     */
    Provider<TalsaNiaRepository> talsaNiaRepositoryProvider;

    /**
     * Scoped in initializeSdk; it is built over the repository delegate before that delegate
     * exists, which closes the cycle that initializeSdk describes.
     */
    Provider<PerAccountFeatureSource> perAccountFeatureSourceProvider;

    // use cases (app/di2/UseCaseModule)
    Provider<AccountLoader> accountLoaderProvider;

    /**
     * Scoped: one configuration manager per graph. Every activity injection passes it to
     * ActivityInjector.injectDependency, and the logout and login use cases, the user-info screen
     * and languageManager() read the same instance.
     */
    Provider<ConfigurationManager> configurationManagerProvider;

    /**
     * Unscoped: loginServiceProvider takes a fresh one on each of its own gets, and the dashboard
     * menu screen gets the provider itself.
     */
    Provider<Refresher> logoutProvider;

    Provider<LoginService> loginServiceProvider;

    Provider<AccountDeletionService> accountDeletionServiceProvider;

    /**
     * Scoped, so the lifecycle observer and every view model that takes it hold one and the same
     * instance.
     */
    Provider<AccountErrorSink> accountErrorSinkProvider;

    Provider<SingleEnergyFetcher> singleEnergyFetcherProvider;

    /**
     * Unscoped: each get builds the permission check use case and its notifier anew, with the
     * current context.
     */
    Provider<NotificationGate> notificationGateProvider;

    // the selected project and the schedulers the dashboard's screens share
    Provider<SchedulerSource> schedulerSourceProvider;

    /**
     * Scoped, so the dashboard, the project screen and the project list read one selected project.
     */
    Provider<SelectedProjectObservable> selectedProjectObservableProvider;

    /**
     * Named for the dashboard, but the lambda in initializeUseCases builds the export-project-data
     * use case; the project screen takes the provider.
     */
    Provider<ValueProvider> exportProjectDataProvider;

    // the application's own members (TalsaNiaApp)
    Provider<TimberLogFileShareManager> timberLogFileShareManagerProvider;

    /**
     * Scoped: the same manager is bound into the application in injectTalsaNiaApp and passed to
     * the project, project list and cloud sync screens.
     */
    Provider<CloudSyncManager> cloudSyncManagerProvider;

    /**
     * The WorkManager Configuration that injectTalsaNiaApp binds into the application, scoped so
     * it is built once.
     */
    Provider<Configuration> workConfigurationProvider;

    /**
     * Scoped observer of account state that injectTalsaNiaApp binds into the application.
     * Resolving it resolves the whole account chain (see injectTalsaNiaApp).
     */
    Provider<LifecycleHost> lifecycleHostProvider;

    // screens: one subcomponent factory each
    Provider<HostActivitySubcomponentFactory> hostActivitySubcomponentFactoryProvider;

    /**
     * Each screen-factory provider below builds a new factory object on every get(). A factory
     * keeps nothing but the component reference, so no state passes between two screens through
     * it.
     */
    Provider<SplashActivitySubcomponentFactory> splashActivitySubcomponentFactoryProvider;

    // device add
    Provider<RemoveGatewayFragmentSubcomponentFactory> removeGatewayFragmentSubcomponentFactoryProvider;
    Provider<GatewayBatchLocalFwUpdateFragmentSubcomponentFactory> gatewayBatchLocalFwUpdateFragmentSubcomponentFactoryProvider;

    Provider<AddSensorFragmentSubcomponentFactory> addSensorFragmentSubcomponentFactoryProvider;
    Provider<SensorAddedFragmentSubcomponentFactory> sensorAddedFragmentSubcomponentFactoryProvider;
    Provider<SensorDetailsFragmentSubcomponentFactory> sensorDetailsFragmentSubcomponentFactoryProvider;

    Provider<MideTorFragmentSubcomponentFactory> mideTorFragmentSubcomponentFactoryProvider;

    Provider<SensorDestinationFragmentSubcomponentFactory> sensorDestinationFragmentSubcomponentFactoryProvider;

    Provider<SwitchSelectionFragmentSubcomponentFactory> switchSelectionFragmentSubcomponentFactoryProvider;

    Provider<GatewaySelectionFragmentSubcomponentFactory> gatewaySelectionFragmentSubcomponentFactoryProvider;
    Provider<AddGatewayFragmentSubcomponentFactory> addGatewayFragmentSubcomponentFactoryProvider;

    Provider<LightDetailsFragmentSubcomponentFactory> lightDetailsFragmentSubcomponentFactoryProvider;
    Provider<FirmwareUpdateFragmentSubcomponentFactory> firmwareUpdateFragmentSubcomponentFactoryProvider;

    Provider<SynoTroFragmentSubcomponentFactory> synoTroFragmentSubcomponentFactoryProvider;

    Provider<AddLightsFragmentSubcomponentFactory> addLightsFragmentSubcomponentFactoryProvider;

    // cloud sync
    Provider<CloudSyncInfoFragmentSubcomponentFactory> cloudSyncInfoFragmentSubcomponentFactoryProvider;

    // energy
    Provider<EnergyHistoryFragmentSubcomponentFactory> energyHistoryFragmentSubcomponentFactoryProvider;

    // daylight areas
    Provider<EditSolnoTixFragmentSubcomponentFactory> editSolnoTixFragmentSubcomponentFactoryProvider;

    // online backup
    Provider<TurnProjectBackupOnFragmentSubcomponentFactory> turnProjectBackupOnFragmentSubcomponentFactoryProvider;

    // groups
    Provider<GenerateQrFragmentSubcomponentFactory> generateQrFragmentSubcomponentFactoryProvider;

    Provider<GroupRefreshFragmentSubcomponentFactory> groupRefreshFragmentSubcomponentFactoryProvider;

    Provider<GroupInfoFragmentSubcomponentFactory> groupInfoFragmentSubcomponentFactoryProvider;
    Provider<AddGroupFragmentSubcomponentFactory> addGroupFragmentSubcomponentFactoryProvider;
    Provider<GroupDetailsFragmentSubcomponentFactory> groupDetailsFragmentSubcomponentFactoryProvider;

    private AppComponentImpl(AppModule appModuleParam, AppModule2 appModule2Param,
        DatabaseModule databaseModuleParam, TimberLogFileShareModule timberLogFileShareModuleParam,
        TalsaNiaApp applicationParam) {
      this.appModule = appModuleParam;
      this.appModule2 = appModule2Param;
      this.databaseModule = databaseModuleParam;
      this.timberLogFileShareModule = timberLogFileShareModuleParam;
      // initializeApplication must run first. applicationProvider and contextProvider are passed
      // by value into the database, SDK and app-member factories, and a field read before it is
      // assigned would hand those factories null.
      initializeApplication(applicationParam);
      initializeDatabases();
      initializeCloudClient();
      initializeBleStack();
      // initializeSdk must come before use cases and app members.
      // ProvideSelectedProjectObservableFactory and CloudWorkerFactoryProvider capture
      // talsaNiaRepositoryProvider when they are created, and everything after may resolve it only
      // once its delegate is set.
      initializeSdk();
      initializeUseCases();
      initializeAppMembers();
      // Runs last. Its lambdas read fields only when called, but the injector map built later in
      // inject(...) reads the screen-factory fields directly, so they must be assigned before
      // inject runs.
      initializeScreens();
    }

    private void initializeApplication(final TalsaNiaApp applicationParam) {
      // InstanceFactory rejects a null application and returns this same object on every get().
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.contextProvider = ContextFactory.create(appModule, applicationProvider);
      // ClockFactory builds the NetworkStatusProvider from the context; DoubleCheck keeps the
      // first result for the life of the graph.
      this.networkStatusProvider = DoubleCheck.provider(ClockFactory.create(appModule, contextProvider));
    }

    private void initializeDatabases() {
      // Scoped and built from the application only on the first get(), not now. All five
      // repository providers below share this one container.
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
      // The per-app flags read the per-app repository. Scoping keeps one source, shared by
      // SdkFeatureFlagsInitializer, the dashboard menu, the report-a-problem screen, QR generation
      // and group details.
      this.perAppFeatureSourceProvider = DoubleCheck.provider(BuildVariantAppFeatureFlagProviderFactory.create(perAppFeatureRepositoryProvider));
      // The SDK is scoped and built from the context on the first get(); the facade below wraps
      // this single instance.
      this.talsaNiaProvider = DoubleCheck.provider(TalsaNiaFactory.create(talsaNiaModule, contextProvider));
      // The facade reads the per-account flags, which read the facade lazily: a cycle, closed by
      // a delegate as Dagger does.
      this.talsaNiaRepositoryProvider = new DelegateFactory<>();
      this.perAccountFeatureSourceProvider = DoubleCheck.provider(BuildVariantAccountFeatureFlagProviderFactory.create(talsaNiaRepositoryProvider, featureRepositoryProvider));
      // setDelegate may be called only once. A get() on talsaNiaRepositoryProvider before this
      // line throws IllegalStateException, so nothing above it may resolve the repository eagerly.
      // The facade is scoped by DoubleCheck, so the cycle yields one facade per graph.
      DelegateFactory.setDelegate(talsaNiaRepositoryProvider, DoubleCheck.provider(TalsaNiaFacadeFactory.create(talsaNiaModule, talsaNiaProvider, perAccountFeatureSourceProvider)));
    }

    private void initializeUseCases() {
      // Unscoped: each get builds a new load-current-state use case from the facade and the
      // project sync repository, which is why the configuration manager's update use case below
      // calls it again.
      this.accountLoaderProvider = () -> useCaseModule.provideLoadCurrentStateUseCase(talsaNiaRepositoryProvider.get(), projectSyncRepositoryProvider.get());
      // The manager is scoped, but it receives its three use cases as providers, so they are made
      // only when it asks. The update use case asks accountLoaderProvider for a new loader of its
      // own each time it is built.
      this.configurationManagerProvider = DoubleCheck.provider(DefaultConfigurationManagerFactory.create(
          () -> useCaseModule.provideGetUserConfigurationUseCase(accountLoaderProvider.get()),
          () -> useCaseModule.provideChangeAppConfigurationUseCase(),
          () -> useCaseModule.provideUpdateCurrentStateUseCase(accountLoaderProvider.get(), projectSyncRepositoryProvider.get()),
          ConfigurationResolverFactory.create(LanguageProviderFactory.getInstance())));
      // Each logout use case resolves the facade and the scoped configuration manager, so all of
      // them share one manager.
      this.logoutProvider = () -> useCaseModule.provideLogoutUseCase(talsaNiaRepositoryProvider.get(), configurationManagerProvider.get());
      // Each login use case pulls a fresh logout use case through logoutProvider, so login and the
      // dashboard menu never hold the same logout instance.
      this.loginServiceProvider = () -> useCaseModule.provideLoginUseCase(talsaNiaRepositoryProvider.get(), configurationManagerProvider.get(), logoutProvider.get());
      // Unscoped: the lifecycle observer gets one deletion service when it is built, and each
      // screen view model factory gets this provider and may build its own.
      this.accountDeletionServiceProvider = () -> useCaseModule.provideDeleteAccountUseCase(talsaNiaRepositoryProvider.get(), projectSyncRepositoryProvider.get());
      // Scoped through a lambda rather than a generated factory: the account exception flow is
      // made once, and every holder receives the same instance.
      this.accountErrorSinkProvider = DoubleCheck.provider(() -> useCaseModule.provideAccountExceptionFlow());
      this.singleEnergyFetcherProvider = () -> useCaseModule.provideCalculateProjectsStatesUseCase(talsaNiaRepositoryProvider.get());
      // The permission use case is built inside the notifier lambda, so each get creates both anew
      // with the current context.
      this.notificationGateProvider = () -> useCaseModule.provideCheckPermissionNotifier(useCaseModule.provideCheckPermissionUseCase(contextProvider.get()));
      // A method reference used as a Provider: each get calls
      // SchedulerProviderFactory.newInstance() again, so screens do not share a scheduler source
      // object.
      this.schedulerSourceProvider = SchedulerProviderFactory::newInstance;
      // Scoped, so every screen that takes it shares one selected project. It captures
      // talsaNiaRepositoryProvider now, which is one reason initializeSdk must already have run.
      this.selectedProjectObservableProvider = DoubleCheck.provider(ProvideSelectedProjectObservableFactory.create(talsaNiaModule, talsaNiaRepositoryProvider));
      // One BuggyModule for the whole graph, captured by the export lambda; its metadata client
      // and encryption composer are still created again from the application on each get.
      BuggyModule buggyModule = new BuggyModule();
      // Unscoped: each get builds the export use case with a new metadata client, encryption
      // composer and dispatcher provider, over the current context and facade.
      this.exportProjectDataProvider = () -> useCaseModule.provideExportProjectDataUseCase(contextProvider.get(), talsaNiaRepositoryProvider.get(),
          buggyModule.createMetadataClient(applicationProvider.get()), buggyModule.createEncryptionComposer(applicationProvider.get()),
          DispatcherProviderFactory.newInstance());
    }

    private void initializeAppMembers() {
      // Scoped: LogFileInitializer receives this instance and the report-a-problem screen's log
      // share reads the same provider, so both work on one manager.
      this.timberLogFileShareManagerProvider = DoubleCheck.provider(TimberLogFileShareManagerFactory.create(timberLogFileShareModule, applicationProvider));
      // Scoped, built from the context through AppModule2 on the first get().
      this.cloudSyncManagerProvider = DoubleCheck.provider(CloudSyncManagerFactory.create(appModule2, contextProvider));
      // The worker factory takes the repository provider and a lambda for the notification
      // manager, so that manager is built from the context only when the worker factory asks for
      // it.
      this.workConfigurationProvider = DoubleCheck.provider(WorkConfigurationFactory.create(appModule2,
          CloudWorkerFactoryProvider.create(talsaNiaRepositoryProvider, () -> useCaseModule.provideNotificationManager(contextProvider.get()))));
      // Resolves its five inputs once, on its first get. The login and deletion services it
      // receives are fresh ones from their unscoped providers, while the error sink and the
      // network status are the graph's single instances.
      this.lifecycleHostProvider = DoubleCheck.provider(() -> useCaseModule.provideAccountStateLifecycleObserver(talsaNiaRepositoryProvider.get(),
          loginServiceProvider.get(), accountDeletionServiceProvider.get(), accountErrorSinkProvider.get(), networkStatusProvider.get()));
    }

    private void initializeScreens() {
      // Nothing is built now. Each lambda creates its factory when the dispatcher looks the screen
      // up, and the factory reads providers through appComponentImpl at that time.
      this.hostActivitySubcomponentFactoryProvider = () -> new HostActivitySubcomponentFactory(appComponentImpl);
      this.splashActivitySubcomponentFactoryProvider = () -> new SplashActivitySubcomponentFactory(appComponentImpl);
      // device add
      this.removeGatewayFragmentSubcomponentFactoryProvider = () -> new RemoveGatewayFragmentSubcomponentFactory(appComponentImpl);
      this.gatewayBatchLocalFwUpdateFragmentSubcomponentFactoryProvider = () -> new GatewayBatchLocalFwUpdateFragmentSubcomponentFactory(appComponentImpl);
      this.addSensorFragmentSubcomponentFactoryProvider = () -> new AddSensorFragmentSubcomponentFactory(appComponentImpl);
      this.sensorAddedFragmentSubcomponentFactoryProvider = () -> new SensorAddedFragmentSubcomponentFactory(appComponentImpl);
      this.sensorDetailsFragmentSubcomponentFactoryProvider = () -> new SensorDetailsFragmentSubcomponentFactory(appComponentImpl);
      this.mideTorFragmentSubcomponentFactoryProvider = () -> new MideTorFragmentSubcomponentFactory(appComponentImpl);
      this.sensorDestinationFragmentSubcomponentFactoryProvider = () -> new SensorDestinationFragmentSubcomponentFactory(appComponentImpl);
      this.switchSelectionFragmentSubcomponentFactoryProvider = () -> new SwitchSelectionFragmentSubcomponentFactory(appComponentImpl);
      this.gatewaySelectionFragmentSubcomponentFactoryProvider = () -> new GatewaySelectionFragmentSubcomponentFactory(appComponentImpl);
      this.addGatewayFragmentSubcomponentFactoryProvider = () -> new AddGatewayFragmentSubcomponentFactory(appComponentImpl);
      this.lightDetailsFragmentSubcomponentFactoryProvider = () -> new LightDetailsFragmentSubcomponentFactory(appComponentImpl);
      this.firmwareUpdateFragmentSubcomponentFactoryProvider = () -> new FirmwareUpdateFragmentSubcomponentFactory(appComponentImpl);
      this.synoTroFragmentSubcomponentFactoryProvider = () -> new SynoTroFragmentSubcomponentFactory(appComponentImpl);
      this.addLightsFragmentSubcomponentFactoryProvider = () -> new AddLightsFragmentSubcomponentFactory(appComponentImpl);
      // cloud sync
      this.cloudSyncInfoFragmentSubcomponentFactoryProvider = () -> new CloudSyncInfoFragmentSubcomponentFactory(appComponentImpl);
      // energy
      this.energyHistoryFragmentSubcomponentFactoryProvider = () -> new EnergyHistoryFragmentSubcomponentFactory(appComponentImpl);
      // daylight areas
      this.editSolnoTixFragmentSubcomponentFactoryProvider = () -> new EditSolnoTixFragmentSubcomponentFactory(appComponentImpl);
      // online backup
      this.turnProjectBackupOnFragmentSubcomponentFactoryProvider = () -> new TurnProjectBackupOnFragmentSubcomponentFactory(appComponentImpl);
      // groups
      this.generateQrFragmentSubcomponentFactoryProvider = () -> new GenerateQrFragmentSubcomponentFactory(appComponentImpl);
      this.groupRefreshFragmentSubcomponentFactoryProvider = () -> new GroupRefreshFragmentSubcomponentFactory(appComponentImpl);
      this.groupInfoFragmentSubcomponentFactoryProvider = () -> new GroupInfoFragmentSubcomponentFactory(appComponentImpl);
      this.addGroupFragmentSubcomponentFactoryProvider = () -> new AddGroupFragmentSubcomponentFactory(appComponentImpl);
      this.groupDetailsFragmentSubcomponentFactoryProvider = () -> new GroupDetailsFragmentSubcomponentFactory(appComponentImpl);
    }

    /**
     * Builds the class-to-injector-factory map that DispatchingAndroidInjector looks up. Values
     * are either injectorFactory(...) over an inject method of this class, or a screen-factory
     * provider given a raw (Provider) cast so that a provider of a specific factory type fits
     * Provider<AndroidInjector.Factory<?>>. Many activities map to
     * hostActivitySubcomponentFactoryProvider, which only sets the configuration manager.
     * MapBuilder's argument is only the expected size.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Example: for a LoginActivity the dispatcher finds hostActivitySubcomponentFactoryProvider,
      // gets a new HostActivitySubcomponentFactory, create(activity) returns an injector, and
      // inject(activity) sets only the configuration manager. For a LoginFragment it finds
      // injectorFactory(this::injectLoginFragment), whose factory hands back that method
      // reference, so injection runs injectLoginFragment. A screen class with no entry here cannot
      // be injected.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15)
          .put(RegistrationActivity.class, injectorFactory(this::injectRegistrationActivity))
          .put(LoadProjectsActivity.class, injectorFactory(this::injectLoadProjectsActivity))
          .put(LoginFragment.class, injectorFactory(this::injectLoginFragment))
          .put(InputEmailRegistrationFragment.class, injectorFactory(this::injectInputEmailRegistrationFragment))
          .put(CheckEmailRegistrationFragment.class, injectorFactory(this::injectCheckEmailRegistrationFragment))
          .put(VerificationRegistrationFragment.class, injectorFactory(this::injectVerificationRegistrationFragment))
          .put(UserInfoRegistrationFragment.class, injectorFactory(this::injectUserInfoRegistrationFragment))
          .put(TermsOfUseFragment.class, injectorFactory(this::injectTermsOfUseFragment))
          .put(AccountDetailsFragment.class, injectorFactory(this::injectAccountDetailsFragment))
          .put(LoginActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(ConsentsActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(AccountDetailsActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
          // device add
          .put(RemoveGatewayActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(RemoveGatewayFragment.class, (Provider) removeGatewayFragmentSubcomponentFactoryProvider)
          .put(GatewayBatchLocalFwUpdateActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(GatewayBatchLocalFwUpdateFragment.class, (Provider) gatewayBatchLocalFwUpdateFragmentSubcomponentFactoryProvider)
          .put(AddSensorActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(AddSensorFragment.class, (Provider) addSensorFragmentSubcomponentFactoryProvider)
          .put(SensorAddedFragment.class, (Provider) sensorAddedFragmentSubcomponentFactoryProvider)
          .put(SensorDetailsFragment.class, (Provider) sensorDetailsFragmentSubcomponentFactoryProvider)
          .put(MideTorFragment.class, (Provider) mideTorFragmentSubcomponentFactoryProvider)
          .put(SensorDestinationSelectionFragment.class, (Provider) sensorDestinationFragmentSubcomponentFactoryProvider)
          .put(AddSwitchActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(SwitchSelectionFragment.class, (Provider) switchSelectionFragmentSubcomponentFactoryProvider)
          .put(AddGatewayActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(GatewaySelectionFragment.class, (Provider) gatewaySelectionFragmentSubcomponentFactoryProvider)
          .put(AddGatewayFragment.class, (Provider) addGatewayFragmentSubcomponentFactoryProvider)
          .put(LightDetailsActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(LightDetailsFragment.class, (Provider) lightDetailsFragmentSubcomponentFactoryProvider)
          .put(FirmwareUpdateActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(FirmwareUpdateFragment.class, (Provider) firmwareUpdateFragmentSubcomponentFactoryProvider)
          .put(SynoTroFragment.class, (Provider) synoTroFragmentSubcomponentFactoryProvider)
          .put(AddLightActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(AddLightsFragment.class, (Provider) addLightsFragmentSubcomponentFactoryProvider)
          // cloud sync
          .put(ProjectInfoActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(CloudSyncInfoFragment.class, (Provider) cloudSyncInfoFragmentSubcomponentFactoryProvider)
          // energy
          .put(EnergyHistoryFragment.class, (Provider) energyHistoryFragmentSubcomponentFactoryProvider)
          // daylight areas
          .put(EditSolnoTixActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(EditSolnoTixFragment.class, (Provider) editSolnoTixFragmentSubcomponentFactoryProvider)
          // adding a daylight area (the sensor-added screen): its name, its lights, the area added
          .put(AddSolnoTixActivity.class, injectorFactory(this::injectAddSolnoTixActivity))
          .put(AddSolnoTixInfoFragment.class, injectorFactory(this::injectAddSolnoTixInfoFragment))
          .put(AddSolnoTixDevicesFragment.class, injectorFactory(this::injectAddSolnoTixDevicesFragment))
          .put(SolnoTixAddedFragment.class, injectorFactory(this::injectSolnoTixAddedFragment))
          // daylight calibration of a sensor's place (the sensor details, the area added)
          .put(DaylightCalibrationActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(DaylightCalibrationFragment.class, injectorFactory(this::injectDaylightCalibrationFragment))
          // online backup
          .put(TurnProjectBackupOnActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(TurnProjectBackupOnFragment.class, (Provider) turnProjectBackupOnFragmentSubcomponentFactoryProvider)
          // groups
          .put(GenerateQrActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(GenerateQrFragment.class, (Provider) generateQrFragmentSubcomponentFactoryProvider)
          .put(RefreshNetworkActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(GroupRefreshFragment.class, (Provider) groupRefreshFragmentSubcomponentFactoryProvider)
          .put(GroupInfoFragment.class, (Provider) groupInfoFragmentSubcomponentFactoryProvider)
          .put(AddGroupActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(AddGroupFragment.class, (Provider) addGroupFragmentSubcomponentFactoryProvider)
          .put(GroupDetailsFragment.class, (Provider) groupDetailsFragmentSubcomponentFactoryProvider)
          // dashboard: the project screen with the project list and menu drawers; add and edit a project
          .put(DashboardActivity.class, injectorFactory(this::injectDashboardActivity))
          .put(ProjectFragment.class, injectorFactory(this::injectProjectFragment))
          .put(ProjectListFragment.class, injectorFactory(this::injectProjectListFragment))
          .put(DashboardMenuFragment.class, injectorFactory(this::injectDashboardMenuFragment))
          .put(AddProjectActivity.class, injectorFactory(this::injectAddProjectActivity))
          .put(AddProjectFragment.class, injectorFactory(this::injectAddProjectFragment))
          .put(ObteRioFragment.class, injectorFactory(this::injectObteRioFragment))
          // cloud sync: sync all projects, sync one project, turn project backup on
          .put(CloudSyncActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(CloudSyncAllFragment.class, injectorFactory(this::injectCloudSyncAllFragment))
          .put(CloudSyncSingleFragment.class, injectorFactory(this::injectCloudSyncSingleFragment))
          .put(TurnProjectBackupOnActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(TurnProjectBackupOnFragment.class, injectorFactory(this::injectTurnProjectBackupOnFragment))
          // report a problem (dashboard menu: help, support)
          .put(ReportProblemActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(ReportProblemFragment.class, injectorFactory(this::injectReportProblemFragment))
          .put(CustomerSupportServicesFragment.class, injectorFactory(this::injectCustomerSupportServicesFragment))
          .put(CustomerSupportRegionsFragment.class, injectorFactory(this::injectCustomerSupportRegionsFragment))
          // zone selection (the sensor and switch destinations)
          .put(ZoneSelectionActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(ZoneSelectionFragment.class, injectorFactory(this::injectZoneSelectionFragment))
          // adding a zone to a group (group details): its name, then its lights
          .put(AddZoneActivity.class, injectorFactory(this::injectAddZoneActivity))
          .put(CreateZoneInfoFragment.class, injectorFactory(this::injectCreateZoneInfoFragment))
          .put(ZoneSetupFragment.class, injectorFactory(this::injectZoneSetupFragment))
          // settings
          .put(SettingsActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(SettingsFragment.class, injectorFactory(this::injectSettingsFragment))
          .put(LanguageSelectionFragment.class, injectorFactory(this::injectLanguageSelectionFragment))
          .put(LicenseFragment.class, injectorFactory(this::injectLicenseFragment))
          // configuration of a group, zone or light (group details, light details)
          .put(ConfigurationActivity.class, injectorFactory(this::injectConfigurationActivity))
          .put(ConfigurationPreviewFragment.class, injectorFactory(this::injectConfigurationPreviewFragment))
          .put(ConfigurationFragment.class, injectorFactory(this::injectConfigurationFragment))
          .put(SelectTemplateFragment.class, injectorFactory(this::injectSelectTemplateFragment))
          .put(CreateTemplateFragment.class, injectorFactory(this::injectCreateTemplateFragment))
          .put(CalibrationActionFragment.class, injectorFactory(this::injectCalibrationActionFragment))
          // auto calibration of a group, zone or light (the configuration's calibration action)
          .put(AutoCalibrationActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(AutoCalibrationFragment.class, injectorFactory(this::injectAutoCalibrationFragment))
          // add a switch (its last step) and the scene flow of a switch
          .put(AddSwitchFragment.class, injectorFactory(this::injectAddSwitchFragment))
          .put(SceneFlowActivity.class, injectorFactory(this::injectSceneFlowActivity))
          .put(SceneSelectionFragment.class, injectorFactory(this::injectSceneSelectionFragment))
          .put(SceneConfigurationFragment.class, injectorFactory(this::injectSceneConfigurationFragment))
          .put(OblaNiaFragment.class, injectorFactory(this::injectOblaNiaFragment))
          .build();
    }

    // ---- add a switch and its scene flow ----

    private void injectAddSwitchFragment(AddSwitchFragment instance) {
      // Both modules are made new for each injection; nothing in them is shared with other
      // screens.
      AddSwitchModule module = new AddSwitchModule();
      NotificationModule notificationModule = new NotificationModule();
      // The context is resolved now, at injection, and captured by the notification-effect lambda,
      // so vibration and the media notification manager are created only if the view model factory
      // asks for the effect.
      Context context = contextProvider.get();
      // The composition and the args capture the fragment through () -> instance and read it only
      // when asked. DoubleCheck.lazy defers the whole view model factory until the view model is
      // created, and then builds it at most once.
      AddSwitchMembersInjector.injectViewModel(instance, AddSwitchViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(AddSwitchViewModelFactory.create(talsaNiaRepositoryProvider,
              AddSwitchCompositionFactory.create(module, () -> instance, talsaNiaRepositoryProvider),
              () -> notificationModule.provideNotificationEffect(notificationModule.provideVibration(context),
                  notificationModule.provideMediaNotificationManager(context)),
              AddSwitchArgsFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** The scene flow's view model, kept by the activity; its selection, configuration and check share it. */
    private SceneFlowViewModel sceneFlowViewModel(SceneFlowActivity activity) {
      // A new SceneFlowModule and factory on every call. The activity and its three fragments each
      // call this with the same activity; which instance they get back rests on
      // module.provideViewModel for that activity.
      SceneFlowModule module = new SceneFlowModule();
      // The composition lambda resolves the facade only when the factory asks.
      // DispatcherProviderFactory::newInstance gives a new dispatcher provider on each get.
      return module.provideViewModel(activity, ViewModelProviderFactory.newInstance(DoubleCheck.lazy(SceneFlowViewModelFactory.create(
          talsaNiaRepositoryProvider, SceneFlowArgsFactory.create(module, () -> activity),
          () -> module.provideComposition(activity, talsaNiaRepositoryProvider.get()), DispatcherProviderFactory::newInstance,
          networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider))));
    }

    private void injectSceneFlowActivity(SceneFlowActivity instance) {
      // As in every activity injection here, the configuration manager is set first, the member
      // that HostActivitySubcomponentFactory sets alone.
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      // Set directly on the activity's field. The scene fragments do not read this field: they
      // call sceneFlowViewModel with their own activity.
      instance.viewModel = sceneFlowViewModel(instance);
    }

    private void injectSceneSelectionFragment(SceneSelectionFragment instance) {
      // The flow's view model is passed as a lambda, so requireActivity() and the cast run only
      // when the selection view model is created. A selection fragment hosted by any other
      // activity fails there with a ClassCastException.
      SceneSelectionFragmentInjector.injectSceneSelectionViewModel(instance, SceneSelectionViewModelFactory.provideSceneSelectionViewModel(
          new SceneSelectionViewModelProvider(), instance, ViewModelProviderFactory.newInstance(DoubleCheck.lazy(SceneSelectionViewModelCreator.create(
              talsaNiaRepositoryProvider, () -> sceneFlowViewModel((SceneFlowActivity) instance.requireActivity()),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectSceneConfigurationFragment(SceneConfigurationFragment instance) {
      // SceneModule is separate from the activity's SceneFlowModule. The scene repository gets
      // DispatcherProviderFactory.create() through a raw Provider cast so that it fits the
      // factory's parameter type.
      SceneModule module = new SceneModule();
      SceneConfigurationInjector.injectViewModel(instance, SceneConfigurationModule.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(SceneConfigurationViewModelFactory.create(
              talsaNiaRepositoryProvider, () -> sceneFlowViewModel((SceneFlowActivity) instance.requireActivity()),
              SceneRepositoryFactory.create(module, talsaNiaRepositoryProvider, (Provider) DispatcherProviderFactory.create()),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectOblaNiaFragment(OblaNiaFragment instance) {
      // Same shape as the selection and configuration screens: the third fragment of the scene
      // flow, reaching the flow's view model through its SceneFlowActivity only when created.
      OblaNiaFragmentInjector.injectViewModel(instance, OblaNiaModuleProvider.provideViewModel(new OblaNiaModule(), instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(OblaNiaViewModelFactory.create(
              talsaNiaRepositoryProvider, () -> sceneFlowViewModel((SceneFlowActivity) instance.requireActivity()),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** A screen's injector factory: each screen instance is injected by the given method. */
    private static <T> Provider<AndroidInjector.Factory<?>> injectorFactory(AndroidInjector<T> injector) {
      // Adapts an inject method to Dagger's factory type. The factory ignores the instance handed
      // to create and returns the method reference itself, so the work happens when the dispatcher
      // then calls inject(instance). The cast to Factory<T> is unchecked: only the map key keeps T
      // matched to the screen class. Each get builds a new factory without state.
      return () -> (AndroidInjector.Factory<T>) instance -> injector;
    }

    private void injectRegistrationActivity(RegistrationActivity instance) {
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      // A new module per injection; InstanceFactory.create wraps the activity with a null check,
      // and the args are read from it only when the view model factory asks.
      RegistrationModule module = new RegistrationModule();
      RegistrationActivityInjector.injectViewModel(instance, RegistrationViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(RegistrationViewModelFactory.create(
              RegistrationArgsFactory.create(module, InstanceFactory.create(instance)), networkStatusProvider, accountErrorSinkProvider,
              accountDeletionServiceProvider)))));
    }

    private void injectLoadProjectsActivity(LoadProjectsActivity instance) {
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      // Receives singleEnergyFetcherProvider itself, so the view model factory builds its own
      // calculate-projects-states use case.
      LoadProjectsInjector.injectViewModel(instance, LoadProjectsViewModelProvider.provideViewModel(new LoadProjectsViewModelLoader(), instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(LoadProjectsViewModelFactory.create(talsaNiaRepositoryProvider,
              singleEnergyFetcherProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectLoginFragment(LoginFragment instance) {
      // Takes the login service as an unscoped provider, so this screen's view model gets a login
      // use case, and with it a logout use case, of its own.
      LoginInjector.injectViewModel(instance, LoginModule.provideViewModel(new LoginViewModelProvider(), instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(LoginViewModelFactory.create(talsaNiaRepositoryProvider, loginServiceProvider,
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectInputEmailRegistrationFragment(InputEmailRegistrationFragment instance) {
      // Needs only the facade and the three shared providers; no args are read from the fragment.
      InputEmailFragmentInjector.injectViewModel(instance, InputEmailViewModelProvider.provideViewModel(new InputEmailViewModelCreator(), instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(InputEmailViewModelFactory.create(talsaNiaRepositoryProvider,
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectCheckEmailRegistrationFragment(CheckEmailRegistrationFragment instance) {
      CodeVerificationModule module = new CodeVerificationModule();
      // The check-email and verification screens share the module type and injector class, but
      // each injection makes its own module. The args lambda reads the fragment only when the
      // factory asks.
      CodeVerificationInjector.injectViewModel(instance, module.provideEmailCheckViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(EmailCheckViewModelFactory.create(() -> module.provideArgs(instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectVerificationRegistrationFragment(VerificationRegistrationFragment instance) {
      CodeVerificationModule module = new CodeVerificationModule();
      CodeVerificationInjector.injectViewModel(instance, module.provideVerificationViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(VerificationRegistrationViewModelFactory.create(talsaNiaRepositoryProvider,
              () -> module.provideArgs(instance), networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectUserInfoRegistrationFragment(UserInfoRegistrationFragment instance) {
      UserInfoRegistrationModule module = new UserInfoRegistrationModule();
      // The file manager is set before the view model and made from the context now, one per
      // injection; the view model never sees this instance.
      UserInfoRegistrationFragmentInjector.setFileUtils(instance, new QrCodeFileManager(contextProvider.get()));
      // The update-account use case is built inside a lambda, so it takes the facade and the
      // scoped configuration manager only when the view model is created. The args come from the
      // fragment through InstanceFactory.
      UserInfoRegistrationFragmentInjector.setViewModel(instance, UserInfoViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(UserInfoRegistrationViewModelFactory.create(
              () -> useCaseModule.provideUpdateAccountUseCase(talsaNiaRepositoryProvider.get(), configurationManagerProvider.get()),
              UserInfoArgsFactory.create(module, InstanceFactory.create(instance)), perAccountFeatureSourceProvider,
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectTermsOfUseFragment(TermsOfUseFragment instance) {
      TermsOfUseModule module = new TermsOfUseModule();
      // A new module per injection; the args are read from the fragment, wrapped by
      // InstanceFactory, only when the view model is created.
      TermsOfUseFragmentInjector.injectViewModel(instance, TermsOfUseViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(TermsOfUseViewModelFactory.create(
              TermsOfUseArgsFactory.create(module, InstanceFactory.create(instance)), networkStatusProvider, accountErrorSinkProvider,
              accountDeletionServiceProvider)))));
    }

    // ---- dashboard ----

    /** The dashboard's view model, kept by the activity; its drawers and project screen share it. */
    private DashboardViewModel dashboardViewModel(DashboardActivity activity) {
      // Called by the activity and by each of its fragments with the same activity. Every call
      // builds a new module and factory, and which instance comes back rests on provideViewModel
      // for that activity.
      DashboardModule module = new DashboardModule();
      // Two classes share the simple name DashboardViewModelFactory, so both are fully qualified:
      // the one in app.dashboard.inject returns the view model for the activity, the one in
      // ui.dashboard is the factory it is given.
      return app.dashboard.inject.DashboardViewModelFactory.provideViewModel(module, activity,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(com.rensabex.talsania.ui.dashboard.DashboardViewModelFactory.create(
              talsaNiaRepositoryProvider, projectSyncRepositoryProvider, schedulerSourceProvider, selectedProjectObservableProvider,
              DashboardArgsFactory.create(module, () -> activity),
              () -> useCaseModule.provideDeleteGroupSortingUseCase(talsaNiaRepositoryProvider.get(), groupRepositoryProvider.get()),
              () -> useCaseModule.provideAccountPopupsUseCase(talsaNiaRepositoryProvider.get(), projectRepositoryProvider.get(), perAccountFeatureSourceProvider.get()),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider))));
    }

    private void injectDashboardActivity(DashboardActivity instance) {
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      // The activity gets the same view model its fragments reach through dashboardViewModel.
      DashboardActivityInjector.injectViewModel(instance, dashboardViewModel(instance));
    }

    private void injectProjectFragment(ProjectFragment instance) {
      ProjectModule module = new ProjectModule();
      // The widest screen: its inputs are the dashboard's shared view model, reached through the
      // hosting activity, so the fragment must sit in DashboardActivity, plus scoped cloud sync
      // and selection, and use cases built in lambdas only when the view model is created.
      ProjectFragmentMembersInjector.injectViewModel(instance, ProjectViewModelProviderFactory.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ProjectViewModelFactory.create(talsaNiaRepositoryProvider,
              projectSyncRepositoryProvider, schedulerSourceProvider, () -> dashboardViewModel((DashboardActivity) instance.requireActivity()),
              cloudSyncManagerProvider, selectedProjectObservableProvider,
              () -> useCaseModule.provideLoadProjectWithGroupsUseCase(talsaNiaRepositoryProvider.get()),
              () -> useCaseModule.provideRemoveProjectUseCase(talsaNiaRepositoryProvider.get()),
              exportProjectDataProvider, ProjectModuleSdkFactory.create(module, talsaNiaRepositoryProvider),
              () -> useCaseModule.provideGroupRemovalWarningCheckUseCase(talsaNiaRepositoryProvider.get()), notificationGateProvider,
              () -> useCaseModule.provideLoadCurrentGroupSortingOptionUseCase(talsaNiaRepositoryProvider.get(), groupRepositoryProvider.get()),
              () -> useCaseModule.provideUpdateCurrentGroupSortingOptionUseCase(talsaNiaRepositoryProvider.get(), groupRepositoryProvider.get()),
              () -> useCaseModule.provideProjectSyncDataUseCase(perAccountFeatureSourceProvider.get()),
              () -> useCaseModule.provideCloudSyncUseCase(cloudSyncManagerProvider.get()),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectProjectListFragment(ProjectListFragment instance) {
      // Shares the dashboard's view model with the project screen through the same activity
      // lookup, and reads the per-account flags through their scoped provider.
      ProjectListFragmentInjector.injectViewModel(instance, ProjectListModule.provideViewModel(new ProjectListViewModelProvider(), instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ProjectListViewModelFactory.create(talsaNiaRepositoryProvider,
              schedulerSourceProvider, () -> dashboardViewModel((DashboardActivity) instance.requireActivity()), cloudSyncManagerProvider,
              selectedProjectObservableProvider, perAccountFeatureSourceProvider,
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectDashboardMenuFragment(DashboardMenuFragment instance) {
      // The menu receives both the login and logout providers, so any use case it builds from them
      // is new, not the one the lifecycle observer holds.
      DashboardMenuFragmentMembersInjector.injectViewModel(instance, new DashboardMenuModule().provideViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(DashboardMenuViewModelFactory.create(talsaNiaRepositoryProvider,
              () -> dashboardViewModel((DashboardActivity) instance.requireActivity()), loginServiceProvider, logoutProvider,
              perAppFeatureSourceProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** The add-project activity's view model, which its two screens send their results through. */
    private AddProjectViewModel2 addProjectViewModel(AddProjectActivity activity) {
      // Two module types share the name AddProjectModule: addproject.AddProjectModule serves the
      // activity's view model and addproject.injection.AddProjectModule the fragment. Each is
      // fully qualified where used.
      return AddProjectModule_ProvideViewModelFactory.provideViewModel(new addproject.AddProjectModule(), activity,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(addproject.AddProjectViewModel_Factory.create(
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider))));
    }

    private void injectAddProjectActivity(AddProjectActivity instance) {
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      // The activity gets the same kind of shared view model that the add-project and ObteRio
      // fragments reach through addProjectViewModel.
      AddProjectActivityInjector.injectViewModel(instance, addProjectViewModel(instance));
    }

    private void injectAddProjectFragment(AddProjectFragment instance) {
      addproject.injection.AddProjectModule module = new addproject.injection.AddProjectModule();
      // The fragment's args are injected directly and also read again for its view model through a
      // provider over the same fragment; both come from provideArgs on one module, so they agree.
      AddProjectFragmentMembersInjector.injectArgs(instance, AddProjectModule_ProvideArgsFactory.provideArgs(module, instance));
      // AddProjectModule_ProvideViewModelFactory and AddProjectViewModel_Factory exist in two
      // packages; the fully qualified addproject.injection ones belong to the fragment.
      AddProjectFragmentMembersInjector.injectViewModel(instance, addproject.injection.AddProjectModule_ProvideViewModelFactory.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(addproject.injection.AddProjectViewModel_Factory.create(talsaNiaRepositoryProvider,
              AddProjectModule_ProvideArgsFactory.create(module, () -> instance),
              () -> addProjectViewModel((AddProjectActivity) instance.requireActivity()), perAccountFeatureSourceProvider,
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectObteRioFragment(ObteRioFragment instance) {
      ObteRioModule module = new ObteRioModule();
      // The activity's view model is reached through the hosting AddProjectActivity only when this
      // view model is created; the args lambda reads the fragment then as well.
      ObteRioMembersInjector.injectViewModel(instance, ObteRioViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ObteRioViewModelFactory.create(talsaNiaRepositoryProvider,
              () -> addProjectViewModel((AddProjectActivity) instance.requireActivity()), ObteRioArgsFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    // ---- cloud sync ----

    private void injectCloudSyncAllFragment(CloudSyncAllFragment instance) {
      CloudSyncAllModule module = new CloudSyncAllModule();
      // Load-project-with-groups, remove-project and faulty-lights use cases are built in lambdas,
      // new per get, while the cloud sync manager and the notification gate are passed as
      // providers.
      CloudSyncAllFragmentInjector.injectViewModel(instance, CloudSyncAllViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(CloudSyncAllViewModel_Factory.create(talsaNiaRepositoryProvider,
              cloudSyncManagerProvider, () -> useCaseModule.provideLoadProjectWithGroupsUseCase(talsaNiaRepositoryProvider.get()),
              () -> useCaseModule.provideRemoveProjectUseCase(talsaNiaRepositoryProvider.get()), notificationGateProvider,
              () -> useCaseModule.provideLoadProjectsWithFaultyLightsUseCase(talsaNiaRepositoryProvider.get()),
              CloudSyncAllModule_ProvideArgsFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectCloudSyncSingleFragment(CloudSyncSingleFragment instance) {
      CloudSyncSingleModule module = new CloudSyncSingleModule();
      // The args come from the fragment through a generated provider, read only when the factory
      // asks.
      CloudSyncSingleMembersInjector.injectViewModel(instance, CloudSyncSingleViewModelFactory.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(CloudSyncSingleViewModel_Factory.create(talsaNiaRepositoryProvider,
              cloudSyncManagerProvider, CloudSyncSingleModule_ProvideArgsFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectTurnProjectBackupOnFragment(TurnProjectBackupOnFragment instance) {
      TurnProjectBackupOnModule module = new TurnProjectBackupOnModule();
      // Assigns the fragment's field directly rather than through an injector class; the navigator
      // lambda reads the fragment only when the factory asks.
      instance.viewModel = module.provideViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(TurnProjectBackupOnViewModel_Factory.create(
              () -> useCaseModule.provideAccountPopupsUseCase(talsaNiaRepositoryProvider.get(), projectRepositoryProvider.get(), perAccountFeatureSourceProvider.get()),
              singleEnergyFetcherProvider, () -> module.provideNavigator(instance), perAccountFeatureSourceProvider,
              TurnProjectBackupOnModule_ProvideArgsFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider))));
    }

    // ---- report a problem ----

    private void injectReportProblemFragment(ReportProblemFragment instance) {
      // A new BuggyModule per injection. The log share receives the scoped log file manager and
      // lambdas that build the encryption composer and metadata client from the application only
      // when asked.
      BuggyModule buggyModule = new BuggyModule();
      ReportProblemFragmentMembersInjector.injectViewModel(instance, ReportProblemModule_ProvideViewModelFactory.provideViewModel(
          new ReportProblemModule(), instance, ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ReportProblemViewModelFactory.create(
              ProvideLogShareFactory.create(useCaseModule, contextProvider, timberLogFileShareManagerProvider,
                  () -> buggyModule.createEncryptionComposer(applicationProvider.get()),
                  () -> buggyModule.createMetadataClient(applicationProvider.get()), DispatcherProviderFactory::newInstance),
              perAppFeatureSourceProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectCustomerSupportServicesFragment(CustomerSupportServicesFragment instance) {
      // Needs only the three shared providers; no repository or args.
      CustomerSupportServicesInjector.injectViewModel(instance, CustomerSupportViewModelProvider.provideViewModel(
          new CustomerSupportServicesModule(), instance, ViewModelProviderFactory.newInstance(DoubleCheck.lazy(
              CustomerSupportServicesViewModelFactory.create(networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** The regions screen takes its view model as an injected member (its constructor is the binding). */
    private void injectCustomerSupportRegionsFragment(CustomerSupportRegionsFragment instance) {
      // Built eagerly at every injection and assigned straight to the fragment, not kept in a view
      // model store. Its contacts input is a nested chain of UseCaseModule calls over the context,
      // and its string resolver is taken from the fragment.
      CustomerSupportRegionsViewModel viewModel = new CustomerSupportRegionsViewModel(
          useCaseModule.provideCustomerSupportContactsBridge(useCaseModule.provideCustomerSupportContactsBridge(
              useCaseModule.provideCustomerSupportContactLoader(contextProvider.get()), useCaseModule.provideCustomerSupportItemMapper())),
          ResourceStringsKt.getFragmentStringResolver(instance));
      // The three shared inputs are set after construction, in the same order settingsViewModel
      // and the light and firmware screens use.
      ViewModelInjector.injectEvents(viewModel, networkStatusProvider.get());
      ViewModelInjector.injectStatus(viewModel, accountDeletionServiceProvider.get());
      ViewModelInjector.injectNavigator(viewModel, accountErrorSinkProvider.get());
      instance.viewModel = viewModel;
    }

    // ---- configuration ----

    /**
     * The configuration activity's shared view model, kept by the activity; it holds the
     * composition (group, zone or light from the activity's arguments) its screens share.
     */
    private void injectConfigurationActivity(ConfigurationActivity instance) {
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      // One module per injection serves both the composition and the host, and each lambda reads
      // the activity only when the shared view model is created.
      ConfigurationModuleHost module = new ConfigurationModuleHost();
      ConfigurationActivityInjector.injectShareViewModel(instance, module.provideShareViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ConfigurationShareViewModelFactory.create(
              () -> module.provideComposition(instance, talsaNiaRepositoryProvider.get()), () -> module.provideHost(instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectConfigurationPreviewFragment(ConfigurationPreviewFragment instance) {
      // The shared view model is read from the activity now, at injection, and the preview's view
      // model factory captures that one object.
      ConfigurationActivity activity = (ConfigurationActivity) instance.requireActivity();
      ConfigurationShareViewModel shared = activity.getShareViewModel();
      // The host comes from a fresh ConfigurationModuleHost over the same activity, not from the
      // activity's own injection.
      ConfigurationPreviewFragmentInjector.injectConfigurationHost(instance, new ConfigurationModuleHost().provideHost(activity));
      // shared::getComposition is a method reference, so the composition is read from the shared
      // view model each time the factory asks, not now.
      ConfigurationPreviewFragmentInjector.injectViewModel(instance, new ConfigurationPreviewViewModelProvider().createViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ConfigurationPreviewViewModel_Factory.create(
              shared::getComposition, () -> shared, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectConfigurationFragment(ConfigurationFragment instance) {
      ConfigurationShareViewModel shared = ((ConfigurationActivity) instance.requireActivity()).getShareViewModel();
      ConfigurationModule module = new ConfigurationModule();
      // The edit-configuration mapper reads the composition when its lambda runs, so it takes
      // whatever the shared view model holds at that time.
      ConfigurationFragmentInjector.injectViewModel(instance, module.provideConfigurationViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ConfigurationViewModelProviderFactory.create(
              () -> shared, shared::getComposition, () -> module.provideEditConfigurationMapper(shared.getComposition()),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectSelectTemplateFragment(SelectTemplateFragment instance) {
      ConfigurationShareViewModel shared = ((ConfigurationActivity) instance.requireActivity()).getShareViewModel();
      // Like the other configuration screens, reads the shared view model from
      // ConfigurationActivity at injection and the composition only when the factory asks.
      SelectTemplateFragmentInjector.injectViewModel(instance, SelectTemplateModuleProvider.provideViewModel(new SelectTemplateModule(), instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(SelectTemplateViewModelFactory.create(() -> shared, shared::getComposition,
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** The new template's screen (no factory of its own): its view model over the shared one and its composition. */
    private void injectCreateTemplateFragment(CreateTemplateFragment instance) {
      ConfigurationShareViewModel shared = ((ConfigurationActivity) instance.requireActivity()).getShareViewModel();
      // Goes through settingsViewModel, so the view model is kept in the fragment's store, and the
      // composition is read once, when that view model is first built.
      instance.viewModel = settingsViewModel(instance, CreateTemplateViewModel.class, () -> new CreateTemplateViewModel(shared, shared.getComposition()));
    }

    /** The calibration action: after the values are applied it calibrates the group, zone or light the activity configures. */
    private void injectCalibrationActionFragment(CalibrationActionFragment instance) {
      ConfigurationActivity activity = (ConfigurationActivity) instance.requireActivity();
      ConfigurationShareViewModel shared = activity.getShareViewModel();
      // The calibration target is made from the activity and the composition from the shared view
      // model, both only when the view model is first built; the view model class is fully
      // qualified.
      CalibrationFragmentInjector.injectViewModel(instance, settingsViewModel(instance,
          com.rensabex.talsania.ui.configuration.calibration.CalibrationActionViewModel.class,
          () -> CalibrationActionViewModelProvider.provideViewModel(shared.getComposition(), shared,
              CalibrationTargetProvider.provideCalibrationTarget(new CalibrationTargetFactory(), activity))));
    }

    private void injectAutoCalibrationFragment(AutoCalibrationFragment instance) {
      AutoCalibrationModule module = new AutoCalibrationModule();
      // The args are made once, now, and shared by the configuration host and by the calibration
      // lambda, so both see the same arguments.
      AutoCalibrationArgs args = module.createArgs(instance);
      AutoCalibrationFragmentInjector.injectConfigurationHost(instance, module.getConfigurationHost(args));
      // The calibration is built from the facade and those args only when the view model is
      // created.
      AutoCalibrationFragmentInjector.injectViewModel(instance, module.createViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(AutoCalibrationViewModelFactory.create(
              () -> module.createCalibration(talsaNiaRepositoryProvider.get(), args),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    // ---- daylight areas ----

    /**
     * The daylight-area flow's shared view model, kept by the activity: it creates the area of the
     * chosen lights where the sensor of the activity's extras stands; its screens share it.
     */
    private void injectAddSolnoTixActivity(AddSolnoTixActivity instance) {
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      AddSolnoTixModule module = new AddSolnoTixModule();
      // The composition factory gets the solnotix management use case as a lambda, new per get.
      // The composition and the args read the activity only when the shared view model is created.
      AddSolnoTixInjector.injectViewModel(instance, AddSolnoTixViewModelProvider.provideSharedViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(AddSolnoTixSharedViewModel_Factory.create(
              SensorSolnoTixCompositionFactory.create(module, () -> instance, talsaNiaRepositoryProvider,
                  () -> useCaseModule.provideSolnoTixManagementUseCase(talsaNiaRepositoryProvider.get())),
              AddSolnoTixArgsFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectAddSolnoTixInfoFragment(AddSolnoTixInfoFragment instance) {
      // The activity's viewModel field is read now, at injection, and the info view model factory
      // captures that object through () -> shared.
      AddSolnoTixSharedViewModel shared = ((AddSolnoTixActivity) instance.requireActivity()).viewModel;
      AddSolnoTixInfoFragmentInjector.injectViewModel(instance, AddSolnoTixInfoViewModelFactory.provideViewModel(
          new AddSolnoTixInfoViewModelProvider(), instance, ViewModelProviderFactory.newInstance(DoubleCheck.lazy(
              AddSolnoTixInfoMembersInjectorFactory.create(() -> shared,
                  networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** The lights outside any daylight area where the sensor stands, one identified at a time. */
    private void injectAddSolnoTixDevicesFragment(AddSolnoTixDevicesFragment instance) {
      // The activity is captured now; unlike the info screen, activity.viewModel is read inside a
      // lambda, only when this view model is created.
      AddSolnoTixActivity activity = (AddSolnoTixActivity) instance.requireActivity();
      AddSolnoTixDevicesModule module = new AddSolnoTixDevicesModule();
      AddSolnoTixDevicesMembersInjector.injectViewModel(instance, module.provideViewModel(instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(AddSolnoTixDevicesViewModelProvider.create(talsaNiaRepositoryProvider,
              () -> activity.viewModel,
              SensorRepositoryFactory.create(module, talsaNiaRepositoryProvider, (Provider) DispatcherProviderFactory.create()),
              CompositionFactory.create(module, () -> new AddSolnoTixModule().provideArgs(activity), talsaNiaRepositoryProvider),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private void injectSolnoTixAddedFragment(SolnoTixAddedFragment instance) {
      AddSolnoTixSharedViewModel shared = ((AddSolnoTixActivity) instance.requireActivity()).viewModel;
      SolnoTixAddedProviders module = new SolnoTixAddedProviders();
      // The added-screen injector and provider are fully qualified from the norrefen package; the
      // shared view model is read from the activity now.
      norrefen.SolnoTixAddedInjector.injectViewModel(instance, norrefen.SolnoTixAddedViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(
          SolnoTixAddedViewModelFactory.create(talsaNiaRepositoryProvider, () -> shared, SolnoTixAddedArgsFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** The daylight calibration of the place of the sensor the activity's extras name. */
    private void injectDaylightCalibrationFragment(DaylightCalibrationFragment instance) {
      DaylightCalibrationModule module = new DaylightCalibrationModule();
      // Composition and calibration request both read the fragment only when the view model
      // factory asks.
      DaylightCalibrationFragmentInjector.injectViewModel(instance, DaylightCalibrationViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(DaylightCalibrationViewModelFactory.create(
              SensorCalibrationCompositionFactory.create(module, () -> instance, talsaNiaRepositoryProvider),
              CalibrationRequestFactory.create(module, () -> instance),
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    // ---- zone selection ----

    /** The zone selection's arguments, from the extras ZoneSelectionNavigator puts on its activity. */
    private void injectZoneSelectionFragment(ZoneSelectionFragment instance) {
      // The extras are read from the hosting activity's intent at injection; the fragment's own
      // arguments are not used.
      ZoneSelectionActivityArgs extras = ZoneSelectionActivityArgs.Companion.fromBundle(instance.requireActivity().getIntent().getExtras());
      // Example: a null light address gives null; an address is wrapped in app.model3.ByteString.
      // The group id and the selection type pass through unchanged.
      ZoneSelectionArgs args = new ZoneSelectionArgs(extras.getGroupId(),
          extras.getLightAddress() == null ? null : new app.model3.ByteString(extras.getLightAddress()), extras.getZoneSelectionType());
      // The args are set on the fragment first, and the same object is captured by the view model
      // constructor.
      instance.setArgs(args);
      // Kept in the fragment's store, so a later injection of the same fragment returns the stored
      // view model, which holds the args of its first creation.
      instance.setViewModel(settingsViewModel(instance, ZoneSelectionViewModel.class, () -> new ZoneSelectionViewModel(talsaNiaRepositoryProvider.get(), args)));
    }

    // ---- adding a zone ----

    /**
     * The add-zone flow's shared view model, kept by the activity: it makes the zone of the chosen
     * lights in the group of the activity's extras (ZoneNavigator's ZoneArgs); its two steps share it.
     */
    private void injectAddZoneActivity(AddZoneActivity instance) {
      ActivityInjector.injectDependency(instance, configurationManagerProvider.get());
      // The extras are parsed once per activity injection and captured by the view model lambda
      // below.
      ZoneArgs args = ZoneArgs.fromBundle(instance.getIntent().getExtras());
      // Scoped to the activity's store: AddZoneSharedViewModel is built only when that store has
      // none, and then receives the three shared inputs in the usual order. Args captured by a
      // later injection are not used while a stored view model exists.
      instance.viewModel = new ViewModelProvider(instance, ViewModelProviderFactory.newInstance(DoubleCheck.lazy(() -> {
        AddZoneSharedViewModel viewModel = new AddZoneSharedViewModel(talsaNiaRepositoryProvider.get(), args);
        ViewModelInjector.injectEvents(viewModel, networkStatusProvider.get());
        ViewModelInjector.injectStatus(viewModel, accountDeletionServiceProvider.get());
        ViewModelInjector.injectNavigator(viewModel, accountErrorSinkProvider.get());
        return viewModel;
      })).getViewModelFactory()).get(AddZoneSharedViewModel.class);
    }

    private void injectCreateZoneInfoFragment(CreateZoneInfoFragment instance) {
      // The activity's viewModel field is read now; the info view model factory captures that
      // object.
      AddZoneSharedViewModel shared = ((AddZoneActivity) instance.requireActivity()).viewModel;
      ZoneInfoFragmentInjector.injectViewModel(instance, ZoneInfoViewModelModule.provideZoneInfoViewModel(new ZoneInfoViewModelCreator(), instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ZoneInfoViewModelFactory.newInstance(() -> shared,
              networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    /** The group's lights outside daylight areas, one identified at a time. */
    private void injectZoneSetupFragment(ZoneSetupFragment instance) {
      AddZoneActivity activity = (AddZoneActivity) instance.requireActivity();
      // The same extras are parsed again from the activity's intent, so the setup screen sees the
      // args the activity saw.
      ZoneArgs args = ZoneArgs.fromBundle(activity.getIntent().getExtras());
      ZoneSetupModule module = new ZoneSetupModule();
      // The shared view model is read from the activity only when this view model is created. The
      // zone repository gets DispatcherProviderFactory.create() through a raw Provider cast.
      ZoneSetupFragmentInjector.injectViewModel(instance, ZoneSetupViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(ZoneSetupViewModelFactory.create(talsaNiaRepositoryProvider,
              () -> activity.viewModel,
              ZoneRepositoryFactory.create(module, talsaNiaRepositoryProvider, (Provider) DispatcherProviderFactory.create()),
              () -> args, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    // ---- settings ----

    /**
     * A settings screen's view model, kept by the fragment, built over its constructor (the
     * binding) with the base view model's members.
     */
    private <T extends BaseViewModel> T settingsViewModel(Fragment fragment, Class<T> type, Provider<T> constructor) {
      // Uses androidx's ViewModelProvider over the fragment: get(type) returns the instance
      // already stored for that class, so the lazy builder runs only when none is stored. Example:
      // two injections of one SettingsFragment build SettingsViewModel once and return it both
      // times.
      return new ViewModelProvider(fragment, ViewModelProviderFactory.newInstance(DoubleCheck.lazy(() -> {
        // The constructor provider runs inside the lazy, so a view model is constructed only when
        // the store asks for one.
        T viewModel = constructor.get();
        ViewModelInjector.injectEvents(viewModel, networkStatusProvider.get());
        ViewModelInjector.injectStatus(viewModel, accountDeletionServiceProvider.get());
        ViewModelInjector.injectNavigator(viewModel, accountErrorSinkProvider.get());
        return viewModel;
      })).getViewModelFactory()).get(type);
    }

    private DefaultLanguageManager languageManager() {
      // A new manager on every call, with a new AppLocaleProvider and the scoped configuration
      // manager, so the settings and language screens each hold their own.
      return new DefaultLanguageManager(new AppLocaleProvider(), configurationManagerProvider.get(), LanguageProviderFactory.getInstance().get());
    }

    private void injectSettingsFragment(SettingsFragment instance) {
      // languageManager() is called inside the constructor lambda, so the manager is built only
      // when the view model is.
      instance.viewModel = settingsViewModel(instance, SettingsViewModel.class, () -> new SettingsViewModel(languageManager()));
    }

    private void injectLanguageSelectionFragment(LanguageSelectionFragment instance) {
      // A separate manager instance from the settings screen's, over the same configuration
      // manager.
      instance.viewModel = settingsViewModel(instance, LanguageSelectionViewModel.class, () -> new LanguageSelectionViewModel(languageManager()));
    }

    private void injectLicenseFragment(LicenseFragment instance) {
      // The loader is built with the application's AssetManager and the view model gets a new
      // dispatcher provider, both only when the view model is first built.
      instance.viewModel = settingsViewModel(instance, LicenseViewModel.class, () -> new LicenseViewModel(talsaNiaRepositoryProvider.get(),
          new AssetLicenseLoader("licenses", contextProvider.get().getAssets()), DispatcherProviderFactory.newInstance()));
    }

    private void injectAccountDetailsFragment(AccountDetailsFragment instance) {
      AccountDetailsModule module = new AccountDetailsModule();
      // Both use cases are built in lambdas only when the view model is created: the
      // deletion-preconditions check over the facade and the per-account flags, and the
      // composition over the fragment.
      AccountDetailsMembersInjector.injectViewModel(instance, AccountDetailsViewModelProvider.provideViewModel(module, instance,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(AccountDetailsViewModelFactory.create(talsaNiaRepositoryProvider,
              () -> useCaseModule.provideCheckAccountDeletionPreconditionsUseCase(talsaNiaRepositoryProvider.get(), perAccountFeatureSourceProvider.get()),
              () -> module.provideComposition(instance), networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider)))));
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second map, for string keys, is empty, so every lookup goes through the class-keyed
      // map. Dagger's dispatcher matches the runtime class of the instance; a screen whose class
      // has no entry makes inject throw an IllegalArgumentException.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Set<AppInitializer> setOfAppInitializer() {
      // Dagger's SetBuilder returns an unmodifiable set built from these additions; the order of
      // the add calls is not promised to survive into that set.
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
      // Casts its argument, so anything but a TalsaNiaApp throws a ClassCastException.
      injectTalsaNiaApp((TalsaNiaApp) arg0);
    }

    private TalsaNiaApp injectTalsaNiaApp(TalsaNiaApp instance) {
      // The injector map is built here, once per application injection; screens injected later go
      // through this dispatcher.
      InjectingApplicationMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // Building the initializer set resolves the scoped log file manager and per-app feature
      // source at this point.
      AppBinder.bindAppInitializers(instance, new AppInitializerRunner(setOfAppInitializer()));
      AppBinder.bindCloudSyncManager(instance, cloudSyncManagerProvider.get());
      AppBinder.bindWorkerConfiguration(instance, workConfigurationProvider.get());
      // The first get of the lifecycle observer. Its login service resolves the facade, then the
      // SDK and the per-account flags, then the configuration manager and a logout use case, so
      // the account chain is built here at the latest.
      AppBinder.bindAccountStateLifecycleObserver(instance, lifecycleHostProvider.get());
      return instance;
    }
  }

  // ---- screens: device add ----

  private static final class RemoveGatewayFragmentSubcomponentFactory implements AndroidInjector.Factory<RemoveGatewayFragment> {
    private final AppComponentImpl appComponentImpl;

    private RemoveGatewayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The view-model provider is built from arg0; the returned injector receives the same object,
     * since Dagger's dispatcher calls create and then inject with one instance. DoubleCheck.lazy
     * runs inside the injector, so each injection gets a new lazy. The raw dagger.Lazy cast lets
     * the Lazy<?> of a Provider<?> fit InjectedViewModelFactory.
     */
    @Override
    public AndroidInjector<RemoveGatewayFragment> create(RemoveGatewayFragment arg0) {
      // Throws a NullPointerException for a null screen; the returned value is not needed.
      Preconditions.checkNotNull(arg0);
      RemoveGatewayModule module = new RemoveGatewayModule();
      // The args read the fragment only through () -> arg0, when the view model factory asks.
      Provider<?> viewModelProvider = RemoveGatewayViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          GatewayArgsFactory.create(module, () -> arg0), appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      return instance -> RemoveGatewayFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class GatewayBatchLocalFwUpdateFragmentSubcomponentFactory implements AndroidInjector.Factory<GatewayBatchLocalFwUpdateFragment> {
    private final AppComponentImpl appComponentImpl;

    private GatewayBatchLocalFwUpdateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<GatewayBatchLocalFwUpdateFragment> create(GatewayBatchLocalFwUpdateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      GatewayBatchLocalFwUpdateModule module = new GatewayBatchLocalFwUpdateModule();
      // Same shape as gateway removal: args from the fragment through ArgsFactoryFactory, read
      // only when asked.
      Provider<?> viewModelProvider = GatewayBatchLocalFwUpdateViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          ArgsFactoryFactory.create(module, () -> arg0), appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      // The view model comes from BatchFwUpdateViewModelProvider with the same module used for the
      // args.
      return instance -> BatchFwUpdateFragmentInjector.injectViewModel(instance, BatchFwUpdateViewModelProvider.provideViewModel(module,
          instance, new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class AddSensorFragmentSubcomponentFactory implements AndroidInjector.Factory<AddSensorFragment> {
    private final AppComponentImpl appComponentImpl;

    private AddSensorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<AddSensorFragment> create(AddSensorFragment arg0) {
      Preconditions.checkNotNull(arg0);
      AddSensorModule module = new AddSensorModule();
      NotificationModule notificationModule = new NotificationModule();
      // The context is resolved at create and captured by the notification-effect lambda.
      Context context = appComponentImpl.contextProvider.get();
      // Composition and args both read arg0 only when the view model factory asks; the composition
      // also resolves the facade then.
      Provider<?> viewModelProvider = AddSensorViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          () -> notificationModule.provideNotificationEffect(notificationModule.provideVibration(context),
              notificationModule.provideMediaNotificationManager(context)),
          () -> module.provideComposition(arg0, appComponentImpl.talsaNiaRepositoryProvider.get()),
          () -> module.provideArgs(arg0), appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      return instance -> AddSensorFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class AddGatewayFragmentSubcomponentFactory implements AndroidInjector.Factory<AddGatewayFragment> {
    private final AppComponentImpl appComponentImpl;

    private AddGatewayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<AddGatewayFragment> create(AddGatewayFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // The gateway module, factory, state factory, injector and provider are fully qualified from
      // app.gateway.
      app.gateway.AddGatewayModule module = new app.gateway.AddGatewayModule();
      NotificationModule notificationModule = new NotificationModule();
      Context context = appComponentImpl.contextProvider.get();
      Provider<?> viewModelProvider = app.gateway.AddGatewayViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          app.gateway.AddGatewayStateFactory.create(module, () -> arg0),
          () -> notificationModule.provideNotificationEffect(notificationModule.provideVibration(context),
              notificationModule.provideMediaNotificationManager(context)),
          appComponentImpl.networkStatusProvider, appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      return instance -> app.gateway.AddGatewayFragmentInjector.injectViewModel(instance,
          app.gateway.AddGatewayViewModelProvider.provideViewModel(module, instance,
              new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class SensorAddedFragmentSubcomponentFactory implements AndroidInjector.Factory<SensorAddedFragment> {
    private final AppComponentImpl appComponentImpl;

    private SensorAddedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SensorAddedFragment> create(SensorAddedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      SensorAddedModule module = new SensorAddedModule();
      // provideArgs runs once for the factory's args and again inside the composition lambda, so
      // the composition gets args of its own from the same fragment.
      Provider<?> viewModelProvider = SensorAddedViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          () -> module.provideArgs(arg0),
          () -> module.provideComposition(module.provideArgs(arg0), appComponentImpl.talsaNiaRepositoryProvider.get()),
          appComponentImpl.networkStatusProvider, appComponentImpl.accountDeletionServiceProvider,
          appComponentImpl.accountErrorSinkProvider);
      return instance -> SensorAddedFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class SensorDetailsFragmentSubcomponentFactory implements AndroidInjector.Factory<SensorDetailsFragment> {
    private final AppComponentImpl appComponentImpl;

    private SensorDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SensorDetailsFragment> create(SensorDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      SensorDetailsModule module = new SensorDetailsModule();
      AppComponentImpl c = appComponentImpl;
      // The solnotix management use case is built in a lambda, new per get, over the facade.
      Provider<?> viewModelProvider = SensorDetailsViewModelFactory.create(c.talsaNiaRepositoryProvider,
          () -> module.provideArgs(arg0),
          () -> c.useCaseModule.provideSolnoTixManagementUseCase(c.talsaNiaRepositoryProvider.get()),
          () -> module.provideComposition(module.provideArgs(arg0), c.talsaNiaRepositoryProvider.get()),
          c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      // Sets the view model through the fragment's setter rather than an injector class.
      return instance -> instance.setViewModel(module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class MideTorFragmentSubcomponentFactory implements AndroidInjector.Factory<MideTorFragment> {
    private final AppComponentImpl appComponentImpl;

    private MideTorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<MideTorFragment> create(MideTorFragment arg0) {
      Preconditions.checkNotNull(arg0);
      MideTorModule module = new MideTorModule();
      // The args are read from the hosting activity, not the fragment, through a new
      // AddSensorArgsReader, and only when the view model factory asks.
      Provider<?> viewModelProvider = MideTorViewModel_Factory.create(appComponentImpl.talsaNiaRepositoryProvider,
          AddSensorArgsFactory.create(new AddSensorArgsReader(), () -> arg0.requireActivity()),
          appComponentImpl.networkStatusProvider, appComponentImpl.accountDeletionServiceProvider,
          appComponentImpl.accountErrorSinkProvider);
      return instance -> MideTorFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class SensorDestinationFragmentSubcomponentFactory implements AndroidInjector.Factory<SensorDestinationSelectionFragment> {
    private final AppComponentImpl appComponentImpl;

    private SensorDestinationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SensorDestinationSelectionFragment> create(SensorDestinationSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      SensorDestinationSelectionModule module = new SensorDestinationSelectionModule();
      Provider<?> viewModelProvider = SensorDestinationSelectionViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          SensorDestinationArgsFactory.create(module, () -> arg0), appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      return instance -> SensorDestinationInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class LightDetailsFragmentSubcomponentFactory implements AndroidInjector.Factory<LightDetailsFragment> {
    private final AppComponentImpl appComponentImpl;

    private LightDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<LightDetailsFragment> create(LightDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      LightDetailsModule module = new LightDetailsModule();
      AppComponentImpl c = appComponentImpl;
      // A plain lambda builds the view model and sets the three shared inputs in the usual order;
      // removal and removal-warning use cases are new per get.
      Provider<LightDetailsViewModel> viewModelProvider = () -> {
        LightDetailsViewModel viewModel = LightDetailsViewModelCreator.create(c.talsaNiaRepositoryProvider.get(),
            c.useCaseModule.provideLightRemovalUseCase(c.talsaNiaRepositoryProvider.get()),
            c.useCaseModule.provideLightRemovalWarningCheckUseCase(c.talsaNiaRepositoryProvider.get()),
            c.perAccountFeatureSourceProvider.get(),
            LightDetailsModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, arg0));
        ViewModelInjector.injectEvents(viewModel, c.networkStatusProvider.get());
        ViewModelInjector.injectStatus(viewModel, c.accountDeletionServiceProvider.get());
        ViewModelInjector.injectNavigator(viewModel, c.accountErrorSinkProvider.get());
        return viewModel;
      };
      return instance -> {
        // provideViewModelFactory runs again on the same fragment for the fragment's own field,
        // separate from the call inside the view-model lambda.
        LightDetailsFragmentInjector.injectViewModelArgs(instance, LightDetailsModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, instance));
        // Kept in the fragment's store under LightDetailsViewModel, so the lambda above runs only
        // when the store has none.
        LightDetailsFragmentInjector.injectViewModel(instance, new ViewModelProvider(instance,
            new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider)).getViewModelFactory()).get(LightDetailsViewModel.class));
      };
    }
  }

  private static final class FirmwareUpdateFragmentSubcomponentFactory implements AndroidInjector.Factory<FirmwareUpdateFragment> {
    private final AppComponentImpl appComponentImpl;

    private FirmwareUpdateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<FirmwareUpdateFragment> create(FirmwareUpdateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      FirmwareUpdateModule module = new FirmwareUpdateModule();
      AppComponentImpl c = appComponentImpl;
      Provider<FirmwareUpdateViewModel> viewModelProvider = () -> {
        // The embedded firmware repository is built from the context and an OTA mapping loader,
        // both only when the view model is created.
        FirmwareUpdateViewModel viewModel = FirmwareUpdateViewModelCreator.create(c.talsaNiaRepositoryProvider.get(),
            DispatcherProviderFactory.newInstance(),
            c.useCaseModule.provideEmbeddedFirmwareRepository(c.contextProvider.get(),
                c.useCaseModule.provideOtaFilesMappingLoader(c.contextProvider.get())),
            FirmwareUpdateModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, arg0));
        ViewModelInjector.injectEvents(viewModel, c.networkStatusProvider.get());
        ViewModelInjector.injectStatus(viewModel, c.accountDeletionServiceProvider.get());
        ViewModelInjector.injectNavigator(viewModel, c.accountErrorSinkProvider.get());
        return viewModel;
      };
      return instance -> {
        // The image provider is set on every injection, while the view model comes from the
        // fragment's store and is built at most once per store.
        instance.assetsProvider = module.provideImageProvider(instance);
        instance.viewModel = new ViewModelProvider(instance,
            new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider)).getViewModelFactory()).get(FirmwareUpdateViewModel.class);
      };
    }
  }

  private static final class GatewaySelectionFragmentSubcomponentFactory implements AndroidInjector.Factory<GatewaySelectionFragment> {
    private final AppComponentImpl appComponentImpl;

    private GatewaySelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<GatewaySelectionFragment> create(GatewaySelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      GatewaySelectionModule module = new GatewaySelectionModule();
      // This args provider feeds only the view model; the presenter below is made separately by
      // provideGatewaySelection.
      Provider<?> argsProvider = GatewaySelectionProvider.create(module, () -> arg0);
      Provider<?> viewModelProvider = GatewaySelectionAdapterFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          argsProvider, appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      return instance -> {
        // The presenter is injected before the view model, from the same module over the same
        // fragment.
        GatewaySelectionInjector.injectPresenter(instance, GatewaySelectionProvider.provideGatewaySelection(module, instance));
        GatewaySelectionInjector.injectViewModel(instance, module.provideViewModel(instance,
            new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
      };
    }
  }

  private static final class SwitchSelectionFragmentSubcomponentFactory implements AndroidInjector.Factory<SwitchSelectionFragment> {
    private final AppComponentImpl appComponentImpl;

    private SwitchSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SwitchSelectionFragment> create(SwitchSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      SwitchSelectionModule module = new SwitchSelectionModule();
      Provider<?> argsProvider = SwitchSelectionModuleArgsFactory.create(module, () -> arg0);
      Provider<?> viewModelProvider = SwitchSelectionViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          argsProvider, appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      return instance -> {
        // The fragment's args come from a separate provideArgs call; the view model reads its own
        // through argsProvider when the factory asks.
        SwitchSelectionFragmentInjector.injectArgs(instance, SwitchSelectionModuleArgsFactory.provideArgs(module, instance));
        SwitchSelectionFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
            new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
      };
    }
  }

  /**
   * The add-lights screen: its own job queue, the discovery and torchlight use cases and the light
   * identification over the repository, the group from the activity's arguments (what AddLightsModule
   * provides; the module stays out of the build with the submit-job and queue-event use cases).
   */
  private static final class AddLightsFragmentSubcomponentFactory implements AndroidInjector.Factory<AddLightsFragment> {
    private final AppComponentImpl appComponentImpl;

    private AddLightsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<AddLightsFragment> create(AddLightsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      NotificationModule notificationModule = new NotificationModule();
      AppComponentImpl c = appComponentImpl;
      Context context = c.contextProvider.get();
      // The job queue, discovery flow, torchlight use case and single identification are each new
      // per get. The group id of DeviceAddArgs is read from AddLightActivityArgs in the activity's
      // extras, only when the factory asks.
      Provider<?> viewModelProvider = AddLightsViewModelProvider.create(c.talsaNiaRepositoryProvider,
          () -> new app.calls.JobQueue<>(1, new app.util2.LoggingJobListener()),
          () -> notificationModule.provideNotificationEffect(notificationModule.provideVibration(context),
              notificationModule.provideMediaNotificationManager(context)),
          () -> new DiscoveryFlowProvider(c.talsaNiaRepositoryProvider.get()),
          () -> new DefaultTorchlightDiscoveryUseCase(c.talsaNiaRepositoryProvider.get(), c.projectSyncRepositoryProvider.get()), null, null, null,
          () -> app.identification.SingleIdentificationFactory.create(c.talsaNiaRepositoryProvider.get(),
              new app.di2.DispatcherProvider(), true, false),
          () -> new app.device.DeviceAddArgs(AddLightActivityArgs.fromBundle(
              arg0.requireActivity().getIntent().getExtras()).getGroupId(), null),
          c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      // Kept in the fragment's store under AddLightsViewModel, so the provider runs only when the
      // store has none.
      return instance -> AddLightsFragmentInjector.injectModel(instance, new ViewModelProvider(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider)).getViewModelFactory())
          .get(AddLightsViewModel.class));
    }
  }

  private static final class SynoTroFragmentSubcomponentFactory implements AndroidInjector.Factory<SynoTroFragment> {
    private final AppComponentImpl appComponentImpl;

    private SynoTroFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SynoTroFragment> create(SynoTroFragment arg0) {
      Preconditions.checkNotNull(arg0);
      SynoTroModule module = new SynoTroModule();
      // The args read the fragment through () -> arg0 only when the factory asks.
      Provider<?> viewModelProvider = SynoTroViewModelFactory.create(appComponentImpl.talsaNiaRepositoryProvider,
          SynoTroArgsFactory.create(module, () -> arg0), appComponentImpl.networkStatusProvider,
          appComponentImpl.accountDeletionServiceProvider, appComponentImpl.accountErrorSinkProvider);
      return instance -> SynoTroFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  // ---- screens: cloud sync ----

  private static final class CloudSyncInfoFragmentSubcomponentFactory implements AndroidInjector.Factory<CloudSyncInfoFragment> {
    private final AppComponentImpl appComponentImpl;

    private CloudSyncInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<CloudSyncInfoFragment> create(CloudSyncInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      CloudSyncInfoModule module = new CloudSyncInfoModule();
      AppComponentImpl c = appComponentImpl;
      // The faulty-lights use case is built in a lambda, new per get; the args read the fragment
      // only when asked.
      Provider<?> viewModelProvider = CloudSyncInfoViewModel_Factory.create(
          () -> c.useCaseModule.provideLoadProjectsWithFaultyLightsUseCase(c.talsaNiaRepositoryProvider.get()),
          c.talsaNiaRepositoryProvider, CloudSyncInfoModule_ProvideArgsFactory.create(module, () -> arg0),
          c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      return instance -> CloudSyncInfoFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  // ---- screens: energy ----

  private static final class EnergyHistoryFragmentSubcomponentFactory implements AndroidInjector.Factory<EnergyHistoryFragment> {
    private final AppComponentImpl appComponentImpl;

    private EnergyHistoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<EnergyHistoryFragment> create(EnergyHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      EnergyHistoryModule module = new EnergyHistoryModule();
      AppComponentImpl c = appComponentImpl;
      // The dispatcher provider is passed through a raw Provider cast; the serializer is built
      // from the facade only when the factory asks.
      Provider<?> viewModelProvider = EnergyHistoryViewModelFactory.create(c.talsaNiaRepositoryProvider,
          (Provider) DispatcherProviderFactory.create(), EnergyHistoryArgsFactory.create(module, () -> arg0),
          () -> module.provideSerializer(c.talsaNiaRepositoryProvider.get()),
          c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      return instance -> EnergyHistoryMembersInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  // ---- screens: daylight areas ----

  private static final class EditSolnoTixFragmentSubcomponentFactory implements AndroidInjector.Factory<EditSolnoTixFragment> {
    private final AppComponentImpl appComponentImpl;

    private EditSolnoTixFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<EditSolnoTixFragment> create(EditSolnoTixFragment arg0) {
      Preconditions.checkNotNull(arg0);
      EditSolnoTixProviders module = new EditSolnoTixProviders();
      AppComponentImpl c = appComponentImpl;
      // The solnotix management use case is new per get; the args read the fragment when asked.
      Provider<?> viewModelProvider = EditSolnoTixViewModelFactory.create(c.talsaNiaRepositoryProvider,
          () -> c.useCaseModule.provideSolnoTixManagementUseCase(c.talsaNiaRepositoryProvider.get()),
          EditSolnoTixArgsFactory.create(module, () -> arg0),
          c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      return instance -> EditSolnoTixFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  // ---- screens: online backup ----

  private static final class TurnProjectBackupOnFragmentSubcomponentFactory implements AndroidInjector.Factory<TurnProjectBackupOnFragment> {
    private final AppComponentImpl appComponentImpl;

    private TurnProjectBackupOnFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<TurnProjectBackupOnFragment> create(TurnProjectBackupOnFragment arg0) {
      Preconditions.checkNotNull(arg0);
      TurnProjectBackupOnModule module = new TurnProjectBackupOnModule();
      AppComponentImpl c = appComponentImpl;
      // Navigator and args both read arg0 only when the factory asks; the account pop-ups use case
      // is built per get over the project repository and the per-account flags.
      Provider<?> viewModelProvider = TurnProjectBackupOnViewModel_Factory.create(
          () -> c.useCaseModule.provideAccountPopupsUseCase(c.talsaNiaRepositoryProvider.get(), c.projectRepositoryProvider.get(),
              c.perAccountFeatureSourceProvider.get()),
          c.singleEnergyFetcherProvider, () -> module.provideNavigator(arg0), c.perAccountFeatureSourceProvider,
          () -> module.provideArgs(arg0), c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      return instance -> instance.setViewModel(module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  // ---- screens: groups ----

  private static final class GenerateQrFragmentSubcomponentFactory implements AndroidInjector.Factory<GenerateQrFragment> {
    private final AppComponentImpl appComponentImpl;

    private GenerateQrFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<GenerateQrFragment> create(GenerateQrFragment arg0) {
      Preconditions.checkNotNull(arg0);
      GenerateQrModule module = new GenerateQrModule();
      AppComponentImpl c = appComponentImpl;
      // One file manager per create, shared by the fragment's field and the view model through ()
      // -> fileUtils, so both hold the same instance.
      QrCodeFileManager fileUtils = new QrCodeFileManager(c.contextProvider.get());
      // provideEncoder and provideBarcodeGenerator are method references on the module, run each
      // time the factory asks.
      Provider<?> viewModelProvider = GenerateQrViewModelFactory.create(c.talsaNiaRepositoryProvider, module::provideEncoder,
          () -> fileUtils, (Provider) DispatcherProviderFactory.create(), GenerateQrModuleProvideArgsFactory.create(module, () -> arg0),
          module::provideBarcodeGenerator, c.perAppFeatureSourceProvider,
          c.accountDeletionServiceProvider, c.networkStatusProvider, c.accountErrorSinkProvider);
      return instance -> {
        GenerateQrFragmentInjector.injectDependency(instance, fileUtils);
        GenerateQrFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
            new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
      };
    }
  }

  private static final class GroupRefreshFragmentSubcomponentFactory implements AndroidInjector.Factory<GroupRefreshFragment> {
    private final AppComponentImpl appComponentImpl;

    private GroupRefreshFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<GroupRefreshFragment> create(GroupRefreshFragment arg0) {
      Preconditions.checkNotNull(arg0);
      GroupRefreshModule module = new GroupRefreshModule();
      AppComponentImpl c = appComponentImpl;
      // The args read the fragment through a generated provider, only when the factory asks.
      Provider<?> viewModelProvider = GroupRefreshViewModelFactory.create(c.talsaNiaRepositoryProvider,
          GroupRefreshArgsFactory.create(module, () -> arg0), c.networkStatusProvider, c.accountErrorSinkProvider,
          c.accountDeletionServiceProvider);
      return instance -> GroupRefreshFragmentInjector.injectGroupRefreshViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  /**
   * Group info is a destination of the dashboard's graph: the dashboard's view model it shares is
   * the one its activity's view model store holds.
   */
  /** Adding (or renaming) a group: the project screen's add action opens AddGroupActivity, which hosts this. */
  private static final class AddGroupFragmentSubcomponentFactory implements AndroidInjector.Factory<AddGroupFragment> {
    private final AppComponentImpl appComponentImpl;

    private AddGroupFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<AddGroupFragment> create(AddGroupFragment arg0) {
      Preconditions.checkNotNull(arg0);
      AddGroupModule module = new AddGroupModule();
      AppComponentImpl c = appComponentImpl;
      // The add-group args are read from arg0 in a lambda, only when the factory asks.
      Provider<?> viewModelProvider = AddGroupViewModelFactory.create(c.talsaNiaRepositoryProvider, () -> module.provideAddGroupArgs(arg0),
          c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      return instance -> AddGroupFragmentInjector.injectViewModel(instance, AddGroupViewModelModule.provideViewModel(module, instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  private static final class GroupInfoFragmentSubcomponentFactory implements AndroidInjector.Factory<GroupInfoFragment> {
    private final AppComponentImpl appComponentImpl;

    private GroupInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<GroupInfoFragment> create(GroupInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      GroupInfoModule module = new GroupInfoModule();
      AppComponentImpl c = appComponentImpl;
      UseCaseModule useCases = c.useCaseModule;
      // The dashboard's view model is fetched with androidx's ViewModelProvider over the activity
      // and no factory. If the activity's store lacks a DashboardViewModel, androidx falls back to
      // the activity's default factory.
      Provider<?> viewModelProvider = GroupInfoViewModelFactory.create(c.talsaNiaRepositoryProvider,
          GroupInfoModuleProvideArgsFactory.create(module, () -> arg0),
          () -> new ViewModelProvider(arg0.requireActivity()).get(DashboardViewModel.class),
          () -> useCases.provideIsEnergyReportOutdatedUseCase(c.talsaNiaRepositoryProvider.get(),
              useCases.provideCalculateEnergyReportStatusUseCase(c.talsaNiaRepositoryProvider.get())),
          () -> useCases.provideCheckNewEnergyReportUseCase(c.talsaNiaRepositoryProvider.get()),
          () -> useCases.provideGetEnergyReportLastIntervalUseCase(c.talsaNiaRepositoryProvider.get()),
          c.accountDeletionServiceProvider, c.networkStatusProvider, c.accountErrorSinkProvider);
      return instance -> GroupInfoFragmentInjector.injectViewModel(instance, module.provideViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  /**
   * Group details is a destination of the dashboard's graph, opened from the project screen: like
   * group info, it shares the dashboard's view model that its activity's view model store holds.
   */
  private static final class GroupDetailsFragmentSubcomponentFactory implements AndroidInjector.Factory<GroupDetailsFragment> {
    private final AppComponentImpl appComponentImpl;

    private GroupDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<GroupDetailsFragment> create(GroupDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      GroupDetailsModule module = new GroupDetailsModule();
      AppComponentImpl c = appComponentImpl;
      UseCaseModule useCases = c.useCaseModule;
      // Reaches the dashboard's view model the same way as group info. The many use cases are
      // built in lambdas only when the view model factory asks.
      Provider<?> viewModelProvider = GroupDetailsViewModelFactory.create(
          () -> new ViewModelProvider(arg0.requireActivity()).get(DashboardViewModel.class),
          c.talsaNiaRepositoryProvider, c.schedulerSourceProvider, c.projectSyncRepositoryProvider,
          c.perAppFeatureSourceProvider, c.perAccountFeatureSourceProvider,
          () -> useCases.provideLightRemovalUseCase(c.talsaNiaRepositoryProvider.get()),
          () -> useCases.provideLightRemovalWarningCheckUseCase(c.talsaNiaRepositoryProvider.get()),
          DetailsControllerFactory.create(module, c.talsaNiaRepositoryProvider),
          () -> useCases.provideSolnoTixManagementUseCase(c.talsaNiaRepositoryProvider.get()),
          () -> useCases.provideZgpRemovalUseCase(c.talsaNiaRepositoryProvider.get()),
          () -> useCases.provideGroupRemovalWarningCheckUseCase(c.talsaNiaRepositoryProvider.get()),
          GroupDetailsModuleArgsFactory.create(module, () -> arg0),
          c.networkStatusProvider, c.accountDeletionServiceProvider, c.accountErrorSinkProvider);
      return instance -> GroupDetailsFragmentInjector.injectViewModel(instance, module.provideGroupDetailsViewModel(instance,
          new InjectedViewModelFactory((dagger.Lazy) DoubleCheck.lazy(viewModelProvider))));
    }
  }

  // ---- screens: start and onboarding ----

  /** Screen activities whose only injected member is BaseActivity's configuration manager. */
  private static final class HostActivitySubcomponentFactory implements AndroidInjector.Factory<BaseActivity> {
    private final AppComponentImpl appComponentImpl;

    private HostActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<BaseActivity> create(BaseActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Typed for BaseActivity and mapped to many activity classes. arg0 is only null-checked; the
      // injector sets the configuration manager on each injection and nothing else.
      return instance -> ActivityInjector.injectDependency(instance, appComponentImpl.configurationManagerProvider.get());
    }
  }

  private static final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SplashActivity> create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The only screen with a separate subcomponent class: the view-model provider is built once
      // per create, in its constructor.
      return new SplashActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SplashActivitySubcomponentImpl implements AndroidInjector<SplashActivity> {
    private final AppComponentImpl appComponentImpl;

    /**
     * Built once per subcomponent; each inject wraps it in a new lazy.
     */
    private final Provider<SplashViewModel> splashViewModelProvider;

    private final Provider<SplashActivity> arg0Provider;

    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivity arg0Param) {
      this.appComponentImpl = appComponentImpl;
      this.arg0Provider = InstanceFactory.create(arg0Param);
      // The factory captures provider references and resolves nothing until the lazy asks.
      this.splashViewModelProvider = SplashViewModelFactory.create(appComponentImpl.contextProvider, appComponentImpl.talsaNiaRepositoryProvider,
          appComponentImpl.singleEnergyFetcherProvider, appComponentImpl.perAccountFeatureSourceProvider, appComponentImpl.loginServiceProvider,
          appComponentImpl.notificationGateProvider, appComponentImpl.networkStatusProvider, appComponentImpl.accountDeletionServiceProvider,
          appComponentImpl.accountErrorSinkProvider);
    }

    @Override
    public void inject(SplashActivity arg0) {
      // The configuration manager is set before the view model, as in every activity injection
      // here.
      ActivityInjector.injectDependency(arg0, appComponentImpl.configurationManagerProvider.get());
      // DoubleCheck.lazy is made per inject, so the splash view model factory runs at most once
      // for that injection.
      SplashActivityInjector.injectViewModel(arg0, SplashViewModelModule.provideViewModel(new SplashViewModelCreator(), arg0,
          ViewModelProviderFactory.newInstance(DoubleCheck.lazy(splashViewModelProvider))));
    }
  }
}
