/*
 * Turns the repository facade into a ScreenDataSource each time get() runs. The static method does
 * the same and can be called directly by anyone who already holds a facade.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import app.ui.dashboard.ScreenDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ScreenDataSource from provideRemoveProjectUseCase. Its only input is the TalsaNia
 * repository.
 */
public final class FacadeEntityFactory implements Factory<ScreenDataSource> {
  private final UseCaseModule module;

  /**
   * Resolved only inside get(), never in the constructor.
   */
  private final Provider<TalsaNiaRepository> facadeProvider;

  public FacadeEntityFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public ScreenDataSource get() {
    // No result is cached; each get() calls the module again.
    return provideScreenDataSource(module, facadeProvider.get());
  }

  public static FacadeEntityFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    return new FacadeEntityFactory(module, facadeProvider);
  }

  public static ScreenDataSource provideScreenDataSource(UseCaseModule module,
      TalsaNiaRepository facade) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRemoveProjectUseCase(facade));
  }
}
