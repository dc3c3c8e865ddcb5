/*
 * Two static overloads assign a given view model to a screen's viewModel field. The compile-time
 * type of the fragment argument picks the overload, and nothing checks for null or for an earlier
 * value, so the last call wins.
 */
package app.registration;

import com.rensabex.talsania.ui.registration.email.check.CheckEmailRegistrationFragment;
import com.rensabex.talsania.ui.registration.email.check.EmailCheckViewModel;
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationFragment;
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationViewModel;

/**
 * Writes the view models into the e-mail check and code verification screens.
 */
public abstract class CodeVerificationInjector {
    public static void injectViewModel(CheckEmailRegistrationFragment fragment, EmailCheckViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void injectViewModel(VerificationRegistrationFragment fragment, VerificationRegistrationViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
