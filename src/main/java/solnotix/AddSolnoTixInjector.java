/*
 * Member-injection helper that writes the shared view model into the activity's viewModel field.
 */
package solnotix;

import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity;
import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;

public abstract class AddSolnoTixInjector {
    /**
     * Inject dependency [viewModel] into [activity].
     */
    public static void injectViewModel(AddSolnoTixActivity activity, AddSolnoTixSharedViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
