/*
 * Supplies a SwitchSelectionFragment with its device-add arguments and its view model.
 */
package app.types;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import addswitch.AddSwitchActivityArgs;
import app.device.DeviceAddArgs;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.model3.ConversionsKt;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchSelectionModule {
    public final DeviceAddArgs provideArgs(SwitchSelectionFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        AddSwitchActivityArgs.Companion companion = AddSwitchActivityArgs.Companion;
        // requireActivity throws if the fragment is not attached, so this must run after
        // attachment.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        Bundle requireExtras = IntentKt.requireExtras(intent);
        AddSwitchActivityArgs fromBundle = companion.fromBundle(requireExtras);
        long groupIdValue = fromBundle.getGroupId();
        // The raw long group id from the activity extras is turned into a local id before the args
        // are built. The second DeviceAddArgs value is always null here.
        long groupId = ConversionsKt.longToLocalId(groupIdValue);
        return new DeviceAddArgs(groupId, null);
    }

    public final SwitchSelectionViewModel provideViewModel(SwitchSelectionFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Scoping the provider to the fragment returns the same view model for that fragment until
        // it is destroyed, including across configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, provider.getViewModelFactory());
        return viewModelProvider.get(SwitchSelectionViewModel.class);
    }
}
