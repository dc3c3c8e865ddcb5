/*
 * Dagger factory that yields the AddSensorArgs of the add-sensor activity. get takes the activity
 * from its Provider and hands it to AddSensorArgsReader, which reads the args from the activity's
 * intent. A null result throws inside checkNotNullFromProvides.
 */
package app.ui.addsensor;

import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivity;
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSensorArgsFactory implements Factory {

    /**
     * Held directly, not through a Provider, so every get uses this one reader instance; only the
     * activity is resolved again on each call.
     */
    private final AddSensorArgsReader provider;

    private final Provider activityProvider;

    public AddSensorArgsFactory(AddSensorArgsReader addSensorArgsReader, Provider activityProvider) {
        this.provider = addSensorArgsReader;
        this.activityProvider = activityProvider;
    }

    @Override
    public AddSensorArgs get() {
        return provideArgs(this.provider, (AddSensorActivity) this.activityProvider.get());
    }

    public static AddSensorArgsFactory create(AddSensorArgsReader addSensorArgsReader, Provider activityProvider) {
        return new AddSensorArgsFactory(addSensorArgsReader, activityProvider);
    }

    public static AddSensorArgs provideArgs(AddSensorArgsReader addSensorArgsReader, AddSensorActivity addSensorActivity) {
        return (AddSensorArgs) Preconditions.checkNotNullFromProvides(addSensorArgsReader.readArgs(addSensorActivity));
    }
}
