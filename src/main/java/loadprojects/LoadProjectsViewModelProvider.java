/*
 * Dagger provision helper that forwards to LoadProjectsViewModelLoader.provide and fails if it
 * returns null.
 */
package loadprojects;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity;
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LoadProjectsViewModelProvider implements Factory {
    public static LoadProjectsViewModel provideViewModel(LoadProjectsViewModelLoader loadProjectsViewModelLoader, LoadProjectsActivity loadProjectsActivity, InjectedViewModelFactory injectedViewModelFactory) {
        // The non-null check is what lets the activity's field be injected without a null case.
        return (LoadProjectsViewModel) Preconditions.checkNotNullFromProvides(loadProjectsViewModelLoader.provide(loadProjectsActivity, injectedViewModelFactory));
    }
}
