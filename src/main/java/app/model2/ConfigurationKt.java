/*
 * Small helpers: isConfigured tests a holder's status against CONFIGURED, and wrapWithFlag pairs
 * any value, null included, with a boolean in a new Selectable.
 */
package app.model2;

import com.rensabex.talsania.ui.models.ConfigurationStatus;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConfigurationKt {
    public static final boolean isConfigured(ConfigurationHolder configurationHolder) {
        Intrinsics.checkNotNullParameter(configurationHolder, "<this>");
        return configurationHolder.getConfigurationStatus() == ConfigurationStatus.CONFIGURED;
    }

    public static final Selectable wrapWithFlag(Object value, boolean flag) {
        return new Selectable(value, flag);
    }
}
