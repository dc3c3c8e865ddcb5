/*
 * Supplies AddSwitchArgs for the add-switch screen: get() fetches the fragment and routes it, with
 * the stored module, through the static provideArgs, which calls AddSwitchModule.provideArgs and
 * refuses a null result. That module calls requireActivity and requireArguments, so get() throws
 * unless the fragment is attached and has arguments.
 */
package addswitch;

import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSwitchArgsFactory implements Factory<AddSwitchArgs> {
  private final AddSwitchModule module;

  private final Provider<AddSwitchFragment> fragmentProvider;

  public AddSwitchArgsFactory(AddSwitchModule module,
      Provider<AddSwitchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AddSwitchArgs get() {
    return provideArgs(module, fragmentProvider.get());
  }

  public static AddSwitchArgsFactory create(AddSwitchModule module,
      Provider<AddSwitchFragment> fragmentProvider) {
    return new AddSwitchArgsFactory(module, fragmentProvider);
  }

  /**
   * Static entry that skips the provider; the module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static AddSwitchArgs provideArgs(AddSwitchModule instance, AddSwitchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
