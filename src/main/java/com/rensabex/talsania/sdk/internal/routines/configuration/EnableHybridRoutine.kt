/*
 * Switches a group's hybrid setting by reading its EnableHybrid boolean, setting it, and sending
 * it through a group hybrid interactor built from the group's hybridIds. The public method goes on
 * only when the group is found, has hybridIds and reports isHybridSupported. If any of these
 * checks fails, the Call finishes without writing anything.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.ext.valueOrNull
import app.config.values.ConfigurationFactory
import app.config.values.LightConnector
import app.model3.ApiServices
import app.configuration.ConfigurationRoutine
import configuration.HybridConfigurationApi as ConfigurationSource
import app.configuration.GroupCallSwitch

internal class EnableHybridRoutine(
    private val localPipe: ApiServices,
    private val deviceCache: LightConnector,
    private val configurationRoutine: ConfigurationRoutine,
    private val configurationValues: ConfigurationFactory
) : GroupCallSwitch {
    override fun setGroupHybridEnabledCall(id: Long, enabled: Boolean): Call<Unit> = callOn {
        localPipe.provideGroupApi().getGroup(id).valueOrNull()?.let { group ->
            group.hybridIds?.let { lightIds ->
                if (group.isHybridSupported) {
                    val interactor =
                        GroupHybridConfigurationValuesInteractor(
                            localPipe,
                            deviceCache, configurationRoutine, configurationValues, group, lightIds
                        )
                    setHybridEnabledCall(group, interactor, enabled).execute()
                }
            }
        }
    }

    private fun setHybridEnabledCall(
        group: Group,
        configurationSource: ConfigurationSource,
        enabled: Boolean
    ) =
        callOn {
            // The current value is read through configurationRoutine, not through the interactor
            // that later receives the write.
            val hybridValue =
                loadGroupConfigurationProperty(
                    configurationRoutine, group,
                    "EnableHybrid"
                )
            val entity = hybridValue.execute()?.asBoolValue()
            entity?.setValue(enabled)
            // If the property is missing or not boolean, listOfNotNull gives an empty list, which
            // is still passed to loadConfiguration.
            configurationSource.loadConfiguration(listOfNotNull(entity)).execute()
        }
}
