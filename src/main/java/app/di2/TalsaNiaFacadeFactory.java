package app.di2;

import app.features.PerAccountFeatureSource;
import app.repository2.TalsaNiaRepository;
import com.rensabex.talsania.sdk.TalsaNia;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the TalsaNiaRepository, the type that many factories in this package take.
 * TalsaNiaModule builds it from the SDK and the feature source.
 */
public final class TalsaNiaFacadeFactory implements Factory<TalsaNiaRepository> {
  private final TalsaNiaModule module;

  private final Provider<TalsaNia> connectProvider;

  private final Provider<PerAccountFeatureSource> featureFlagsProvider;

  public TalsaNiaFacadeFactory(TalsaNiaModule module,
      Provider<TalsaNia> connectProvider,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    this.module = module;
    this.connectProvider = connectProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public TalsaNiaRepository get() {
    // Both the SDK and the feature source are read per call. provideTalsaNiaFacade constructs
    // a new TalsaNiaFacade each time.
    return provideTalsaNiaRepository(module, connectProvider.get(), featureFlagsProvider.get());
  }

  public static TalsaNiaFacadeFactory create(TalsaNiaModule module,
      Provider<TalsaNia> connectProvider,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    return new TalsaNiaFacadeFactory(module, connectProvider, featureFlagsProvider);
  }

  public static TalsaNiaRepository provideTalsaNiaRepository(TalsaNiaModule module,
      TalsaNia sdk, PerAccountFeatureSource featureFlags) {
    return Preconditions.checkNotNullFromProvides(module.provideTalsaNiaFacade(sdk, featureFlags));
  }
}
