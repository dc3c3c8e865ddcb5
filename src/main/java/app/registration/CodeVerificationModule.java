/*
 * Supplies the registration arguments and the two screens' view models for injection. provideArgs
 * turns the fragment's argument bundle into a RegistrationArgs. Each view model provider asks a
 * ViewModelProvider scoped to the given fragment, and backed by the injected factory, for its
 * class.
 */
package app.registration;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.registration.email.check.CheckEmailRegistrationFragment;
import com.rensabex.talsania.ui.registration.email.check.EmailCheckViewModel;
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationFragment;
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationViewModel;

import androidx.fragment.app.Fragment;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import registration.CheckEmailRegistrationFragmentArgs;

/**
 * DI of the two screens between the e-mail and the user info: the e-mail check and the code
 * verification. Both read the same arguments (type, email, registrationFlowMode).
 */
public final class CodeVerificationModule {
    /**
     * Parses with the e-mail check screen's argument class whichever fragment is passed, so the
     * verification screen's bundle needs the same keys. requireArguments throws
     * IllegalStateException when the fragment has no arguments.
     */
    public final RegistrationArgs provideArgs(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Bundle bundle = fragment.requireArguments();
        CheckEmailRegistrationFragmentArgs args = CheckEmailRegistrationFragmentArgs.Companion.fromBundle(bundle);
        return new RegistrationArgs(args.getType(), args.getEmail(), args.getRegistrationFlowMode());
    }

    public final EmailCheckViewModel provideEmailCheckViewModel(CheckEmailRegistrationFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // The provider reuses a view model already in the fragment's store and calls the factory
        // only when none exists, so repeated calls during one fragment life give the same
        // instance.
        return new ViewModelProvider(fragment, provider.getViewModelFactory()).get(EmailCheckViewModel.class);
    }

    public final VerificationRegistrationViewModel provideVerificationViewModel(VerificationRegistrationFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        return new ViewModelProvider(fragment, provider.getViewModelFactory()).get(VerificationRegistrationViewModel.class);
    }
}
