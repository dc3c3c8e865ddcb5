/*
 * Assembles a ValueProvider from five untyped providers by resolving them and forwarding the
 * values to UseCaseModule.provideExportProjectDataUseCase. create() mirrors the constructor, get()
 * resolves every provider again on each call, and the static proxy accepts the five values
 * directly. A null module result ends in checkNotNullFromProvides.
 */
package app.di2;

import android.content.Context;

import app.repository2.TalsaNiaRepository;
import app.ui.dashboard.ValueProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import encryption.FileEncryptor;
import encryption.LogFormatter;
import javax.inject.Provider;

public final class ProvideExportProjectDataUseCaseFactory implements Factory<ValueProvider> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    private final Provider provider3;

    private final Provider provider4;

    private final Provider provider5;

    /**
     * The order is fixed: Context, TalsaNiaRepository, FileEncryptor, LogFormatter,
     * DispatcherSourceSet. The providers are untyped, so a misordered argument only fails at the
     * casts in get().
     */
    public ProvideExportProjectDataUseCaseFactory(UseCaseModule module, Provider provider,
                           Provider provider2,
                           Provider provider3, Provider provider4,
                           Provider provider5) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    @Override
    public ValueProvider get() {
        // All five providers are read left to right before the module runs, so if an earlier
        // provider or cast fails, the later providers are not queried.
        return proxyProvideExportProjectDataUseCase(module, (Context) provider.get(),
            (TalsaNiaRepository) provider2.get(), (FileEncryptor) provider3.get(),
            (LogFormatter) provider4.get(), (DispatcherSourceSet) provider5.get());
    }

    /**
     * Takes the same five providers in the same order as the constructor; this order differs from
     * ProvideLogShareFactory, where LogFormatter comes before FileEncryptor.
     */
    public static ProvideExportProjectDataUseCaseFactory create(UseCaseModule module, Provider provider,
                                         Provider provider2, Provider provider3,
                                         Provider provider4,
                                         Provider provider5) {
        return new ProvideExportProjectDataUseCaseFactory(module, provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Argument order here matches the module call below, with FileEncryptor before LogFormatter.
     */
    public static ValueProvider proxyProvideExportProjectDataUseCase(UseCaseModule instance, Context context,
                                              TalsaNiaRepository talsaNiaRepository,
                                              FileEncryptor fileEncryptor, LogFormatter logFormatter,
                                              DispatcherSourceSet dispatcherSourceSet) {
        ValueProvider result =
            instance.provideExportProjectDataUseCase(context, talsaNiaRepository, fileEncryptor,
                logFormatter, dispatcherSourceSet);
        // Throws NullPointerException if the module returned null.
        return Preconditions.checkNotNullFromProvides(result);
    }
}
