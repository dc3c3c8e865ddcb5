/*
 * Sets the fragment's viewModel field directly, with no null check, so it must run before the
 * fragment first reads that field.
 */
package app.zone.inject;

import com.rensabex.talsania.ui.zone.create.info.AddZoneInfoViewModel;
import com.rensabex.talsania.ui.zone.create.info.CreateZoneInfoFragment;

public abstract class ZoneInfoFragmentInjector {
    public static void injectViewModel(CreateZoneInfoFragment createZoneInfoFragment, AddZoneInfoViewModel addZoneInfoViewModel) {
        createZoneInfoFragment.viewModel = addZoneInfoViewModel;
    }
}
