package config.access;

import com.rensabex.talsania.core.Call;

import yi.k_2;

import app.model3.DeviceCollection;

public abstract class ConfigurationAccessKt {
    /**
     * Turns the collection's subscribable into a Call for callers that expect one.
     */
    public static final Call getConfiguration(DeviceCollection deviceCollection) {
        k_2.g(deviceCollection, "<this>");
        return deviceCollection.getSubscribable().toCall();
    }
}
