/*
 * Member-injection helper that writes the given view model straight into the fragment's viewModel
 * field, replacing any earlier value.
 */
package cyletor;

import com.rensabex.talsania.ui.deviceadd.switches.scene.skip.CyleTorFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.skip.CyleTorViewModel;

public abstract class CyleTorInjector {
    public static void injectViewModel(CyleTorFragment cyleTorFragment, CyleTorViewModel cyleTorViewModel) {
        cyleTorFragment.viewModel = cyleTorViewModel;
    }
}
