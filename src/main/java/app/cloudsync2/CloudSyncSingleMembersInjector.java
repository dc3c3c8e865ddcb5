/*
 * Hands a fragment its view model by assigning it straight to the fragment's viewModel field.
 */
package app.cloudsync2;

import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleFragment;
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleViewModel;

public abstract class CloudSyncSingleMembersInjector {
    public static void injectViewModel(CloudSyncSingleFragment instance, CloudSyncSingleViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
