/*
 * Dagger factory whose get produces a GatewayArgs by taking the fragment from its provider and
 * delegating to RemoveGatewayModule.provideGatewayArgs. The static helper wraps the module's
 * result in checkNotNullFromProvides, so a null fails at injection time rather than later. create
 * only stores the module and provider.
 */
package app.gateway.decommission;

import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayFragment;

import javax.inject.Provider;

public final class GatewayArgsFactory implements dagger.internal.Factory {
    private final RemoveGatewayModule module;
    private final Provider fragmentProvider;

    public GatewayArgsFactory(RemoveGatewayModule module, Provider fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static GatewayArgs provideGatewayArgs(RemoveGatewayModule removeGatewayModule, RemoveGatewayFragment removeGatewayFragment) {
        return (GatewayArgs) dagger.internal.Preconditions.checkNotNullFromProvides(removeGatewayModule.provideGatewayArgs(removeGatewayFragment));
    }

    public static GatewayArgsFactory create(RemoveGatewayModule removeGatewayModule, Provider fragmentProvider) {
        return new GatewayArgsFactory(removeGatewayModule, fragmentProvider);
    }

    @Override
    public GatewayArgs get() {
        return provideGatewayArgs(this.module, (RemoveGatewayFragment) this.fragmentProvider.get());
    }
}
