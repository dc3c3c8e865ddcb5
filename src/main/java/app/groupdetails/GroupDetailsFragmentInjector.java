/*
 * Member-injection helper that writes the provided GroupDetailsViewModel straight into the
 * fragment's viewModel field, overwriting any earlier value.
 */
package app.groupdetails;

import com.rensabex.talsania.ui.group.details.GroupDetailsFragment;
import com.rensabex.talsania.ui.group.details.GroupDetailsViewModel;

public abstract class GroupDetailsFragmentInjector {
    public static void injectViewModel(GroupDetailsFragment groupDetailsFragment, GroupDetailsViewModel groupDetailsViewModel) {
        groupDetailsFragment.viewModel = groupDetailsViewModel;
    }
}
