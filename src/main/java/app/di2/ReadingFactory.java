package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repository2.TalsaNiaRepository;
import javax.inject.Provider;
import repository.DeviceFetcher;

/**
 * Builds a DeviceFetcher via UseCaseModule.provideGroupRemovalWarningCheckUseCase. The
 * TalsaNiaRepository is resolved anew on every get().
 */
public final class ReadingFactory implements Factory<DeviceFetcher> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> requestProvider;

  public ReadingFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public DeviceFetcher get() {
    return provideReading(module, requestProvider.get());
  }

  public static ReadingFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> requestProvider) {
    return new ReadingFactory(module, requestProvider);
  }

  /**
   * Static so a caller holding a TalsaNiaRepository can skip the factory entirely.
   */
  public static DeviceFetcher provideReading(UseCaseModule instance,
      TalsaNiaRepository repositoryValue) {
    return Preconditions.checkNotNullFromProvides(instance.provideGroupRemovalWarningCheckUseCase(repositoryValue));
  }
}
