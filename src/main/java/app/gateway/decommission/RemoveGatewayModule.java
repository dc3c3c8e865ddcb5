/*
 * Dagger module methods for the remove-gateway screen. One reads the gateway name from the hosting
 * activity's intent extras, and the other obtains the fragment-scoped view model.
 */
package app.gateway.decommission;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.navigation.GatewayNavArgs;

import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveGatewayModule {
    public final GatewayArgs provideGatewayArgs(RemoveGatewayFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        GatewayNavArgs.Companion companion = GatewayNavArgs.Companion;
        // The arguments come from the activity's intent rather than the fragment's own arguments;
        // requireActivity throws IllegalStateException when the fragment is not attached.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return new GatewayArgs(companion.fromBundle(IntentKt.requireExtras(intent)).getGatewayName());
    }

    public final RemoveGatewayViewModel provideViewModel(RemoveGatewayFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A ViewModelProvider scoped to the fragment returns the same instance for as long as that
        // fragment's ViewModelStore lives, and calls the injected factory only when no instance
        // exists yet.
        return (RemoveGatewayViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(RemoveGatewayViewModel.class);
    }
}
