/*
 * Dagger factory for the FileEncryptor. Each get() resolves the application and calls
 * BuggyModule.createMetadataClient via the static provide method, which builds a new FileEncryptor
 * with fresh metadata resources every time.
 */
package app.di2;

import com.rensabex.talsania.app.TalsaNiaApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import encryption.FileEncryptor;

public final class MetadataClientFactory implements Factory<FileEncryptor> {
  private final BuggyModule module;

  private final Provider<TalsaNiaApp> applicationProvider;

  public MetadataClientFactory(BuggyModule module,
      Provider<TalsaNiaApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileEncryptor get() {
    return provideMetadataClient(module, applicationProvider.get());
  }

  public static MetadataClientFactory create(BuggyModule module,
      Provider<TalsaNiaApp> applicationProvider) {
    return new MetadataClientFactory(module, applicationProvider);
  }

  public static FileEncryptor provideMetadataClient(BuggyModule instance,
      TalsaNiaApp application) {
    // Works without a factory instance; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createMetadataClient(application));
  }
}
