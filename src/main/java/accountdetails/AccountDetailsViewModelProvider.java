/*
 * Exposes the module's view-model lookup as a static call that fails if the module returns null;
 * being abstract, the class offers nothing but this static method.
 */
package accountdetails;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.accountdetails.AccountDetailsFragment;
import com.rensabex.talsania.ui.accountdetails.AccountDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountDetailsViewModelProvider implements Factory<AccountDetailsViewModel> {
  public static AccountDetailsViewModel provideViewModel(AccountDetailsModule module,
      AccountDetailsFragment fragment, InjectedViewModelFactory provider) {
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, provider));
  }
}
