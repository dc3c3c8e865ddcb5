package app.di2;

import app.repository2.TalsaNiaRepository;
import com.rensabex.talsania.components.observables.SelectedProjectObservable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SelectedProjectObservable from TalsaNiaModule, not UseCaseModule. Nothing is
 * stored, so every get() asks the module again.
 */
public final class ProvideSelectedProjectObservableFactory implements Factory<SelectedProjectObservable> {
    private final TalsaNiaModule module;

    /**
     * Untyped. get() casts its value to TalsaNiaRepository, so a provider of any other type
     * throws ClassCastException.
     */
    private final Provider provider;

    public ProvideSelectedProjectObservableFactory(TalsaNiaModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SelectedProjectObservable get() {
        return proxyProvideSelectedProjectObservable(module, (TalsaNiaRepository) provider.get());
    }

    public static ProvideSelectedProjectObservableFactory create(TalsaNiaModule module, Provider provider) {
        return new ProvideSelectedProjectObservableFactory(module, provider);
    }

    /**
     * Static, so the module call works without a factory instance.
     */
    public static SelectedProjectObservable proxyProvideSelectedProjectObservable(TalsaNiaModule instance,
                                                                                  TalsaNiaRepository talsaNiaRepository) {
        SelectedProjectObservable result = instance.provideSelectedProjectObservable(talsaNiaRepository);
        return Preconditions.checkNotNullFromProvides(result);
    }

}
