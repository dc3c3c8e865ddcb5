/*
 * Stores the given view model in a CloudSyncAllFragment's viewModel field with a single assignment
 * and no null check.
 */
package cloudsync.state;

import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllFragment;
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllViewModel;

public abstract class CloudSyncAllFragmentInjector {

    public static void injectViewModel(CloudSyncAllFragment injectee, CloudSyncAllViewModel viewModel) {
    injectee.viewModel = viewModel;
  }

}
