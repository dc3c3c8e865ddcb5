/*
 * Produces a BackupUploader by reading a TalsaNiaRepository and a ConfigurationManager from two
 * untyped providers and passing them to UseCaseModule.provideUpdateAccountUseCase. Nothing is kept
 * between calls: each get() resolves both providers and invokes the module again, and a null
 * module result becomes a NullPointerException.
 */
package app.di2;

import app.i18n.ConfigurationManager;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.BackupUploader;
import javax.inject.Provider;

public final class ProvideUpdateAccountUseCaseFactory implements Factory<BackupUploader> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    /**
     * provider must give TalsaNiaRepository and provider2 ConfigurationManager. If they are
     * swapped, the casts in get() throw ClassCastException.
     */
    public ProvideUpdateAccountUseCaseFactory(UseCaseModule module,
                           Provider provider,
                           Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public BackupUploader get() {
        // provider is queried before provider2, because Java evaluates arguments left to right.
        return proxyProvideUpdateAccountUseCase(module, (TalsaNiaRepository) provider.get(),
            (ConfigurationManager) provider2.get());
    }

    public static ProvideUpdateAccountUseCaseFactory create(UseCaseModule module,
                                         Provider provider,
                                         Provider provider2) {
        return new ProvideUpdateAccountUseCaseFactory(module, provider, provider2);
    }

    /**
     * Static path for callers that hold both values; it skips the providers but keeps the null
     * check.
     */
    public static BackupUploader proxyProvideUpdateAccountUseCase(UseCaseModule instance,
                                               TalsaNiaRepository talsaNiaRepository,
                                               ConfigurationManager configurationManager) {
        BackupUploader result = instance.provideUpdateAccountUseCase(talsaNiaRepository, configurationManager);
        return Preconditions.checkNotNullFromProvides(result);
    }
}
