/*
 * Supplies a Refresher for Dagger by passing the repository facade and a ConfigurationManager to
 * the module's provideLogoutUseCase.
 */
package app.di2;

import app.i18n.ConfigurationManager;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.Refresher;
import javax.inject.Provider;

public final class FacadeStoreFactory implements Factory<Refresher> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> facadeProvider;

  /**
   * ConfigurationManager is also an input of FacadeSessionFactory.
   */
  private final Provider<ConfigurationManager> queryProvider;

  public FacadeStoreFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<ConfigurationManager> queryProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public Refresher get() {
    // Both providers are read on each call, the facade first; no instance is kept between calls.
    return provideRefresher(module, facadeProvider.get(), queryProvider.get());
  }

  public static FacadeStoreFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<ConfigurationManager> queryProvider) {
    return new FacadeStoreFactory(module, facadeProvider, queryProvider);
  }

  public static Refresher provideRefresher(UseCaseModule module, TalsaNiaRepository facade,
      ConfigurationManager query) {
    // Throws NullPointerException if the logout use case method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideLogoutUseCase(facade, query));
  }
}
