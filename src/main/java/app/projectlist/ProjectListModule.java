/*
 * Supplies a ProjectListViewModel by handing the fragment and the injected factory to
 * ProjectListViewModelProvider. A null result becomes an error instead of being passed on.
 */
package app.projectlist;

import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListFragment;
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProjectListModule implements Factory<ProjectListViewModel> {

    /**
     * Static, so it is called without any instance of this abstract class.
     */
    public static ProjectListViewModel provideViewModel(
            ProjectListViewModelProvider provider,
            ProjectListFragment fragment,
            InjectedViewModelFactory injectedViewModelFactory
    ) {
        // rejects a null result from the provider
        return Preconditions.checkNotNullFromProvides(provider.provideViewModel(fragment, injectedViewModelFactory));
    }
}
