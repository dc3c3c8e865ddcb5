/*
 * Supplies the add-sensor view model by forwarding the fragment and the injected view-model
 * factory to AddSensorModule.provideViewModel.
 */
package app.devices.sensors;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorModule;
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddSensorModule_ProvideViewModelFactory implements Factory {
  /**
   * Holds no state, since the caller passes the module in. A null result throws instead of being
   * returned.
   */
  public static AddSensorViewModel provideViewModel(AddSensorModule module, AddSensorFragment fragment,
                                                    InjectedViewModelFactory provider) {
    // The result goes through Preconditions.checkNotNullFromProvides before the cast.
    return (AddSensorViewModel)Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, provider));
  }
}
