/*
 * Builds the auto-calibration dependencies from the launching activity's intent. createArgs parses
 * the intent extras into AutoCalibrationArgs. createCalibration and getConfigurationHost each
 * choose the group, zone or light case from whichever single field of those args is set.
 * createViewModel gets the view model through a ViewModelProvider scoped to the fragment. The args
 * must therefore carry exactly one of group id, zone id or light address, and every other
 * combination throws IllegalStateException in both selectors.
 */
package app.calibration.di;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationFragment;
import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationViewModel;
import com.rensabex.talsania.ui.calibration.auto.application.GroupAutoCalibration;
import com.rensabex.talsania.ui.calibration.auto.application.LightAutoCalibration;
import com.rensabex.talsania.ui.calibration.auto.application.ZoneAutoCalibration;
import com.rensabex.talsania.ui.configuration.ConfigurationHost;

import app.autocalibration.AutoCalibrationActivityArgs;
import app.autocalibration.AutoCalibrationArgs;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.model3.ConversionsKt;
import app.model3.DeviceId;
import app.model3.LocalIdValue;
import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AutoCalibrationModule {
    public final AutoCalibrationArgs createArgs(AutoCalibrationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireActivity throws if the fragment is not attached to an activity, so this must run
        // while the fragment is attached.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        AutoCalibrationActivityArgs args = AutoCalibrationActivityArgs.Companion.fromBundle(IntentKt.requireExtras(intent));
        String groupId = args.getGroupId();
        LocalIdValue groupLocalId = null;
        // A group id that is missing or not a decimal long, for example "12a", leaves groupLocalId
        // null instead of failing; "12" parses to 12L and is converted by longToLocalId.
        if (groupId != null) {
            Long groupIdNumber = StringsKt.toLongOrNull(groupId);
            if (groupIdNumber != null) {
                long it = groupIdNumber.longValue();
                groupLocalId = LocalIdValue.of(ConversionsKt.longToLocalId(it));
            }
        }
        String zoneId = args.getZoneId();
        DeviceId zoneDeviceId = null;
        // Zone ids follow the same rule, but they are converted through longToSlaveId and boxed as
        // a DeviceId.
        if (zoneId != null) {
            Long zoneIdNumber = StringsKt.toLongOrNull(zoneId);
            if (zoneIdNumber != null) {
                zoneDeviceId = DeviceId.box(ConversionsKt.longToSlaveId(zoneIdNumber.longValue()));
            }
        }
        // The light address is passed on as the raw string, without parsing.
        return new AutoCalibrationArgs(groupLocalId, zoneDeviceId, args.getLightAddress());
    }

    public final CachedCalibrationSource createCalibration(TalsaNiaRepository talsaNia, AutoCalibrationArgs args) {
        Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
        Intrinsics.checkNotNullParameter(args, "args");
        // Each branch needs exactly one non-null field. For example, group 5 together with a light
        // address matches no branch and throws, and so do args with all three fields null.
        if (args.getGroupId() != null && args.getZoneId() == null && args.getLightAddress() == null) {
            return new GroupAutoCalibration(talsaNia, args.getGroupId().getValue());
        }
        if (args.getGroupId() == null && args.getZoneId() != null && args.getLightAddress() == null) {
            return new ZoneAutoCalibration(talsaNia, args.getZoneId().getValue());
        }
        if (args.getGroupId() == null && args.getZoneId() == null && args.getLightAddress() != null) {
            // The light address string is converted by textToNormalizedByteString before the light
            // calibration receives it.
            return new LightAutoCalibration(talsaNia, ConversionsKt.textToNormalizedByteString(args.getLightAddress()));
        }
        throw new IllegalStateException("Either group id or light address should be provided.");
    }

    public final ConfigurationHost getConfigurationHost(AutoCalibrationArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // Uses the same three exclusive checks as createCalibration, so the host matches the
        // calibration type built from the same args.
        if (args.getGroupId() != null && args.getZoneId() == null && args.getLightAddress() == null) {
            return ConfigurationHost.GROUP;
        }
        if (args.getGroupId() == null && args.getZoneId() != null && args.getLightAddress() == null) {
            return ConfigurationHost.ZONE;
        }
        if (args.getGroupId() == null && args.getZoneId() == null && args.getLightAddress() != null) {
            return ConfigurationHost.LIGHT;
        }
        throw new IllegalStateException("Either group id or light address should be provided.");
    }

    public final AutoCalibrationViewModel createViewModel(AutoCalibrationFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A ViewModelProvider keyed by the fragment returns the AutoCalibrationViewModel already
        // stored for that fragment, if there is one. The factory from InjectedViewModelFactory is
        // asked to build a new instance only when none is stored.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, provider.getViewModelFactory());
        return (AutoCalibrationViewModel) viewModelProvider.get(AutoCalibrationViewModel.class);
    }
}
