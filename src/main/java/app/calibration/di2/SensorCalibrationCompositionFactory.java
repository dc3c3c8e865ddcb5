package app.calibration.di2;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import com.rensabex.talsania.ui.calibration.daylight.application.SensorCalibrationComposition;

public final class SensorCalibrationCompositionFactory implements dagger.internal.d_2 {
    private final li.a_2 compositionProvider;
    private final li.a_2 fragmentProvider;
    private final DaylightCalibrationModule module;

    /**
     * The third provider is stored as compositionProvider but supplies the
     * TalsaNiaRepository, not a composition.
     */
    public SensorCalibrationCompositionFactory(DaylightCalibrationModule daylightCalibrationModule, li.a_2 fragmentProvider, li.a_2 talsaNiaProvider) {
        this.module = daylightCalibrationModule;
        this.fragmentProvider = fragmentProvider;
        this.compositionProvider = talsaNiaProvider;
    }

    /**
     * Same parameter order as the constructor: module, fragment provider, then repository
     * provider.
     */
    public static SensorCalibrationCompositionFactory create(DaylightCalibrationModule daylightCalibrationModule, li.a_2 fragmentProvider, li.a_2 talsaNiaProvider) {
        return new SensorCalibrationCompositionFactory(daylightCalibrationModule, fragmentProvider, talsaNiaProvider);
    }

    public static SensorCalibrationComposition provideComposition(DaylightCalibrationModule daylightCalibrationModule, DaylightCalibrationFragment daylightCalibrationFragment, TalsaNiaRepository talsaNiaRepository) {
        return (SensorCalibrationComposition) dagger.internal.g_2.e(daylightCalibrationModule.provideSensorCalibrationComposition(daylightCalibrationFragment, talsaNiaRepository));
    }

    @Override
    public SensorCalibrationComposition get() {
        // Fragment first, then the repository from compositionProvider; each call makes the module
        // build a new composition.
        return provideComposition(this.module, (DaylightCalibrationFragment) this.fragmentProvider.get(), (TalsaNiaRepository) this.compositionProvider.get());
    }
}
