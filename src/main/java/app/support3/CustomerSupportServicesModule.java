/*
 * Provides the customer support services view model from a ViewModelProvider scoped to the
 * fragment, using the factory from InjectedViewModelFactory, so the same instance survives
 * configuration changes.
 */
package app.support3;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.reportproblem.customersupport.services.CustomerSupportServicesFragment;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerSupportServicesModule {

  public final CustomerSupportServicesViewModel provideViewModel(CustomerSupportServicesFragment fragment, InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    return (CustomerSupportServicesViewModel)(new ViewModelProvider(fragment, provider.getViewModelFactory())).get(CustomerSupportServicesViewModel.class);
  }

}
