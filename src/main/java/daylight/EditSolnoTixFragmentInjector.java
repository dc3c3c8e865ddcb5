/*
 * Stores the given view model in an EditSolnoTixFragment's viewModel field with one assignment and
 * no null check.
 */
package daylight;

import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixFragment;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixViewModel;

public abstract class EditSolnoTixFragmentInjector {

    public static void injectViewModel(EditSolnoTixFragment injectee, EditSolnoTixViewModel viewModel) {
    injectee.viewModel = viewModel;
  }

}
