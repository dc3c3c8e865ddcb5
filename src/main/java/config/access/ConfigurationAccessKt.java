/*
 * Exposes a DeviceCollection's configuration as a Call by converting the collection's subscribable
 * to a Call.
 */
package config.access;

import com.rensabex.talsania.core.Call;

import kotlin.jvm.internal.Intrinsics;

import app.model3.DeviceCollection;

public abstract class ConfigurationAccessKt {
    public static final Call getConfiguration(DeviceCollection deviceCollection) {
        Intrinsics.checkNotNullParameter(deviceCollection, "<this>");
        return deviceCollection.getSubscribable().toCall();
    }
}
