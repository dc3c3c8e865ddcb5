/*
 * Hands the provider's Context to TalsaNiaModule.provideTalsaNia and returns the SDK object built
 * there.
 */
package app.di2;

import android.content.Context;

import com.rensabex.talsania.sdk.TalsaNia;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the TalsaNia SDK. Each get() runs the full builder in TalsaNiaModule and sets
 * a new logger.
 */
public final class TalsaNiaFactory implements Factory<TalsaNia> {
  private final TalsaNiaModule module;

  /**
   * Read inside get() only, so the Context in use is the one current at call time.
   */
  private final Provider<Context> contextProvider;

  public TalsaNiaFactory(TalsaNiaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TalsaNia get() {
    // Nothing is cached, so two get() calls run the builder twice.
    return provideTalsaNia(module, contextProvider.get());
  }

  public static TalsaNiaFactory create(TalsaNiaModule module,
      Provider<Context> contextProvider) {
    return new TalsaNiaFactory(module, contextProvider);
  }

  public static TalsaNia provideTalsaNia(TalsaNiaModule module, Context context) {
    // The module returns the built SDK directly, so this check fires only if build() returned
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideTalsaNia(context));
  }
}
