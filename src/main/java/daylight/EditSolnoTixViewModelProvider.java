/*
 * Static entry point that asks EditSolnoTixProviders for the fragment's view model, passing the
 * fragment and the injected factory through unchanged. Preconditions turns a null result into a
 * NullPointerException, so callers never receive a null view model.
 */
package daylight;

import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixFragment;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixProviders;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class EditSolnoTixViewModelProvider implements Factory<EditSolnoTixViewModel> {

    public static EditSolnoTixViewModel provideViewModel(EditSolnoTixProviders instance,
                                                             EditSolnoTixFragment input,
                                                             InjectedViewModelFactory provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(input, provider));
  }

}
