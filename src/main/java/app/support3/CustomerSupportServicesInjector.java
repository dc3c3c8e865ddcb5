/*
 * Member injection for the customer support services fragment: writes the given view model into
 * its viewModel field.
 */
package app.support3;

import com.rensabex.talsania.ui.reportproblem.customersupport.services.CustomerSupportServicesFragment;

public abstract class CustomerSupportServicesInjector {

  public static void injectViewModel(
      CustomerSupportServicesFragment instance, CustomerSupportServicesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
