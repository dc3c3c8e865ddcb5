/*
 * Obtains the backup-settings view model for a fragment through Android's ViewModelProvider, using
 * the factory supplied by InjectedViewModelFactory.
 */
package app.settings.backup;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.settings.projectbackup.ProjectBackupSettingsFragment;
import com.rensabex.talsania.ui.settings.projectbackup.ProjectBackupSettingsViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectBackupViewModelProvider {

    public final ProjectBackupSettingsViewModel createViewModel(
            ProjectBackupSettingsFragment projectBackupSettingsFragment, 
            InjectedViewModelFactory injectedViewModelFactory) {
        Intrinsics.checkNotNullParameter(projectBackupSettingsFragment, "fragment");
        Intrinsics.checkNotNullParameter(injectedViewModelFactory, "provider");
        
        // Scoped to the fragment's ViewModelStore, so repeated calls while that store lives return
        // the same instance. The factory is used only when no instance exists yet.
        return (ProjectBackupSettingsViewModel) new ViewModelProvider(
                projectBackupSettingsFragment, injectedViewModelFactory.getViewModelFactory())
                .get(ProjectBackupSettingsViewModel.class);
    }
}
