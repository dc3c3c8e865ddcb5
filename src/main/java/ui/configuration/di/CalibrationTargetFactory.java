/*
 * Reads the configuration arguments from the activity's intent extras and picks the calibration
 * target type from which single one of group id, zone id or light address is set.
 */
package ui.configuration.di;

import com.rensabex.talsania.ui.configuration.ConfigurationActivity;
import com.rensabex.talsania.ui.configuration.ConfigurationArgs;
import com.rensabex.talsania.ui.configuration.calibration.CalibrationByGroupIdProvider;
import com.rensabex.talsania.ui.configuration.calibration.CalibrationByMacProvider;
import com.rensabex.talsania.ui.configuration.calibration.CalibrationByNodeIdProvider;

import app.configuration3.ConfigurationActivityArgs;

import app.extensions2.IntentKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates calibration target from the argument.
 * Exactly one of group id, zone id or light address has to be present.
 */
public final class CalibrationTargetFactory {

    public final CalibrationTarget createTarget(ConfigurationActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The extras bundle is read on every call, so the intent must carry
        // ConfigurationActivityArgs when this runs.
        ConfigurationArgs args = ConfigurationActivityArgs.factory.fromBundle(
                IntentKt.requireExtras(activity.getIntent())
        ).getConfigurationArgs();

        CalibrationTarget target;
        // Each branch needs exactly one of the three values non-null; for example a zone id of 5
        // with no group id or address takes the second branch and yields a
        // CalibrationByGroupIdProvider for 5.
        if(args.getGroupId() != null && args.getZoneId() == null && args.getLightAddress() == null) {
            target = new CalibrationByNodeIdProvider(args.getGroupId());
        } else if (args.getGroupId() == null && args.getZoneId() != null && args.getLightAddress() == null) {
            target = new CalibrationByGroupIdProvider(args.getZoneId());
        } else if (args.getGroupId() == null && args.getZoneId() == null && args.getLightAddress() != null) {
            target = new CalibrationByMacProvider(args.getLightAddress());
        } else {
            // Reached when none, two or all three values are set, such as both a group id and a
            // light address.
            throw new IllegalStateException("Either group id or light address should be provided.");
        }

        return target;
    }
}
