package app.injection;

import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateModule;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class BatchFwUpdateViewModelProvider implements d_2 {
    public static GatewayBatchLocalFwUpdateViewModel provideViewModel(GatewayBatchLocalFwUpdateModule gatewayBatchLocalFwUpdateModule, GatewayBatchLocalFwUpdateFragment gatewayBatchLocalFwUpdateFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // The module builds the view model; the result passes through g_2.e and the cast fails if
        // the module returns another type.
        return (GatewayBatchLocalFwUpdateViewModel) g_2.e(gatewayBatchLocalFwUpdateModule.createViewModel(gatewayBatchLocalFwUpdateFragment, injectedViewModelFactory));
    }
}
