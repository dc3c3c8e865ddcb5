package app.calibration.di2;

import app.calibration.DaylightCalibrationArgs;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;

/**
 * Factory that resolves the fragment and asks the module for the args.
 */
public final class CalibrationRequestFactory implements dagger.internal.d_2 {
    private final li.a_2 fragmentProvider;
    private final DaylightCalibrationModule module;

    public CalibrationRequestFactory(DaylightCalibrationModule module, li.a_2 provider) {
        this.module = module;
        this.fragmentProvider = provider;
    }

    public static CalibrationRequestFactory create(DaylightCalibrationModule daylightCalibrationModule, li.a_2 provider) {
        return new CalibrationRequestFactory(daylightCalibrationModule, provider);
    }

    public static DaylightCalibrationArgs provideCalibrationRequest(DaylightCalibrationModule daylightCalibrationModule, DaylightCalibrationFragment daylightCalibrationFragment) {
        return (DaylightCalibrationArgs) dagger.internal.g_2.e(daylightCalibrationModule.provideCalibrationRequest(daylightCalibrationFragment));
    }

    @Override
    public DaylightCalibrationArgs get() {
        // The fragment provider is read on every call, and the module builds new args each time,
        // so nothing is cached here.
        return provideCalibrationRequest(this.module, (DaylightCalibrationFragment) this.fragmentProvider.get());
    }
}
