/*
 * Writes the given view model straight into the fragment's viewModel field, overwriting any
 * earlier value without a null check.
 */
package addswitch;

import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchFragment;
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel;

public abstract class AddSwitchMembersInjector {
  public static void injectViewModel(AddSwitchFragment addSwitchFragment,
      AddSwitchViewModel viewModel) {
    addSwitchFragment.viewModel = viewModel;
  }
}
