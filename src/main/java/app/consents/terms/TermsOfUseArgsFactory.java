/*
 * Dagger factory that builds TermsOfUseArgs by asking TermsOfUseModule to read them from the
 * fragment supplied by the provider. The fragment is resolved only when get runs. provideArgs
 * makes a null result from the module fail through checkNotNullFromProvides instead of passing on.
 */
package app.consents.terms;

import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsOfUseArgsFactory implements Factory {
    private final Provider fragmentProvider;
    private final TermsOfUseModule module;

    public TermsOfUseArgsFactory(TermsOfUseModule termsOfUseModule, Provider provider) {
        this.module = termsOfUseModule;
        this.fragmentProvider = provider;
    }

    public static TermsOfUseArgs provideArgs(TermsOfUseModule termsOfUseModule, TermsOfUseFragment termsOfUseFragment) {
        return (TermsOfUseArgs) Preconditions.checkNotNullFromProvides(termsOfUseModule.provideArgs(termsOfUseFragment));
    }

    public static TermsOfUseArgsFactory create(TermsOfUseModule termsOfUseModule, Provider provider) {
        return new TermsOfUseArgsFactory(termsOfUseModule, provider);
    }

    @Override
    public TermsOfUseArgs get() {
        // Each call asks the module again, so it builds a new args object each time and caches
        // nothing.
        return provideArgs(this.module, (TermsOfUseFragment) this.fragmentProvider.get());
    }
}
