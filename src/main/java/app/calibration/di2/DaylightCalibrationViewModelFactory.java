/*
 * Creates a new DaylightCalibrationViewModel on each get(). The view model is built from the
 * composition and the request args, and then three more dependencies are set on it through
 * ViewModelInjector. Those members arrive only after the constructor returns, so code inside the
 * constructor cannot rely on them.
 */
package app.calibration.di2;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.calibration.DaylightCalibrationArgs;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationViewModel;
import com.rensabex.talsania.ui.calibration.daylight.application.SensorCalibrationComposition;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaylightCalibrationViewModelFactory implements Factory {
    /**
     * Judging by the casts in get(), analyticsProvider supplies a NetworkStatusProvider,
     * storageProvider an AccountDeletionService and resultProvider an AccountErrorSink.
     */
    private final Provider analyticsProvider;
    private final Provider compositionProvider;
    private final Provider requestProvider;
    private final Provider resultProvider;
    private final Provider storageProvider;

    /**
     * The parameter order differs from the field declaration order. Callers pass the composition
     * and the request first, then the three providers in the order get() injects them.
     */
    public DaylightCalibrationViewModelFactory(Provider compositionProvider, Provider requestProvider, Provider analyticsProvider, Provider storageProvider, Provider resultProvider) {
        this.compositionProvider = compositionProvider;
        this.requestProvider = requestProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.resultProvider = resultProvider;
    }

    public static DaylightCalibrationViewModelFactory create(Provider compositionProvider, Provider requestProvider, Provider analyticsProvider, Provider storageProvider, Provider resultProvider) {
        return new DaylightCalibrationViewModelFactory(compositionProvider, requestProvider, analyticsProvider, storageProvider, resultProvider);
    }

    public static DaylightCalibrationViewModel provideViewModel(SensorCalibrationComposition sensorCalibrationComposition, DaylightCalibrationArgs daylightCalibrationArgs) {
        return new DaylightCalibrationViewModel(sensorCalibrationComposition, daylightCalibrationArgs);
    }

    @Override
    public DaylightCalibrationViewModel get() {
        DaylightCalibrationViewModel viewModel = provideViewModel((SensorCalibrationComposition) this.compositionProvider.get(), (DaylightCalibrationArgs) this.requestProvider.get());
        ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider) this.analyticsProvider.get());
        ViewModelInjector.injectStatus(viewModel, (AccountDeletionService) this.storageProvider.get());
        ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink) this.resultProvider.get());
        return viewModel;
    }
}
