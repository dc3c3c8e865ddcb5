/*
 * Member injection for AddLightsFragment: assigns the supplied AddLightsViewModel straight to the
 * fragment's viewModel field.
 */
package app.deviceadd.lights;

import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsFragment;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsViewModel;

public abstract class AddLightsFragmentInjector {
    public static void injectModel(AddLightsFragment instance, AddLightsViewModel model) {
        instance.viewModel = model;
    }
}
