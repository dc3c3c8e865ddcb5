/*
 * Gets the LoadProjectsViewModel owned by an activity through the AndroidX ViewModelProvider and
 * the injected factory.
 */
package loadprojects;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity;
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LoadProjectsViewModelLoader {
    public final LoadProjectsViewModel provide(LoadProjectsActivity loadProjectsActivity, InjectedViewModelFactory injectedViewModelFactory) {
        Intrinsics.checkNotNullParameter(loadProjectsActivity, "activity");
        Intrinsics.checkNotNullParameter(injectedViewModelFactory, "injectionViewModelProvider");
        // The activity is the store owner, so one instance is shared for as long as that
        // activity's ViewModelStore holds it; the factory runs only when no instance is stored.
        return (LoadProjectsViewModel) new ViewModelProvider(loadProjectsActivity, injectedViewModelFactory.getViewModelFactory()).get(LoadProjectsViewModel.class);
    }
}
