/*
 * Hands a ready DashboardMenuViewModel to a DashboardMenuFragment by writing its viewModel field
 * directly.
 */
package com.rensabex.talsania.ui.dashboard.menu;

public abstract class DashboardMenuFragmentMembersInjector {
    public static void injectViewModel(DashboardMenuFragment dashboardMenuFragment, DashboardMenuViewModel dashboardMenuViewModel) {
        dashboardMenuFragment.viewModel = dashboardMenuViewModel;
    }
}
