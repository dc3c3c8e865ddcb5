/*
 * Builds the daylight calibration screen's objects from its fragment. The request and the
 * composition both read the hosting activity's intent extras into DaylightCalibrationActivityArgs
 * and keep only the sensor id. Both therefore need the fragment to be attached to an activity when
 * they are called. The view model is fetched through a ViewModelProvider scoped to the fragment
 * rather than constructed here.
 */
package app.calibration.di2;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.calibration.DaylightCalibrationActivityArgs;
import app.calibration.DaylightCalibrationArgs;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationViewModel;
import com.rensabex.talsania.ui.calibration.daylight.application.SensorCalibrationComposition;

import kotlin.jvm.internal.Intrinsics;

public final class DaylightCalibrationModule {
    public final DaylightCalibrationArgs provideCalibrationRequest(DaylightCalibrationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        DaylightCalibrationActivityArgs.Companion companion = DaylightCalibrationActivityArgs.Companion;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // provider cannot run before attachment.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        DaylightCalibrationActivityArgs daylightCalibrationActivityArgsFromBundle = companion.fromBundle(IntentKt.requireExtras(intent));
        return new DaylightCalibrationArgs(daylightCalibrationActivityArgsFromBundle.getSensorId());
    }

    public final SensorCalibrationComposition provideSensorCalibrationComposition(DaylightCalibrationFragment fragment, TalsaNiaRepository talsaNia) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
        DaylightCalibrationActivityArgs.Companion companion = DaylightCalibrationActivityArgs.Companion;
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // This parses the extras the same way as provideCalibrationRequest. The composition pairs
        // the repository with that sensor id.
        DaylightCalibrationActivityArgs daylightCalibrationActivityArgsFromBundle = companion.fromBundle(IntentKt.requireExtras(intent));
        return new SensorCalibrationComposition(talsaNia, daylightCalibrationActivityArgsFromBundle.getSensorId());
    }

    public final DaylightCalibrationViewModel provideViewModel(DaylightCalibrationFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(injectionViewModelProvider, "injectionViewModelProvider");
        // Because the provider is keyed to the fragment, repeated calls for one fragment return
        // the same instance while its ViewModelStore lives. The injected factory only runs when no
        // instance exists yet.
        return (DaylightCalibrationViewModel) new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory()).get(DaylightCalibrationViewModel.class);
    }
}
