/*
 * Asks an AddSolnoTixInfoViewModelProvider for a fragment's info view model and throws if that
 * call yields null, so the caller always gets a non-null result.
 */
package app.daylight;

import com.rensabex.talsania.ui.daylight.info.AddSolnoTixInfoFragment;
import com.rensabex.talsania.ui.daylight.info.SolnoTixInfoViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class AddSolnoTixInfoViewModelFactory implements Factory {
    public static SolnoTixInfoViewModel provideViewModel(AddSolnoTixInfoViewModelProvider module, AddSolnoTixInfoFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        return (SolnoTixInfoViewModel) Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, injectionViewModelProvider));
    }
}
