/*
 * Assigns a given ZoneSetupViewModel to the fragment's viewModel field, with no creation or null
 * check.
 */
package app.zone.setup;

import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupFragment;
import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupViewModel;

public abstract class ZoneSetupFragmentInjector {

    public static void injectViewModel(ZoneSetupFragment zoneSetupFragment, ZoneSetupViewModel viewModel) {
        zoneSetupFragment.viewModel = viewModel;
    }

}
