/*
 * Members-injection helper that writes the given RemoveGatewayViewModel straight into the
 * fragment's viewModel field, with no null check, replacing any value already there.
 */
package app.gateway.decommission;

import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayViewModel;

public abstract class RemoveGatewayFragmentInjector {
    public static void injectViewModel(RemoveGatewayFragment removeGatewayFragment, RemoveGatewayViewModel removeGatewayViewModel) {
        removeGatewayFragment.viewModel = removeGatewayViewModel;
    }
}
