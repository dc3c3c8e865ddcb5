/*
 * Supplies the gateway-selection fragment with its view model and its device-add arguments.
 */
package ui.gatewayselection.di;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionViewModel;

import app.di.InjectedViewModelFactory;

import app.device.DeviceAddArgs;

import app.extensions2.IntentKt;

import app.model3.ConversionsKt;

import addgateway.GatewayAddArgs;

import kotlin.jvm.internal.Intrinsics;

public final class GatewaySelectionModule {

    /**
     * Creates [GatewaySelectionViewModel] for the fragment.
     */
    public final GatewaySelectionViewModel provideViewModel(GatewaySelectionFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // The view model is scoped to the fragment's store: repeat calls return the same instance
        // while that store lives, and the injected factory is used only when none exists yet.
        return (GatewaySelectionViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(GatewaySelectionViewModel.class);
    }

    /**
     * Provides DeviceAddArgs for the fragment.
     */
    public final DeviceAddArgs provideGatewaySelection(GatewaySelectionFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        GatewayAddArgs.Companion factory = GatewayAddArgs.Companion;
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The id from the intent's GatewayAddArgs is turned into a local id; the second
        // DeviceAddArgs value is null in this method.
        long localId = ConversionsKt.longToLocalId(factory.fromBundle(IntentKt.requireExtras(intent)).getId());
        return new DeviceAddArgs(localId, null);
    }

}
