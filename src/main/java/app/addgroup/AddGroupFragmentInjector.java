/*
 * Assigns an AddGroupViewModel to an AddGroupFragment's viewModel field by writing the field
 * directly, with no null check.
 */
package app.addgroup;

import com.rensabex.talsania.ui.group.add.AddGroupFragment;
import com.rensabex.talsania.ui.group.add.AddGroupViewModel;

public abstract class AddGroupFragmentInjector {
    public static void injectViewModel(AddGroupFragment instance, AddGroupViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
