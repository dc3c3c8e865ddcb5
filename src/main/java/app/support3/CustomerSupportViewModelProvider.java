/*
 * Static provider method that asks the module for the fragment-scoped view model and throws if the
 * module returns null, because Dagger bindings must be non-null.
 */
package app.support3;

import com.rensabex.talsania.ui.reportproblem.customersupport.services.CustomerSupportServicesFragment;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CustomerSupportViewModelProvider implements Factory {

  public static CustomerSupportServicesViewModel provideViewModel(
      CustomerSupportServicesModule instance,
      CustomerSupportServicesFragment fragment,
      InjectedViewModelFactory provider) {
    return (CustomerSupportServicesViewModel) Preconditions.checkNotNullFromProvides(instance.provideViewModel(fragment, provider));
  }
}
