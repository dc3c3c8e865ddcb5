/*
 * Hands the energy history fragment its view model by assigning it straight to the fragment's
 * viewModel field.
 */
package app.energy;

import com.rensabex.talsania.ui.energy.history.EnergyHistoryFragment;
import com.rensabex.talsania.ui.energy.history.EnergyHistoryViewModel;

public abstract class EnergyHistoryMembersInjector {
    public static void injectViewModel(EnergyHistoryFragment instance, EnergyHistoryViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
