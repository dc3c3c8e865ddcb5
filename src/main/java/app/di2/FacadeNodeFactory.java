/*
 * Supplies the DecommissioningService for Dagger. get() fetches the repository facade and passes
 * it to the module's removal use case, which must not return null.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.DecommissioningService;
import javax.inject.Provider;

/**
 * Provides DecommissioningService via provideLightRemovalUseCase. Its only input is the
 * TalsaNia repository.
 */
public final class FacadeNodeFactory implements Factory<DecommissioningService> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> facadeProvider;

  public FacadeNodeFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    // Stores references only; creating this factory does not build the facade.
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public DecommissioningService get() {
    // Each get() makes one provider lookup and one module call, with no caching.
    return provideDecommissioningService(module, facadeProvider.get());
  }

  public static FacadeNodeFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    return new FacadeNodeFactory(module, facadeProvider);
  }

  public static DecommissioningService provideDecommissioningService(UseCaseModule module,
      TalsaNiaRepository facade) {
    // Throws NullPointerException when the use case method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideLightRemovalUseCase(facade));
  }
}
