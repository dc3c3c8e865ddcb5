/*
 * Static Dagger provision helper that delegates view-model creation to
 * RemoveGatewayModule.provideViewModel and rejects a null result through checkNotNullFromProvides;
 * the class is abstract and holds no state.
 */
package app.gateway.decommission;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayViewModel;

public abstract class RemoveGatewayViewModelProvider implements dagger.internal.Factory {
    public static RemoveGatewayViewModel provideViewModel(RemoveGatewayModule removeGatewayModule, RemoveGatewayFragment removeGatewayFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (RemoveGatewayViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(removeGatewayModule.provideViewModel(removeGatewayFragment, injectedViewModelFactory));
    }
}
