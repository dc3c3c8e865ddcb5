/*
 * Turns on third-party control for a zone or a group. Each public method fetches the entity and
 * packs its wrapper definition, configuration parameters, scheme key and connected light source
 * into ControlParams, with enabled set to true. It applies these and then fetches the entity
 * again. Applying loads the EUA feature scheme values for the key, sets the EuaZoning flag and
 * creates the light connection from those values.
 */
package com.rensabex.talsania.sdk.internal.routines.control

import app.config.model.ConfigurationParameters
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource
import app.config.values.LightConnector
import app.control.ThirdPartyControl
import app.extensions.toGroupWrapper
import app.extensions.toZoneWrapper
import app.model3.ApiServices
import app.model3.SchemeDefinition
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.ext.toConfiguration
import com.rensabex.talsania.sdk.ext.toKey
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService
import com.rensabex.talsania.sdk.internal.routines.configuration.asBoolValue
import com.rensabex.talsania.sdk.internal.routines.configuration.getValueFromList
import com.rensabex.talsania.sdk.utils.ConfigurationProcessor

internal class ThirdPartyControlRoutine(
  private val localPipe: ApiServices,
  private val deviceCache: LightConnector,
  private val deviceSchemeUpdateService: DeviceSchemeUpdateService,
  private val configurationRoutine: ConfigurationFactory
) : ThirdPartyControl {

  override fun enableZoneThirdPartyControl(id: Long): Call<Zone> = callOn {
    val zone = localPipe.provideZoneSettingsApi().getZone(id).execute()

    val params = ControlParams(
      definition = zone.toZoneWrapper(),
      configurationParameters = zone.toConfiguration(localPipe).execute(),
      destination = zone.toKey(),
      source = deviceCache.connect(zone.lights).execute(),
      enabled = true
    )
    enableThirdPartyControlCall(params).execute()
    // The zone is fetched again rather than returning the one read above, because that copy was
    // taken before the change was applied.
    localPipe.provideZoneSettingsApi().getZone(id).execute()
  }

  override fun enableGroupThirdPartyControl(id: Long): Call<Group> = callOn {
    val group = localPipe.provideGroupApi().getGroup(id).execute()

    val params = ControlParams(
      definition = group.toGroupWrapper(),
      configurationParameters = group.toConfiguration(localPipe).execute(),
      destination = group.toKey(),
      source = deviceCache.connect(group.totalLights).execute(),
      enabled = true
    )
    enableThirdPartyControlCall(params).execute()
    localPipe.provideGroupApi().getGroup(id).execute()
  }

  private fun enableThirdPartyControlCall(
    params: ControlParams
  ): Call<Unit> = callOn {
    // If getValueFromList or asBoolValue yields null, the null-safe chain below skips setting the
    // flag, and the values are applied as they were loaded.
    val valueMap = loadConfigurablePropertiesCall(
      params.destination,
      params.configurationParameters
    ).execute()
    // Set the EUA zoning flag to the requested state before applying the configuration
    valueMap.getValueFromList("EuaZoning")?.asBoolValue()
      ?.setValue(params.enabled)
    // The edited value list is wrapped as a FACTORY configuration source and applied with the same
    // configuration parameters that were used to load it.
    configurationRoutine.createLightConnection(
      params.definition,
      params.connectTo,
      ConfigurationSource.FACTORY.fromValues(valueMap),
      params.configurationParameters
    ).execute()
  }

  private fun loadConfigurablePropertiesCall(
    definition: SchemeDefinition,
    configurationParameters: ConfigurationParameters
  ): Call<List<ConfigurationValue>> =
    deviceSchemeUpdateService.loadEuaFeatureSchemes(definition).mapSuccess { deviceType ->
      val processor = ConfigurationProcessor(configurationParameters)
      // A new processor is built for each load, and every scheme of the device type is fed into it
      // in order; take() then returns the values collected from all of them.
      deviceType.schemes.forEach {
        processor.feed(it)
      }
      processor.take()
    }
}
