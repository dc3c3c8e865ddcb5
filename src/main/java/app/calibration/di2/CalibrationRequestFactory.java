/*
 * Supplies DaylightCalibrationArgs to the dependency graph. get() pulls the fragment from the
 * stored provider and passes it, with the module, to the static provideCalibrationRequest. That
 * method delegates to DaylightCalibrationModule and turns a null result into an error through
 * checkNotNullFromProvides.
 */
package app.calibration.di2;

import app.calibration.DaylightCalibrationArgs;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalibrationRequestFactory implements Factory {
    private final Provider fragmentProvider;
    private final DaylightCalibrationModule module;

    public CalibrationRequestFactory(DaylightCalibrationModule module, Provider provider) {
        this.module = module;
        this.fragmentProvider = provider;
    }

    public static CalibrationRequestFactory create(DaylightCalibrationModule daylightCalibrationModule, Provider provider) {
        return new CalibrationRequestFactory(daylightCalibrationModule, provider);
    }

    public static DaylightCalibrationArgs provideCalibrationRequest(DaylightCalibrationModule daylightCalibrationModule, DaylightCalibrationFragment daylightCalibrationFragment) {
        return (DaylightCalibrationArgs) Preconditions.checkNotNullFromProvides(daylightCalibrationModule.provideCalibrationRequest(daylightCalibrationFragment));
    }

    @Override
    public DaylightCalibrationArgs get() {
        // The fragment is fetched again on every call, so each get() rereads the activity's intent
        // through the module.
        return provideCalibrationRequest(this.module, (DaylightCalibrationFragment) this.fragmentProvider.get());
    }
}
