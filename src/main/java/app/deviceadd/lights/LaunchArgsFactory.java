/*
 * Dagger factory for DeviceAddArgs that resolves the AddLightsFragment from its provider and
 * passes it to AddLightsModule.provideLaunchArgs.
 */
package app.deviceadd.lights;

import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightsFragment;

import app.device.DeviceAddArgs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchArgsFactory implements Factory {
    private final Provider fragmentProvider;
    private final AddLightsModule module;

    public LaunchArgsFactory(AddLightsModule addLightsModule, Provider fragmentProvider) {
        this.module = addLightsModule;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * The fragment is fetched on every get, so each call rereads the current activity intent and
     * does not reuse earlier arguments.
     */
    @Override
    public DeviceAddArgs get() {
        return provideLaunchArgs(this.module, (AddLightsFragment) this.fragmentProvider.get());
    }

    /**
     * A null result from the module raises NullPointerException through checkNotNullFromProvides
     * before it can reach the view model.
     */
    public static DeviceAddArgs provideLaunchArgs(AddLightsModule addLightsModule, AddLightsFragment addLightsFragment) {
        return (DeviceAddArgs) Preconditions.checkNotNullFromProvides(addLightsModule.provideLaunchArgs(addLightsFragment));
    }

    public static LaunchArgsFactory createFactory(AddLightsModule addLightsModule, Provider fragmentProvider) {
        return new LaunchArgsFactory(addLightsModule, fragmentProvider);
    }
}
