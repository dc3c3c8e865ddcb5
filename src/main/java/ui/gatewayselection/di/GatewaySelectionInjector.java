/*
 * Assigns the view model and the device-add args straight to the fragment's fields, replacing any
 * earlier values.
 */
package ui.gatewayselection.di;

import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionViewModel;

import app.device.DeviceAddArgs;

public abstract class GatewaySelectionInjector {
    /**
     * Inject ViewModel to the Fragment.
     */
    public static void injectViewModel(GatewaySelectionFragment gatewaySelectionFragment, GatewaySelectionViewModel viewModel) {
        // A plain field write with no null check, so a null view model is stored as is.
        gatewaySelectionFragment.viewModel = viewModel;
    }

    /**
     * Injects args to the Fragment.
     */
    public static void injectPresenter(GatewaySelectionFragment gatewaySelectionFragment, DeviceAddArgs args) {
        gatewaySelectionFragment.args = args;
    }
}
