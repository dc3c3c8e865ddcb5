/*
 * Supplies the LoginService for Dagger. get() resolves the repository facade, a
 * ConfigurationManager and a Refresher, then passes all three to the module's provideLoginUseCase.
 */
package app.di2;

import app.i18n.ConfigurationManager;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.LoginService;
import repository.Refresher;
import javax.inject.Provider;

public final class FacadeSessionFactory implements Factory<LoginService> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> facadeProvider;

  private final Provider<ConfigurationManager> queryProvider;

  /**
   * Refresher is the type FacadeStoreFactory produces from the logout use case, so this login
   * factory depends on that output type.
   */
  private final Provider<Refresher> storeProvider;

  public FacadeSessionFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<ConfigurationManager> queryProvider, Provider<Refresher> storeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.queryProvider = queryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LoginService get() {
    // Arguments are evaluated left to right: the facade is resolved first, then the configuration
    // manager, then the refresher.
    return provideLoginService(module, facadeProvider.get(), queryProvider.get(), storeProvider.get());
  }

  public static FacadeSessionFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<ConfigurationManager> queryProvider, Provider<Refresher> storeProvider) {
    return new FacadeSessionFactory(module, facadeProvider, queryProvider, storeProvider);
  }

  public static LoginService provideLoginService(UseCaseModule module,
      TalsaNiaRepository facade, ConfigurationManager query, Refresher store) {
    // A null LoginService from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLoginUseCase(facade, query, store));
  }
}
