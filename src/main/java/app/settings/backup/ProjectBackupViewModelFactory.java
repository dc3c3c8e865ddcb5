/*
 * Static provides method. It asks ProjectBackupViewModelProvider for the backup-settings view
 * model bound to a fragment and passes the result through checkNotNullFromProvides, which throws
 * if it is null.
 */
package app.settings.backup;

import com.rensabex.talsania.ui.settings.projectbackup.ProjectBackupSettingsFragment;
import com.rensabex.talsania.ui.settings.projectbackup.ProjectBackupSettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class ProjectBackupViewModelFactory implements Factory {

    public static ProjectBackupSettingsViewModel provideViewModel(ProjectBackupViewModelProvider projectBackupViewModelProvider, ProjectBackupSettingsFragment projectBackupSettingsFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // The cast only restates the type that createViewModel already returns.
        return (ProjectBackupSettingsViewModel) Preconditions.checkNotNullFromProvides(projectBackupViewModelProvider.createViewModel(projectBackupSettingsFragment, injectedViewModelFactory));
    }
}
