package group.refresh;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshFragment;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshModule;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshViewModel;

import dagger.internal.g_2;

/**
 * Provides {@link GroupRefreshViewModel} instances for dependency injection.
 * Delegates to {@link GroupRefreshModule} to resolve the concrete instance.
 *
 * @see GroupRefreshFragmentInjector
 */


public abstract class GroupRefreshViewModelFactory implements dagger.internal.d_2 {
    /**
     *  Build or obtain the viewmodel for this component
    */
    public static GroupRefreshViewModel provideGroupRefreshViewModel(GroupRefreshModule module, GroupRefreshFragment fragment, InjectedViewModelFactory factory) {
        // Construction is left to GroupRefreshModule.provideViewModel; its result passes through
        // g_2.e before the cast.
        return (GroupRefreshViewModel) g_2.e(module.provideViewModel(fragment, factory));
    }
}
