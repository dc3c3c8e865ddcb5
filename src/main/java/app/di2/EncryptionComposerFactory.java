/*
 * Dagger factory for the LogFormatter. Each get() resolves the application and calls
 * BuggyModule.createEncryptionComposer through the static provide method, so the public key
 * resource is read and parsed on every call.
 */
package app.di2;

import com.rensabex.talsania.app.TalsaNiaApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import encryption.LogFormatter;

public final class EncryptionComposerFactory implements Factory<LogFormatter> {
  private final BuggyModule module;

  private final Provider<TalsaNiaApp> applicationProvider;

  public EncryptionComposerFactory(BuggyModule module,
      Provider<TalsaNiaApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LogFormatter get() {
    return provideEncryptionComposer(module, applicationProvider.get());
  }

  public static EncryptionComposerFactory create(BuggyModule module,
      Provider<TalsaNiaApp> applicationProvider) {
    return new EncryptionComposerFactory(module, applicationProvider);
  }

  public static LogFormatter provideEncryptionComposer(BuggyModule instance,
      TalsaNiaApp application) {
    // Exceptions from reading or parsing the key pass through unchanged; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createEncryptionComposer(application));
  }
}
