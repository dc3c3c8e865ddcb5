/*
 * Assigns an AddSensorViewModel directly into an AddSensorFragment's viewModel field after the
 * fragment is constructed.
 */
package app.devices.sensors;

import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorViewModel;

public abstract class AddSensorFragmentInjector {
  public static void injectViewModel(AddSensorFragment fragment, AddSensorViewModel viewModel) {
    fragment.viewModel = viewModel;
  }
}
