/*
 * Supplies the view model and its arguments for the batch local firmware update screen, reading
 * the group id from the hosting activity's intent.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.model3.ConversionsKt;

public final class GatewayBatchLocalFwUpdateModule {

    public final GatewayBatchLocalFwUpdateViewModel createViewModel(
            GatewayBatchLocalFwUpdateFragment fragment,
            InjectedViewModelFactory injectionViewModelProvider) {
        // A ViewModelProvider keyed to the fragment returns the instance already stored for it, so
        // the injected factory builds one only when none exists yet.
        return new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory())
                .get(GatewayBatchLocalFwUpdateViewModel.class);
    }

    public final GatewayBatchLocalFwUpdateViewModel.ViewModelArgs createArgs(GatewayBatchLocalFwUpdateFragment fragment) {
        GatewayBatchLocalFwUpdateActivityArgs.Companion companion = GatewayBatchLocalFwUpdateActivityArgs.Companion;
        Intent intent = fragment.requireActivity().getIntent();
        GatewayBatchLocalFwUpdateActivityArgs args = companion.fromBundle(IntentKt.requireExtras(intent));
        // The group id arrives as a long and is turned into a local id; the second argument is
        // passed as null.
        return new GatewayBatchLocalFwUpdateViewModel.ViewModelArgs(
                ConversionsKt.longToLocalId(args.getGroupId()), null);
    }
}
