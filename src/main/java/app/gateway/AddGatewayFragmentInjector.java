/*
 * Member injection for the gateway-adding fragment: writes the given view model straight into the
 * fragment's viewModel field.
 */
package app.gateway;

import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayViewModel;

public abstract class AddGatewayFragmentInjector {
  public static void injectViewModel(AddGatewayFragment instance, AddGatewayViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
