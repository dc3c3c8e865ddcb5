/*
 * Builds the UI items for one configuration value. The first item always matches the value's kind.
 * For the two daylight-sensing settings, a button item is added when the light type supports
 * daylight sensing, and the button's state follows the value.
 */
package com.rensabex.talsania.data.mappers

import app.customersupport.mapping.LightTypeProvider
import app.customersupport.mapping.SuspendFunction
import app.testing.TestStateHolder
import actions.TestStateType
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.ui.configuration.ConfigurationItem

class EditConfigurationValueMapper(
    private val lightTypeProvider: LightTypeProvider,
) : SuspendFunction<Any, Any?> {

    override fun invoke(input: Any): Any? {
        return toUiItems(input as ConfigurationValue)
    }

    fun toUiItems(input: ConfigurationValue): List<ConfigurationItem> {
        val items: ArrayList<ConfigurationItem> = arrayListOf()

        val cfgItem = when (input) {
            is ConfigurationValue.Bool -> ConfigurationItem.BoolItem(input)
            is ConfigurationValue.EnumValue2 -> ConfigurationItem.EnumItem(input)
            is ConfigurationValue.Integer -> ConfigurationItem.IntegerItem(input)
        }
        items.add(cfgItem)

        if (input.name == "EnableDaylightSensing" || input.name == "EnableDaylightSensingWithCircadian") {
            if (lightTypeProvider.getLightType().supportsDaylightSensing()) {
                val stateHolder = TestStateHolder(TestStateType.Action)
                // The button is enabled only when the value is exactly true, so null or false
                // disables it.
                input.addValueListener { value -> stateHolder.enabled.setValue(value == true) }
                // The button is hidden while the setting is remote-enabled.
                input.addRemoteEnabledListener { enabled -> stateHolder.hidden.setValue(enabled) }
                // These calls seed the holder from the current state, so it is correct before any
                // listener fires.
                stateHolder.enabled.setValue(input.currentValue == true)
                stateHolder.hidden.setValue(input.isRemoteEnabled)
                items.add(ConfigurationItem.ButtonItem(stateHolder))
            }
        }

        return items
    }
}
