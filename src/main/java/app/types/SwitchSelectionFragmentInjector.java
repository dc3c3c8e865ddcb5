/*
 * Sets a SwitchSelectionFragment's args and viewModel fields directly. Each method is a single
 * assignment with no null check, so whatever the caller passes is stored.
 */
package app.types;

import app.device.DeviceAddArgs;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionViewModel;

public abstract class SwitchSelectionFragmentInjector {

    public static void injectArgs(SwitchSelectionFragment injectee, DeviceAddArgs args) {
        injectee.args = args;
    }

    public static void injectViewModel(SwitchSelectionFragment injectee, SwitchSelectionViewModel viewModel) {
        injectee.viewModel = viewModel;
    }

}
