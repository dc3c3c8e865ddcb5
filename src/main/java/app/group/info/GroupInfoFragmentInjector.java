/*
 * Assigns a GroupInfoViewModel directly into a GroupInfoFragment's viewModel field after the
 * fragment is constructed.
 */
package app.group.info;

import com.rensabex.talsania.ui.group.info.GroupInfoFragment;
import com.rensabex.talsania.ui.group.info.GroupInfoViewModel;

public abstract class GroupInfoFragmentInjector {
  public static void injectViewModel(GroupInfoFragment fragment, GroupInfoViewModel viewModel) {
    fragment.viewModel = viewModel;
  }
}
