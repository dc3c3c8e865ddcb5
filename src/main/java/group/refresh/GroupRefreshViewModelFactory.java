package group.refresh;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshFragment;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshModule;
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Provides {@link GroupRefreshViewModel} instances for dependency injection.
 * Delegates to {@link GroupRefreshModule} to resolve the concrete instance.
 *
 * @see GroupRefreshFragmentInjector
 */


public abstract class GroupRefreshViewModelFactory implements Factory {
    /**
     *  Build or obtain the viewmodel for this component
    */
    public static GroupRefreshViewModel provideGroupRefreshViewModel(GroupRefreshModule module, GroupRefreshFragment fragment, InjectedViewModelFactory factory) {
        // Construction is left to GroupRefreshModule.provideViewModel; its result passes through
        // Preconditions.checkNotNullFromProvides before the cast.
        return (GroupRefreshViewModel) Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, factory));
    }
}
