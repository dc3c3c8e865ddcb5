/*
 * Member-injection helper that sets the activity's viewModel field to the given instance,
 * replacing whatever was there.
 */
package loadprojects;

import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity;
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsViewModel;

public abstract class LoadProjectsInjector {
    public static void injectViewModel(LoadProjectsActivity loadProjectsActivity, LoadProjectsViewModel loadProjectsViewModel) {
        loadProjectsActivity.viewModel = loadProjectsViewModel;
    }
}
