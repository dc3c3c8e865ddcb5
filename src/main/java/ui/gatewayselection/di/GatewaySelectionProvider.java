/*
 * Dagger factory for DeviceAddArgs: get takes the fragment from its provider on each call and
 * delegates to the module, so each call reads the activity intent again.
 */
package ui.gatewayselection.di;

import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionFragment;

import app.device.DeviceAddArgs;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GatewaySelectionProvider implements Factory {
    private final GatewaySelectionModule module;

    private final Provider fragmentProvider;

    public GatewaySelectionProvider(GatewaySelectionModule module,
                                    Provider fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public DeviceAddArgs get() {
        return provideGatewaySelection(module, (GatewaySelectionFragment) fragmentProvider.get());
    }

    /**
     * Static creation entry point; it only stores the module and provider and reads neither.
     */
    public static GatewaySelectionProvider create(GatewaySelectionModule module,
                                                  Provider fragmentProvider) {
        return new GatewaySelectionProvider(module, fragmentProvider);
    }

    public static DeviceAddArgs provideGatewaySelection(GatewaySelectionModule instance,
                                                        GatewaySelectionFragment fragment) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // callers never receive a null DeviceAddArgs.
        return (DeviceAddArgs) Preconditions.checkNotNull(instance.provideGatewaySelection(fragment));
    }
}
