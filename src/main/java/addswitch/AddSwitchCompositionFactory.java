/*
 * Supplies the AddSwitchComposition on demand: get() resolves the fragment and repository from
 * their providers and passes both, with the stored module, to the static provideComposition. That
 * method delegates to AddSwitchModule.provideComposition and rejects a null result.
 */
package addswitch;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSwitchCompositionFactory implements Factory<AddSwitchComposition> {
  private final AddSwitchModule module;

  private final Provider<AddSwitchFragment> fragmentProvider;

  private final Provider<TalsaNiaRepository> sdkProvider;

  public AddSwitchCompositionFactory(AddSwitchModule module,
      Provider<AddSwitchFragment> fragmentProvider, Provider<TalsaNiaRepository> sdkProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AddSwitchComposition get() {
    // Both providers are read on every call, fragment before repository. The module then picks a
    // group or zone composition from the fragment's arguments and throws IllegalStateException
    // when neither id or both ids are set.
    return provideComposition(module, fragmentProvider.get(), sdkProvider.get());
  }

  public static AddSwitchCompositionFactory create(AddSwitchModule module,
      Provider<AddSwitchFragment> fragmentProvider, Provider<TalsaNiaRepository> sdkProvider) {
    return new AddSwitchCompositionFactory(module, fragmentProvider, sdkProvider);
  }

  /**
   * Static entry that takes the fragment and repository directly; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AddSwitchComposition provideComposition(AddSwitchModule instance,
      AddSwitchFragment fragment, TalsaNiaRepository sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideComposition(fragment, sdk));
  }
}
