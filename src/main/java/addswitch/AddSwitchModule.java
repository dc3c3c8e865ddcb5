/*
 * Builds add-switch dependencies from the fragment. provideArgs merges a group id from the host
 * activity's intent with a switch type id from the fragment arguments, provideComposition picks a
 * group or zone composition from those arguments, and provideViewModel goes through the fragment's
 * ViewModelProvider. requireActivity and requireArguments throw when the fragment is detached or
 * has no arguments.
 */
package addswitch;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.device.DeviceAddArgs;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.model3.ConversionsKt;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchFragment;
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.add.GroupAddSwitchComposition;
import com.rensabex.talsania.ui.deviceadd.switches.add.ZoneAddSwitchComposition;

import kotlin.jvm.internal.Intrinsics;

public final class AddSwitchModule {
    public final AddSwitchArgs provideArgs(AddSwitchFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        AddSwitchActivityArgs.Companion activityArgsFactory = AddSwitchActivityArgs.Companion;
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The group id is read from the activity's intent extras, not the fragment arguments; it
        // is turned into a local id and paired with a null second DeviceAddArgs field.
        DeviceAddArgs deviceAddArgs = new DeviceAddArgs(ConversionsKt.longToLocalId(activityArgsFactory.fromBundle(IntentKt.requireExtras(intent)).getGroupId()), null);
        AddSwitchFragmentArgs.Companion fragmentArgsFactory = AddSwitchFragmentArgs.Companion;
        Bundle bundle = fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        long switchTypeId = fragmentArgsFactory.fromBundle(bundle).getSwitchTypeId();
        return new AddSwitchArgs(deviceAddArgs, switchTypeId);
    }

    public final AddSwitchComposition provideComposition(AddSwitchFragment fragment, TalsaNiaRepository sdk) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        AddSwitchFragmentArgs.Companion fragmentArgsFactory = AddSwitchFragmentArgs.Companion;
        Bundle bundle = fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        AddSwitchFragmentArgs args = fragmentArgsFactory.fromBundle(bundle);
        // Exactly one of group id and zone id selects the composition.
        if (args.getGroupId() != null && args.getZoneId() == null) {
            // For example, groupId "12" with no zoneId gives a GroupAddSwitchComposition over
            // longToLocalId(12). The ids arrive as strings, so non-numeric text makes
            // Long.parseLong throw NumberFormatException.
            return new GroupAddSwitchComposition(sdk, ConversionsKt.longToLocalId(Long.parseLong(args.getGroupId())));
        } else if (args.getGroupId() == null && args.getZoneId() != null) {
            // With zoneId "3" and no groupId, the result is a ZoneAddSwitchComposition over
            // longToSlaveId(3).
            return new ZoneAddSwitchComposition(sdk, ConversionsKt.longToSlaveId(Long.parseLong(args.getZoneId())));
        } else {
            throw new IllegalStateException("Either group id or zone id should be provided.");
        }
    }

    public final AddSwitchViewModel provideViewModel(AddSwitchFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // An existing view model in the fragment's store is reused; the injected factory only
        // creates the first one.
        return (new ViewModelProvider(fragment, provider.getViewModelFactory())).get(AddSwitchViewModel.class);
    }
}
