package group.refresh;

import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshFragment;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshViewModel;

/**
 * Field injector for {@link GroupRefreshFragment}.
 * Assigns a {@link GroupRefreshViewModel} instance to the {@code viewModel} field.
 *
 * @see GroupRefreshViewModelFactory
 */


public abstract class GroupRefreshFragmentInjector {
    public static void injectGroupRefreshViewModel(GroupRefreshFragment fragment, GroupRefreshViewModel viewModel) {
        // This is a plain field write with no null check. It replaces whatever view model the
        // fragment held.
        fragment.viewModel = viewModel;
    }
}
