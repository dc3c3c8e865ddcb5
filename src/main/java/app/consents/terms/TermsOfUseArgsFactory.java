package app.consents.terms;

import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;

import dagger.internal.d_2;
import dagger.internal.g_2;

import li.a_2;

/**
 * Each get() has the module read the fragment's arguments again and returns a new TermsOfUseArgs.
 */
public final class TermsOfUseArgsFactory implements d_2 {
    private final a_2 fragmentProvider;
    private final TermsOfUseModule module;

    public TermsOfUseArgsFactory(TermsOfUseModule termsOfUseModule, a_2 provider) {
        this.module = termsOfUseModule;
        this.fragmentProvider = provider;
    }

    public static TermsOfUseArgs provideArgs(TermsOfUseModule termsOfUseModule, TermsOfUseFragment termsOfUseFragment) {
        return (TermsOfUseArgs) g_2.e(termsOfUseModule.provideArgs(termsOfUseFragment));
    }

    public static TermsOfUseArgsFactory create(TermsOfUseModule termsOfUseModule, a_2 provider) {
        return new TermsOfUseArgsFactory(termsOfUseModule, provider);
    }

    @Override
    public TermsOfUseArgs get() {
        return provideArgs(this.module, (TermsOfUseFragment) this.fragmentProvider.get());
    }
}
