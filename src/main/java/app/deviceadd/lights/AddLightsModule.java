/*
 * Supplies the dependencies of the add-lights screen. Each method wraps its inputs in one concrete
 * implementation and returns it under an interface type, and the Factory classes in this package
 * call these methods and reject null results. The launch arguments come from the hosting
 * activity's intent. The view model comes from a ViewModelProvider bound to the fragment and is
 * not constructed here.
 */
package app.deviceadd.lights;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.device.DeviceAddArgs;
import app.di.InjectedViewModelFactory;
import app.di2.DispatcherSourceSet;
import app.extensions2.IntentKt;
import app.identification.SingleIdentificationFactory;
import app.identification.SuspendMacIdentification;
import app.model3.ConversionsKt;
import app.zalrinor.LightFlowProvider;
import app.zalrinor.LightZalriNorProvider;
import app.zalrinor.ZalriNorFactory;
import app.zalrinor.ZalriNorSupplier;
import app.zalrinor.QueueResultListener;
import app.zalrinor.QueueStateProvider;
import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import app.support2.EventBus;
import app.support2.ProgressTracker;
import app.zalrinor.SessionStateProvider;
import com.rensabex.talsania.components.usecase.deviceadd.DefaultSubmitJobQueueEventUseCase;
import com.rensabex.talsania.components.usecase.deviceadd.DefaultTorchlightDiscoveryUseCase;
import com.rensabex.talsania.components.usecase.deviceadd.DiscoveryFlowProvider;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsFragment;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddLightsModule {
    /**
     * Reads the group id from the activity intent's extras via AddLightActivityArgs, converts it
     * to a local id and leaves the second DeviceAddArgs argument null. requireActivity throws
     * IllegalStateException when the fragment is not attached, so this must run after attachment.
     */
    public final DeviceAddArgs provideLaunchArgs(AddLightsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        AddLightActivityArgs.Companion companion = AddLightActivityArgs.Companion;
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return new DeviceAddArgs(ConversionsKt.longToLocalId(companion.fromBundle(IntentKt.requireExtras(intent)).getGroupId()), null);
    }

    /**
     * The repository is the only input, and each call returns a new DiscoveryFlowProvider.
     */
    public final ZalriNorFactory provideDeviceAddUseCase(TalsaNiaRepository sdk) {
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        return new DiscoveryFlowProvider(sdk);
    }

    public final QueueStateProvider provideQueueEventUseCase(ProgressTracker queueSession) {
        Intrinsics.checkNotNullParameter(queueSession, "queueSession");
        return new SessionStateProvider(queueSession);
    }

    public final SuspendMacIdentification provideTorchlightDiscovery(TalsaNiaRepository sdk, DispatcherSourceSet dispatchers) {
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        // Identification is built through SingleIdentificationFactory.createWithDefaults from the
        // repository and dispatchers plus fixed arguments.
        return SingleIdentificationFactory.createWithDefaults(sdk, dispatchers, true, false, 8, null);
    }

    public final LightFlowProvider provideZalriNorUseCase(EventBus addLightZalriNor) {
        Intrinsics.checkNotNullParameter(addLightZalriNor, "addLightZalriNor");
        return new LightZalriNorProvider(addLightZalriNor);
    }

    /**
     * Takes the inputs of provideQueueEventUseCase and provideZalriNorUseCase combined: a
     * ProgressTracker and then an EventBus.
     */
    public final QueueResultListener provideSubmitJobUseCase(ProgressTracker queueSession, EventBus addLightZalriNor) {
        Intrinsics.checkNotNullParameter(queueSession, "queueSession");
        Intrinsics.checkNotNullParameter(addLightZalriNor, "addLightZalriNor");
        return new DefaultSubmitJobQueueEventUseCase(queueSession, addLightZalriNor);
    }

    public final ZalriNorSupplier provideTorchlightUseCase(TalsaNiaRepository sdk, ProjectSyncRepository stateRepository) {
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        Intrinsics.checkNotNullParameter(stateRepository, "stateRepository");
        return new DefaultTorchlightDiscoveryUseCase(sdk, stateRepository);
    }

    public final AddLightsViewModel provideAddLightsViewModel(AddLightsFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Because the provider is scoped to the fragment, a fragment that already holds an
        // AddLightsViewModel gets that instance back and the factory is not asked again.
        return (AddLightsViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(AddLightsViewModel.class);
    }
}
