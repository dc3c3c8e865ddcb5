/*
 * Wraps each kind of configuration row in one sealed type, so callers can ask any row whether it
 * is on through isOn.
 */
package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.testing.TestStateHolder

sealed class ConfigurationItem {
    abstract fun isOn(): Boolean

    class ButtonItem(
        val button: TestStateHolder
    ) : ConfigurationItem() {
        /**
         * Reports on when the holder's hidden value is true; the cast throws if that value is null
         * or not a Boolean.
         */
        override fun isOn(): Boolean = button.hidden.value as Boolean
    }

    class BoolItem(val value: ConfigurationValue.Bool) : ConfigurationItem() {
        override fun isOn(): Boolean = value.isRemoteEnabled
    }

    class EnumItem(val value: ConfigurationValue.EnumValue2) : ConfigurationItem() {
        override fun isOn(): Boolean = value.isRemoteEnabled
    }

    class IntegerItem(val value: ConfigurationValue.Integer) : ConfigurationItem() {
        override fun isOn(): Boolean = value.isRemoteEnabled
    }
}
