/*
 * Supplies the add-devices screen's dependencies. It builds a composition bound to the sensor id
 * taken from the args and gets the view model from a ViewModelProvider scoped to the fragment. It
 * also builds a LightIdentification through FamilyIdentificationFactory. Each method rejects null
 * arguments before building anything, and the factories in this package call these methods.
 */
package app.daylight2;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesFragment;
import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesViewModel;
import com.rensabex.talsania.ui.daylight.setup.SensorAddSolnoTixDevicesComposition;

import app.identification.FamilyIdentificationFactory;
import app.identification.LightIdentification;

import app.di.InjectedViewModelFactory;

import app.di2.DispatcherSourceSet;

import kotlin.jvm.internal.Intrinsics;

import app.repository2.TalsaNiaRepository;

import solnotix.AddSolnoTixArgs;

public final class AddSolnoTixDevicesModule {
    public final AddSolnoTixDevicesComposition provideComposition(AddSolnoTixArgs args, TalsaNiaRepository talsaNia) {
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
        // Only the sensor id is read from args, and a new composition is built on every call.
        return new SensorAddSolnoTixDevicesComposition(talsaNia, args.getSensorId());
    }

    public final AddSolnoTixDevicesViewModel provideViewModel(AddSolnoTixDevicesFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(injectionViewModelProvider, "injectionViewModelProvider");
        // Because the provider is scoped to the fragment, repeated calls for the same fragment
        // return the same view model instance rather than building a new one.
        return (AddSolnoTixDevicesViewModel) new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory()).get(AddSolnoTixDevicesViewModel.class);
    }

    public final LightIdentification provideSensorRepository(TalsaNiaRepository sdk, DispatcherSourceSet dispatchers) {
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        return FamilyIdentificationFactory.create(sdk, dispatchers, true);
    }
}
