/*
 * Supplies the account-details screen's StringResourceProvider on demand: get() pulls the fragment
 * from its provider and hands it, with the stored module, to the static provideComposition, which
 * delegates to AccountDetailsModule.provideComposition and rejects a null result. The constructor
 * and create() only capture the module and the fragment provider, so nothing is resolved until
 * get() runs.
 */
package accountdetails;

import app.i18n.StringResourceProvider;

import com.rensabex.talsania.ui.accountdetails.AccountDetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountDetailsCompositionFactory implements Factory<StringResourceProvider> {
  private final AccountDetailsModule module;

  private final Provider<AccountDetailsFragment> fragmentProvider;

  public AccountDetailsCompositionFactory(AccountDetailsModule module,
      Provider<AccountDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StringResourceProvider get() {
    // The fragment provider is asked again on every get() call.
    return provideComposition(module, fragmentProvider.get());
  }

  public static AccountDetailsCompositionFactory create(AccountDetailsModule module,
      Provider<AccountDetailsFragment> fragmentProvider) {
    return new AccountDetailsCompositionFactory(module, fragmentProvider);
  }

  /**
   * Static entry that needs no factory instance; the module's result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static StringResourceProvider provideComposition(AccountDetailsModule instance,
      AccountDetailsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideComposition(fragment));
  }
}
