/*
 * Member-injection helper that assigns the given view model directly to the fragment's viewModel
 * field.
 */
package cyveza;

import com.rensabex.talsania.ui.maintenance.reset.CyveZaFragment;
import com.rensabex.talsania.ui.maintenance.reset.CyveZaViewModel;

public abstract class CyveZaInjector {
    public static void injectViewModel(CyveZaFragment cyveZaFragment, CyveZaViewModel cyveZaViewModel) {
        cyveZaFragment.viewModel = cyveZaViewModel;
    }
}
