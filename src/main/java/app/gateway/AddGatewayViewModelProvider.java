/*
 * Static provider method that gets the fragment-scoped view model from the module and throws if
 * the module returns null, because Dagger bindings must be non-null.
 */
package app.gateway;

import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddGatewayViewModelProvider implements Factory {
    public static AddGatewayViewModel provideViewModel(AddGatewayModule instance, AddGatewayFragment fragment, InjectedViewModelFactory provider) {
        return (AddGatewayViewModel) Preconditions.checkNotNullFromProvides(instance.provideAddGatewayViewModel(fragment, provider));
    }
}
