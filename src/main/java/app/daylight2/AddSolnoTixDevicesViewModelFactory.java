/*
 * Obtains the add-devices view model through the module's provideViewModel, and Dagger's provides
 * check throws on a null result so callers never receive null.
 */
package app.daylight2;

import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesFragment;
import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class AddSolnoTixDevicesViewModelFactory implements Factory {
    public static AddSolnoTixDevicesViewModel provideViewModel(AddSolnoTixDevicesModule module, AddSolnoTixDevicesFragment fragment, InjectedViewModelFactory factory) {
        return (AddSolnoTixDevicesViewModel) Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, factory));
    }
}
