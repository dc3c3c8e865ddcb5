/*
 * Builds SynoTroArgs for a SynoTroFragment and looks up its view model. provideArgs combines the
 * group id from the hosting activity's intent extras with the switch type id from the fragment's
 * own arguments.
 */
package app.synotro;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import addswitch.AddSwitchActivityArgs;

import app.device.DeviceAddArgs;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.model3.ConversionsKt;

import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroFragment;
import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SynoTroModule {

    public final SynoTroArgs provideArgs(SynoTroFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment has a host activity.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        AddSwitchActivityArgs addSwitchArgs = AddSwitchActivityArgs.Companion
                .fromBundle(IntentKt.requireExtras(intent));
        // The raw group id passes through longToLocalId before it is wrapped in DeviceAddArgs,
        // whose second argument is left null.
        long deviceId = ConversionsKt.longToLocalId(addSwitchArgs.getGroupId());
        DeviceAddArgs deviceAddArgs = new DeviceAddArgs(deviceId, null);
        // requireArguments throws when the fragment was created without an arguments bundle.
        Bundle bundle = fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        long switchTypeId = SynoTroFragmentArgs.Companion.fromBundle(bundle).getSwitchTypeId();
        return new SynoTroArgs(deviceAddArgs, switchTypeId);
    }

    public final SynoTroViewModel provideViewModel(
            SynoTroFragment fragment,
            InjectedViewModelFactory provider
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Scoped to the fragment, so repeated calls on one fragment return the same
        // SynoTroViewModel.
        return (SynoTroViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory())
                .get(SynoTroViewModel.class);
    }
}
