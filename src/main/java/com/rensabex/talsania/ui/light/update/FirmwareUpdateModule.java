/*
 * Supplies the firmware update screen's dependencies. It reads the light address from the hosting
 * activity's launch intent extras into view-model arguments. It also provides an asset-backed
 * ResourceSource built on the fragment's context.
 */
package com.rensabex.talsania.ui.light.update;

import android.content.Context;
import android.content.Intent;

import assets.AssetSourceImpl;

import app.model3.ConversionsKt;

import app.extensions2.IntentKt;

import app.sdk.ResourceSource;

public final class FirmwareUpdateModule {

    public final FirmwareUpdateViewModel.Args provideAssistedFactory(FirmwareUpdateFragment fragment) {
        FirmwareUpdateActivityArgs.Companion companion = FirmwareUpdateActivityArgs.Companion;
        // The arguments come from the activity's intent, not from fragment arguments. The fragment
        // must therefore be attached to an activity, otherwise requireActivity throws.
        Intent intent = fragment.requireActivity().getIntent();
        FirmwareUpdateActivityArgs args = companion.fromBundle(IntentKt.requireExtras(intent));
        return new FirmwareUpdateViewModel.Args(ConversionsKt.textToNormalizedByteString(args.getLightAddress()));
    }

    public final ResourceSource provideImageProvider(FirmwareUpdateFragment fragment) {
        Context context = fragment.requireContext();
        // requireContext throws if the fragment is not attached, so this must run after
        // attachment.
        return new AssetSourceImpl(context);
    }
}
