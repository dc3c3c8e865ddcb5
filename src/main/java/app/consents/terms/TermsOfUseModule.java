package app.consents.terms;

import android.os.Bundle;

import androidx.lifecycle.v0_2;

import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;
import com.rensabex.talsania.ui.consents.terms.TermsViewModel;

import app.di.InjectedViewModelFactory;

import yi.k_2;

public final class TermsOfUseModule {
    public final TermsOfUseArgs provideArgs(TermsOfUseFragment fragment) {
        k_2.g(fragment, "fragment");
        TermsOfUseFragmentArgs.Companion companion = TermsOfUseFragmentArgs.INSTANCE;
        Bundle bundle = fragment.x1();
        k_2.f(bundle, "requireArguments(...)");
        // Only isReadOnly is copied from the fragment's argument bundle into TermsOfUseArgs.
        return new TermsOfUseArgs(companion.fromBundle(bundle).getIsReadOnly());
    }

    public final TermsViewModel provideViewModel(TermsOfUseFragment fragment, InjectedViewModelFactory provider) {
        k_2.g(fragment, "fragment");
        k_2.g(provider, "provider");
        // The view model comes from the injected factory and is not constructed directly here.
        return (TermsViewModel) new v0_2(fragment, provider.getViewModelFactory()).a(TermsViewModel.class);
    }
}
