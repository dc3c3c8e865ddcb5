/*
 * Sets the fragment's viewModel field directly to the given instance, replacing whatever it held;
 * nothing is checked for null.
 */
package accountdetails;

import com.rensabex.talsania.ui.accountdetails.AccountDetailsFragment;
import com.rensabex.talsania.ui.accountdetails.AccountDetailsViewModel;

public abstract class AccountDetailsMembersInjector {
  public static void injectViewModel(AccountDetailsFragment accountDetailsFragment,
      AccountDetailsViewModel viewModel) {
    accountDetailsFragment.viewModel = viewModel;
  }
}
