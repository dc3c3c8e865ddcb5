/*
 * Supplies the group info view model by passing the fragment and the injected view-model factory
 * to GroupInfoModule.provideViewModel.
 */
package app.group.info;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.group.info.GroupInfoFragment;
import com.rensabex.talsania.ui.group.info.GroupInfoModule;
import com.rensabex.talsania.ui.group.info.GroupInfoViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GroupInfoModule_ProvideViewModelFactory implements Factory {
  /**
   * Holds no state, since the caller passes the module in. A null from the module throws rather
   * than being returned.
   */
  public static GroupInfoViewModel provideViewModel(GroupInfoModule module, GroupInfoFragment fragment,
                                                    InjectedViewModelFactory provider) {
    // The result goes through Preconditions.checkNotNullFromProvides before the cast.
    return (GroupInfoViewModel)Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, provider));
  }
}
