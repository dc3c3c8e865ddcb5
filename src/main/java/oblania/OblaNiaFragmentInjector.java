/*
 * Writes a provided OblaNiaViewModel2 into the fragment's viewModel field; it must run before the
 * fragment reads that field.
 */
package oblania;

import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaViewModel2;

public abstract class OblaNiaFragmentInjector {
    public static void injectViewModel(OblaNiaFragment oblaNiaFragment, OblaNiaViewModel2 oblaNiaViewModel) {
        oblaNiaFragment.viewModel = oblaNiaViewModel;
    }
}
