/*
 * Writes a given view model straight into the fragment's viewModel field, so the fragment uses
 * whatever instance the caller supplies.
 */
package app.registration2;

import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationFragment;
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationViewModel;

public abstract class InputEmailFragmentInjector {
    public static void injectViewModel(InputEmailRegistrationFragment inputEmailRegistrationFragment, InputEmailRegistrationViewModel inputEmailRegistrationViewModel) {
        inputEmailRegistrationFragment.viewModel = inputEmailRegistrationViewModel;
    }
}
