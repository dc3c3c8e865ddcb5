/*
 * Sets the fragment's viewModel field directly to a view model supplied by the caller, overwriting
 * any earlier value.
 */
package app.cloudsync;

import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragment;
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoViewModel;

public abstract class CloudSyncInfoFragmentInjector {
    public static void injectViewModel(CloudSyncInfoFragment instance, CloudSyncInfoViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
