/*
 * Dagger factory whose get() resolves three providers and hands the instances to the module. The
 * static provideTransformer lets callers that already hold the instances skip the providers.
 */
package app.di2;

import app.features.PerAccountFeatureSource;
import app.repository.ProjectRepository;
import app.repository2.TalsaNiaRepository;
import app.transform.Transformer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a Transformer from provideAccountPopupsUseCase. It needs the TalsaNia repository,
 * the ProjectRepository and the per-account feature source.
 */
public final class ComplexFacadeFactory implements Factory<Transformer> {
  private final UseCaseModule module;

  /**
   * The providers are resolved lazily inside get(), not at construction, so building this factory
   * creates none of its dependencies.
   */
  private final Provider<TalsaNiaRepository> facadeProvider;

  private final Provider<ProjectRepository> handleProvider;

  private final Provider<PerAccountFeatureSource> featureFlagsProvider;

  public ComplexFacadeFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<ProjectRepository> handleProvider,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.handleProvider = handleProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Transformer get() {
    // Java evaluates the arguments left to right, so the repository is fetched first, then the
    // project repository, then the feature source. Any creation side effects follow that order.
    return provideTransformer(module, facadeProvider.get(), handleProvider.get(), featureFlagsProvider.get());
  }

  public static ComplexFacadeFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<ProjectRepository> handleProvider,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    return new ComplexFacadeFactory(module, facadeProvider, handleProvider, featureFlagsProvider);
  }

  public static Transformer provideTransformer(UseCaseModule module, TalsaNiaRepository facade,
      ProjectRepository handle, PerAccountFeatureSource featureFlags) {
    // A null from provideAccountPopupsUseCase becomes a NullPointerException here rather than a
    // null Transformer.
    return Preconditions.checkNotNullFromProvides(module.provideAccountPopupsUseCase(facade, handle, featureFlags));
  }
}
