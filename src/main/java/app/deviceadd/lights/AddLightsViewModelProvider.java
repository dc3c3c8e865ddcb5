/*
 * Dagger factory that builds AddLightsViewModel from thirteen providers held as fields. Each get
 * call pulls values from the providers it uses, constructs the view model through newInstance, and
 * only then assigns three further members through ViewModelInjector. Values arrive as raw objects
 * and are cast to the parameter types, so a provider bound to the wrong type fails with
 * ClassCastException when get runs.
 */
package app.deviceadd.lights;

import com.rensabex.talsania.components.effects.notification.NotificationCallbacks;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.calls.JobQueue;
import app.connectivity.NetworkStatusProvider;
import app.device.DeviceAddArgs;
import app.identification.SuspendMacIdentification;
import app.observe.ViewModelInjector;
import app.zalrinor.LightFlowProvider;
import app.zalrinor.ZalriNorFactory;
import app.zalrinor.ZalriNorSupplier;
import app.zalrinor.QueueStateProvider;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

public final class AddLightsViewModelProvider implements Factory {
    private final Provider adviceProvider;
    private final Provider analyticsProvider;
    private final Provider deviceAddEventProvider;
    private final Provider deviceAddUseCaseProvider;
    private final Provider dispatchersProvider;
    private final Provider errorHandlerProvider;
    private final Provider launchArgsProvider;
    private final Provider notificationEffectProvider;
    private final Provider queueEventUseCaseProvider;
    private final Provider zalriNorDiscoveryProvider;
    private final Provider sdkProvider;
    private final Provider submitJobUseCaseProvider;
    private final Provider torchlightUseCaseProvider;

    /**
     * Arguments are stored as given and no provider is called here, so no dependency is created
     * until get runs.
     */
    public AddLightsViewModelProvider(Provider sdkProvider, Provider deviceAddUseCaseProvider, Provider notificationEffectProvider, Provider deviceAddEventProvider, Provider torchlightUseCaseProvider, Provider queueEventUseCaseProvider, Provider submitJobUseCaseProvider, Provider zalriNorDiscoveryProvider, Provider dispatchersProvider, Provider launchArgsProvider, Provider adviceProvider, Provider analyticsProvider, Provider errorHandlerProvider) {
        this.sdkProvider = sdkProvider;
        this.deviceAddUseCaseProvider = deviceAddUseCaseProvider;
        this.notificationEffectProvider = notificationEffectProvider;
        this.deviceAddEventProvider = deviceAddEventProvider;
        this.torchlightUseCaseProvider = torchlightUseCaseProvider;
        this.queueEventUseCaseProvider = queueEventUseCaseProvider;
        this.submitJobUseCaseProvider = submitJobUseCaseProvider;
        this.zalriNorDiscoveryProvider = zalriNorDiscoveryProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.launchArgsProvider = launchArgsProvider;
        this.adviceProvider = adviceProvider;
        this.analyticsProvider = analyticsProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static entry point that takes the same providers in the same order as the constructor.
     */
    public static AddLightsViewModelProvider create(Provider sdkProvider, Provider deviceAddUseCaseProvider, Provider notificationEffectProvider, Provider deviceAddEventProvider, Provider torchlightUseCaseProvider, Provider queueEventUseCaseProvider, Provider submitJobUseCaseProvider, Provider zalriNorDiscoveryProvider, Provider dispatchersProvider, Provider launchArgsProvider, Provider adviceProvider, Provider analyticsProvider, Provider errorHandlerProvider) {
        return new AddLightsViewModelProvider(sdkProvider, deviceAddUseCaseProvider, notificationEffectProvider, deviceAddEventProvider, torchlightUseCaseProvider, queueEventUseCaseProvider, submitJobUseCaseProvider, zalriNorDiscoveryProvider, dispatchersProvider, launchArgsProvider, adviceProvider, analyticsProvider, errorHandlerProvider);
    }

    /**
     * Plain construction from already resolved dependencies. The three injected members are not
     * set here, so a caller that uses this directly must apply ViewModelInjector itself.
     */
    public static AddLightsViewModel newInstance(TalsaNiaRepository talsaNiaRepository, JobQueue jobQueue, NotificationCallbacks notificationCallbacks, ZalriNorFactory zalriNorFactory, ZalriNorSupplier zalriNorSupplier, SuspendMacIdentification suspendMacIdentification, DeviceAddArgs deviceAddArgs) {
        return new AddLightsViewModel(talsaNiaRepository, jobQueue, notificationCallbacks, zalriNorFactory, zalriNorSupplier, suspendMacIdentification, deviceAddArgs);
    }

    @Override
    public AddLightsViewModel get() {
        // Seven providers feed the constructor in parameter order: repository, job queue,
        // notification callbacks, factory, supplier, identification and launch arguments. Each
        // provider's get runs at this point, so unscoped bindings yield new instances for each
        // view model.
        AddLightsViewModel instance = newInstance((TalsaNiaRepository) this.sdkProvider.get(), (JobQueue) this.deviceAddUseCaseProvider.get(), (NotificationCallbacks) this.notificationEffectProvider.get(), (ZalriNorFactory) this.deviceAddEventProvider.get(), (ZalriNorSupplier) this.torchlightUseCaseProvider.get(), (SuspendMacIdentification) this.dispatchersProvider.get(), (DeviceAddArgs) this.launchArgsProvider.get());
        // Member injection follows construction, so these three values are absent while the
        // AddLightsViewModel constructor runs.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) this.adviceProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) this.analyticsProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) this.errorHandlerProvider.get());
        // Returns a fully injected instance; nothing is cached, so each get creates a new view
        // model.
        return instance;
    }
}
