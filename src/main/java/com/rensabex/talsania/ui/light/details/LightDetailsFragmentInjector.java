/*
 * Static helpers that write the view-model arguments and the view model straight into a
 * LightDetailsFragment's fields.
 */
package com.rensabex.talsania.ui.light.details;

public abstract class LightDetailsFragmentInjector {
    public static void injectViewModelArgs(LightDetailsFragment fragment, LightDetailsViewModel.Args viewModelArgs) {
        fragment.args = viewModelArgs;
    }

    public static void injectViewModel(LightDetailsFragment fragment, LightDetailsViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
