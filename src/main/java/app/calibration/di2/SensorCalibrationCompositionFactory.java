/*
 * Supplies a SensorCalibrationComposition. get() fetches the fragment and the TalsaNiaRepository
 * from their providers and hands both, with the module, to the static provideComposition. That
 * method delegates to DaylightCalibrationModule.provideSensorCalibrationComposition and rejects a
 * null result through checkNotNullFromProvides. Each call yields a new composition, because the
 * module constructs one every time.
 */
package app.calibration.di2;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import com.rensabex.talsania.ui.calibration.daylight.application.SensorCalibrationComposition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SensorCalibrationCompositionFactory implements Factory {
    private final Provider compositionProvider;
    private final Provider fragmentProvider;
    private final DaylightCalibrationModule module;

    /**
     * The third provider is stored as compositionProvider but supplies the
     * TalsaNiaRepository, not a composition.
     */
    public SensorCalibrationCompositionFactory(DaylightCalibrationModule daylightCalibrationModule, Provider fragmentProvider, Provider talsaNiaProvider) {
        this.module = daylightCalibrationModule;
        this.fragmentProvider = fragmentProvider;
        this.compositionProvider = talsaNiaProvider;
    }

    public static SensorCalibrationCompositionFactory create(DaylightCalibrationModule daylightCalibrationModule, Provider fragmentProvider, Provider talsaNiaProvider) {
        return new SensorCalibrationCompositionFactory(daylightCalibrationModule, fragmentProvider, talsaNiaProvider);
    }

    public static SensorCalibrationComposition provideComposition(DaylightCalibrationModule daylightCalibrationModule, DaylightCalibrationFragment daylightCalibrationFragment, TalsaNiaRepository talsaNiaRepository) {
        return (SensorCalibrationComposition) Preconditions.checkNotNullFromProvides(daylightCalibrationModule.provideSensorCalibrationComposition(daylightCalibrationFragment, talsaNiaRepository));
    }

    @Override
    public SensorCalibrationComposition get() {
        // Both providers are read on every call. The module then rereads the activity's intent
        // extras for the sensor id, so the fragment must be attached at this point.
        return provideComposition(this.module, (DaylightCalibrationFragment) this.fragmentProvider.get(), (TalsaNiaRepository) this.compositionProvider.get());
    }
}
