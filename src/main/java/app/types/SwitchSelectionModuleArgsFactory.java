/*
 * Dagger factory that builds DeviceAddArgs by asking the module to read them from the fragment
 * that the provider supplies.
 */
package app.types;

import app.device.DeviceAddArgs;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SwitchSelectionModuleArgsFactory implements Factory<DeviceAddArgs> {
    private final SwitchSelectionModule module;
    private final Provider fragmentProvider;

    /**
     * The provider must yield a SwitchSelectionFragment, or get fails at the cast.
     */
    public SwitchSelectionModuleArgsFactory(SwitchSelectionModule module, Provider provider) {
        this.module = module;
        this.fragmentProvider = provider;
    }

    public static SwitchSelectionModuleArgsFactory create(SwitchSelectionModule module, Provider fragmentProvider) {
        return new SwitchSelectionModuleArgsFactory(module, fragmentProvider);
    }

    public static DeviceAddArgs provideArgs(SwitchSelectionModule instance, SwitchSelectionFragment fragment) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }

    @Override
    public DeviceAddArgs get() {
        // The fragment is fetched anew on each get, so every call rereads the activity extras.
        return provideArgs(this.module, (SwitchSelectionFragment) this.fragmentProvider.get());
    }
}
