/*
 * Static provision of AddLightsViewModel that delegates to
 * AddLightsModule.provideAddLightsViewModel with the fragment and the injected factory. Dagger's
 * checkNotNullFromProvides throws NullPointerException if the module returns null; otherwise the
 * same object is returned, cast to AddLightsViewModel.
 */
package app.deviceadd.lights;

import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsFragment;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class AddLightsViewModelFactory implements Factory {
    public static AddLightsViewModel provideAddLightsViewModel(AddLightsModule addLightsModule, AddLightsFragment addLightsFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (AddLightsViewModel) Preconditions.checkNotNullFromProvides(addLightsModule.provideAddLightsViewModel(addLightsFragment, injectedViewModelFactory));
    }
}
