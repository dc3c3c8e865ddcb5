package app.injection;

import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateModule;
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BatchFwUpdateViewModelProvider implements Factory {
    public static GatewayBatchLocalFwUpdateViewModel provideViewModel(GatewayBatchLocalFwUpdateModule gatewayBatchLocalFwUpdateModule, GatewayBatchLocalFwUpdateFragment gatewayBatchLocalFwUpdateFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // The module builds the view model; the result passes through Preconditions.checkNotNullFromProvides and the cast fails if
        // the module returns another type.
        return (GatewayBatchLocalFwUpdateViewModel) Preconditions.checkNotNullFromProvides(gatewayBatchLocalFwUpdateModule.createViewModel(gatewayBatchLocalFwUpdateFragment, injectedViewModelFactory));
    }
}
