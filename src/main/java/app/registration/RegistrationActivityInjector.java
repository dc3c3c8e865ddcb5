/*
 * Assigns an already-built RegistrationViewModel straight to the activity's viewModel field;
 * nothing is created or checked here.
 */
package app.registration;

import com.rensabex.talsania.ui.registration.RegistrationActivity;
import com.rensabex.talsania.ui.registration.RegistrationViewModel;

public abstract class RegistrationActivityInjector {

    public static void injectViewModel(RegistrationActivity registrationActivity, RegistrationViewModel viewModel) {
        registrationActivity.viewModel = viewModel;
    }
}
