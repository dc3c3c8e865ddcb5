package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repository2.TalsaNiaRepository;
import javax.inject.Provider;
import repository.ProjectDeleter;

/**
 * Produces a ProjectDeleter from UseCaseModule.provideLightRemovalWarningCheckUseCase. The
 * TalsaNiaRepository is resolved on every get().
 */
public final class ConfigFactory implements Factory<ProjectDeleter> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> clockProvider;

  public ConfigFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public ProjectDeleter get() {
    return provideConfig(module, clockProvider.get());
  }

  public static ConfigFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> clockProvider) {
    return new ConfigFactory(module, clockProvider);
  }

  /**
   * Static so a caller with a TalsaNiaRepository in hand can bypass the factory.
   */
  public static ProjectDeleter provideConfig(UseCaseModule instance,
      TalsaNiaRepository repositoryValue) {
    return Preconditions.checkNotNullFromProvides(instance.provideLightRemovalWarningCheckUseCase(repositoryValue));
  }
}
