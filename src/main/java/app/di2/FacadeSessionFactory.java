package app.di2;

import app.i18n.ConfigurationManager;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.LoginService;
import repository.Refresher;

/**
 * Provides a LoginService by passing the repository, ConfigurationManager and Refresher to
 * UseCaseModule.provideLoginUseCase.
 */
public final class FacadeSessionFactory implements Factory<LoginService> {
  private final UseCaseModule module;

  private final li.a_2<TalsaNiaRepository> facadeProvider;

  private final li.a_2<ConfigurationManager> queryProvider;

  private final li.a_2<Refresher> storeProvider;

  public FacadeSessionFactory(UseCaseModule module,
      li.a_2<TalsaNiaRepository> facadeProvider,
      li.a_2<ConfigurationManager> queryProvider, li.a_2<Refresher> storeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.queryProvider = queryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LoginService get() {
    // Arguments follow provideLoginService's order: repository, then ConfigurationManager, then
    // Refresher. All three providers are read on every call.
    return provideLoginService(module, facadeProvider.get(), queryProvider.get(), storeProvider.get());
  }

  public static FacadeSessionFactory create(UseCaseModule module,
      li.a_2<TalsaNiaRepository> facadeProvider,
      li.a_2<ConfigurationManager> queryProvider, li.a_2<Refresher> storeProvider) {
    return new FacadeSessionFactory(module, facadeProvider, queryProvider, storeProvider);
  }

  public static LoginService provideLoginService(UseCaseModule module,
      TalsaNiaRepository facade, ConfigurationManager query, Refresher store) {
    return Preconditions.e(module.provideLoginUseCase(facade, query, store));
  }
}
