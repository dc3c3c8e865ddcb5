/*
 * Looks up the SolnoTixInfoViewModel scoped to the given fragment, creating it with the injected
 * factory when the fragment has none yet.
 */
package app.daylight;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.daylight.info.AddSolnoTixInfoFragment;
import com.rensabex.talsania.ui.daylight.info.SolnoTixInfoViewModel;

import app.di.InjectedViewModelFactory;

public final class AddSolnoTixInfoViewModelProvider {
    public final SolnoTixInfoViewModel provideViewModel(AddSolnoTixInfoFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory());
        // ViewModelProvider keeps one instance per class in the fragment's store, so repeated
        // calls for the same fragment return the same view model.
        return (SolnoTixInfoViewModel) viewModelProvider.get(SolnoTixInfoViewModel.class);
    }
}
