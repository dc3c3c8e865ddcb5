package app.calibration.di2;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.calibration.DaylightCalibrationArgs;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationViewModel;
import com.rensabex.talsania.ui.calibration.daylight.application.SensorCalibrationComposition;

public final class DaylightCalibrationViewModelFactory implements dagger.internal.d_2 {
    private final li.a_2 analyticsProvider;
    private final li.a_2 compositionProvider;
    private final li.a_2 requestProvider;
    private final li.a_2 resultProvider;
    private final li.a_2 storageProvider;

    public DaylightCalibrationViewModelFactory(li.a_2 compositionProvider, li.a_2 requestProvider, li.a_2 analyticsProvider, li.a_2 storageProvider, li.a_2 resultProvider) {
        this.compositionProvider = compositionProvider;
        this.requestProvider = requestProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.resultProvider = resultProvider;
    }

    public static DaylightCalibrationViewModelFactory create(li.a_2 compositionProvider, li.a_2 requestProvider, li.a_2 analyticsProvider, li.a_2 storageProvider, li.a_2 resultProvider) {
        return new DaylightCalibrationViewModelFactory(compositionProvider, requestProvider, analyticsProvider, storageProvider, resultProvider);
    }

    /**
     * Builds the model with only composition and args; the members set in get() stay unset.
     */
    public static DaylightCalibrationViewModel provideViewModel(SensorCalibrationComposition sensorCalibrationComposition, DaylightCalibrationArgs daylightCalibrationArgs) {
        return new DaylightCalibrationViewModel(sensorCalibrationComposition, daylightCalibrationArgs);
    }

    @Override
    public DaylightCalibrationViewModel get() {
        DaylightCalibrationViewModel viewModel = provideViewModel((SensorCalibrationComposition) this.compositionProvider.get(), (DaylightCalibrationArgs) this.requestProvider.get());
        // analyticsProvider supplies the NetworkStatusProvider handed to injectEvents, whatever
        // the field name suggests.
        ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider) this.analyticsProvider.get());
        // storageProvider yields the AccountDeletionService; resultProvider below yields the
        // AccountErrorSink.
        ViewModelInjector.injectStatus(viewModel, (AccountDeletionService) this.storageProvider.get());
        ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink) this.resultProvider.get());
        return viewModel;
    }
}
