/*
 * Static provider that gets the fragment-scoped view model from the module and throws
 * NullPointerException through Dagger's Preconditions if the module returns null.
 */
package ui.gatewayselection.di;

import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class GatewaySelectionViewModelProvider implements Factory {

    public static GatewaySelectionViewModel provideViewModel(GatewaySelectionModule instance,
                                                             GatewaySelectionFragment fragment,
                                                             InjectedViewModelFactory viewModelFactory) {
        // Passes the injected factory through, so which view model comes back follows the module's
        // fragment-scoped lookup.
        return (GatewaySelectionViewModel) Preconditions.checkNotNull(instance.provideViewModel(fragment, viewModelFactory));
    }
}
