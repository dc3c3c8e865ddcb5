/*
 * Dagger module that derives two things from the fragment. provideArgs parses the fragment's
 * argument bundle through TermsOfUseFragmentArgs and keeps only the read-only flag.
 * provideViewModel obtains TermsViewModel through a ViewModelProvider scoped to the fragment,
 * using the injected factory to create it.
 */
package app.consents.terms;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;
import com.rensabex.talsania.ui.consents.terms.TermsViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class TermsOfUseModule {
    public final TermsOfUseArgs provideArgs(TermsOfUseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        TermsOfUseFragmentArgs.Companion companion = TermsOfUseFragmentArgs.Companion;
        // requireArguments throws IllegalStateException when the fragment has no argument bundle,
        // so this must run only on a fragment created with arguments.
        Bundle bundle = fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        return new TermsOfUseArgs(companion.fromBundle(bundle).isReadOnly());
    }

    public final TermsViewModel provideViewModel(TermsOfUseFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Because the provider is scoped to the fragment, repeated calls for the same fragment
        // return the instance already retained there. The injected factory is used only when none
        // exists yet.
        return (TermsViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(TermsViewModel.class);
    }
}
