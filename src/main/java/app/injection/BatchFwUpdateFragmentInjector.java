/*
 * Performs the member-injection step for the batch firmware update fragment. It assigns the given
 * view model to the fragment's viewModel field with no checks, so a null argument is stored as is.
 */
package app.injection;

import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateViewModel;

public abstract class BatchFwUpdateFragmentInjector {
    public static void injectViewModel(GatewayBatchLocalFwUpdateFragment gatewayBatchLocalFwUpdateFragment, GatewayBatchLocalFwUpdateViewModel gatewayBatchLocalFwUpdateViewModel) {
        gatewayBatchLocalFwUpdateFragment.viewModel = gatewayBatchLocalFwUpdateViewModel;
    }
}
