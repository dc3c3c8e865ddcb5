/*
 * Hands the add-devices fragment its view model by assigning it straight to the fragment's
 * viewModel field.
 */
package app.daylight2;

import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesFragment;
import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesViewModel;

public abstract class AddSolnoTixDevicesMembersInjector {
    public static void injectViewModel(AddSolnoTixDevicesFragment instance, AddSolnoTixDevicesViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
