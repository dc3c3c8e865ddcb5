/*
 * Member-injection helper that assigns the given view model straight to the fragment's viewModel
 * field. It does no null check, so a null argument leaves the field null.
 */
package app.settings.backup;

import com.rensabex.talsania.ui.settings.projectbackup.ProjectBackupSettingsFragment;
import com.rensabex.talsania.ui.settings.projectbackup.ProjectBackupSettingsViewModel;

public abstract class ProjectBackupFragmentInjector {

    public static void injectViewModel(ProjectBackupSettingsFragment projectBackupSettingsFragment,
            ProjectBackupSettingsViewModel projectBackupSettingsViewModel) {
        projectBackupSettingsFragment.viewModel = projectBackupSettingsViewModel;
    }
}
