/*
 * Obtains the ProjectListViewModel through an androidx ViewModelProvider scoped to the fragment,
 * using the factory held by InjectedViewModelFactory.
 */
package app.projectlist;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListFragment;
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectListViewModelProvider {

    public final ProjectListViewModel provideViewModel(ProjectListFragment fragment,
                                                       InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Lookup is keyed by class within the fragment's ViewModelStore, so a second call for the
        // same fragment returns the instance created the first time and does not ask the factory
        // again.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, provider.getViewModelFactory());
        return (ProjectListViewModel) viewModelProvider.get(ProjectListViewModel.class);
    }
}
