/*
 * Walks each property of a configuration and, for every HiddenSettings entry whose name matches
 * the property value's name, copies the entry's hidden flag onto the value's editable and
 * remote-enabled flags. When the entry is a SettingEntry and the value is an enum, it also selects
 * the option the entry names. applyToConfiguration calls applyDefaults per property, which calls
 * applyAttribute per matching setting. The configuration is changed in place and the same object
 * is returned.
 */
package com.rensabex.talsania.sdk.features.configuration;

import app.configuration2.Configuration2;
import app.configuration2.ConfigurationProperty;
import app.configuration2.EnumValue2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.logging.LoggingExtensionsKt;

import app.configuration.ConfigurationSetting;
import app.configuration.HiddenSettings;

public final class ConfigurationDefaults {

    public static final ConfigurationDefaults INSTANCE = new ConfigurationDefaults();

    private ConfigurationDefaults() {
    }

    private static ConfigurationValue applyAttribute(ConfigurationValue configurationValue, ConfigurationSetting configurationSetting) {
        Object next;
        // Only a SettingEntry paired with an enum value does anything; other combinations return
        // the value untouched.
        if ((configurationSetting instanceof ConfigurationSetting.SettingEntry) && (configurationValue instanceof ConfigurationValue.EnumValue2)) {
            Iterator it = ((ConfigurationValue.EnumValue2) configurationValue).getValues().iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                // Linear search keeps the first option whose property name reference equals the
                // entry's value.
                if (Intrinsics.areEqual(((EnumValue2) next).getPropertyNameRef(), ((ConfigurationSetting.SettingEntry) configurationSetting).getValue())) {
                    break;
                }
            }
            EnumValue2 enumOption = (EnumValue2) next;
            // Stays null exactly when no option matched, in which case the value keeps its current
            // option and only the warning below is logged.
            Unit value = null;
            if (enumOption != null) {
                ((ConfigurationValue.EnumValue2) configurationValue).setValue(enumOption);
                value = Unit.INSTANCE;
            }
            if (value == null) {
                LoggingExtensionsKt.logWarn(configurationValue, "Attribute " + ((ConfigurationSetting.SettingEntry) configurationSetting).getValue() + " not found for property " + configurationValue.getName() + "!");
            }
        }
        return configurationValue;
    }

    private static ConfigurationValue applyDefaults(ConfigurationValue configurationValue) {
        ConfigurationDefaults configurationDefaults;
        // Every setting with a matching name is applied in list order, so with duplicate names the
        // last entry's flags and option win.
        for (ConfigurationSetting configurationSetting : HiddenSettings.getSettings()) {
            if (Intrinsics.areEqual(configurationValue.getName(), configurationSetting.getName())) {
                // Both flags take the setting's isHidden result as it is.
                configurationValue.setEditable(configurationSetting.isHidden());
                configurationValue.updateRemoteEnabled(configurationSetting.isHidden());
                configurationDefaults = INSTANCE;
                configurationDefaults.applyAttribute(configurationValue, configurationSetting);
            }
        }
        return configurationValue;
    }

    public static Configuration2 applyToConfiguration(Configuration2 configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // A configuration with no properties is returned unchanged.
        for (ConfigurationProperty configurationProperty : configuration.getProperties()) {
            ConfigurationDefaults configurationDefaults = INSTANCE;
            configurationDefaults.applyDefaults(configurationProperty.getValue());
        }
        return configuration;
    }
}
