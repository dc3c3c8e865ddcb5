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

import yi.k_2;

public final class DaylightCalibrationModule {
    /**
     * Builds the args from the sensor id in the intent extras reached through w1().
     */
    public final DaylightCalibrationArgs provideCalibrationRequest(DaylightCalibrationFragment fragment) {
        k_2.g(fragment, "fragment");
        DaylightCalibrationActivityArgs.Companion companion = DaylightCalibrationActivityArgs.Companion;
        Intent intent = fragment.w1().getIntent();
        k_2.f(intent, "getIntent(...)");
        DaylightCalibrationActivityArgs daylightCalibrationActivityArgsFromBundle = companion.fromBundle(IntentKt.requireExtras(intent));
        return new DaylightCalibrationArgs(daylightCalibrationActivityArgsFromBundle.getSensorId());
    }

    /**
     * Parses the same intent again instead of reusing the args from provideCalibrationRequest;
     * both read the same sensor id.
     */
    public final SensorCalibrationComposition provideSensorCalibrationComposition(DaylightCalibrationFragment fragment, TalsaNiaRepository talsaNia) {
        k_2.g(fragment, "fragment");
        k_2.g(talsaNia, "talsaNia");
        DaylightCalibrationActivityArgs.Companion companion = DaylightCalibrationActivityArgs.Companion;
        Intent intent = fragment.w1().getIntent();
        k_2.f(intent, "getIntent(...)");
        DaylightCalibrationActivityArgs daylightCalibrationActivityArgsFromBundle = companion.fromBundle(IntentKt.requireExtras(intent));
        return new SensorCalibrationComposition(talsaNia, daylightCalibrationActivityArgsFromBundle.getSensorId());
    }

    public final DaylightCalibrationViewModel provideViewModel(DaylightCalibrationFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        k_2.g(fragment, "fragment");
        k_2.g(injectionViewModelProvider, "injectionViewModelProvider");
        // ViewModelProvider keeps one instance per fragment store, so repeated calls return the
        // same view model.
        return (DaylightCalibrationViewModel) new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory()).get(DaylightCalibrationViewModel.class);
    }
}
