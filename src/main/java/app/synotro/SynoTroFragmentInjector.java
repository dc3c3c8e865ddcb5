/*
 * Places a given SynoTroViewModel into the viewModel field of a SynoTroFragment, replacing any
 * value already assigned there.
 */
package app.synotro;

import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroFragment;
import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroViewModel;

public abstract class SynoTroFragmentInjector {

    public static void injectViewModel(
            SynoTroFragment synoTroFragment,
            SynoTroViewModel synoTroViewModel
    ) {
        synoTroFragment.viewModel = synoTroViewModel;
    }
}
