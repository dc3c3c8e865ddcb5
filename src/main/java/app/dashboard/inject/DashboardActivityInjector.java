/*
 * Assigns the given DashboardViewModel to the activity's viewModel field, replacing any earlier
 * value.
 */
package app.dashboard.inject;

import com.rensabex.talsania.ui.dashboard.DashboardActivity;
import com.rensabex.talsania.ui.dashboard.DashboardViewModel;

public abstract class DashboardActivityInjector {
    public static void injectViewModel(
            final DashboardActivity activity,
            final DashboardViewModel dashboardViewModel
    ) {
        // The field belongs to a class in another package, so it must stay public for this write
        // to compile.
        activity.viewModel = dashboardViewModel;
    }
}
