/*
 * Builds the LightDetailsViewModel arguments from the fragment's own argument bundle, turning the
 * light address text into a normalized byte string.
 */
package com.rensabex.talsania.ui.light.details;

import android.os.Bundle;

import app.model3.ConversionsKt;

public final class LightDetailsModule {

    public final LightDetailsViewModel.Args provideViewModelFactory(LightDetailsFragment fragment) {
        LightDetailsFragmentArgs.Companion companion = LightDetailsFragmentArgs.Companion;
        // requireArguments throws if the fragment has no arguments bundle.
        Bundle bundle = fragment.requireArguments();
        LightDetailsFragmentArgs args = companion.fromBundle(bundle);
        return new LightDetailsViewModel.Args(ConversionsKt.textToNormalizedByteString(args.getLightAddress()));
    }
}
