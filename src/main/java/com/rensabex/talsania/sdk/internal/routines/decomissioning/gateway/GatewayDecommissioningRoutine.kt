/*
 * Removes gateways. The by-id path fetches a zone's gateways and runs the by-name path on each
 * one. The by-name path deletes one gateway and re-reads its group. If that group has no gateways
 * left, it turns the group's "CircadianRhythm" setting off and writes the whole configuration
 * back. Each remote step is run with execute() in order, so a failure stops the remaining steps of
 * that call.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.gateway

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.sdk.internal.routines.configuration.asBoolValue
import com.rensabex.talsania.sdk.internal.routines.configuration.getValueFromConfiguration
import app.configuration.ConfigurationRoutine
import app.model3.ApiServices
import app.sdk.ProtocolVersions
import app.session.SessionProvider
import app.configuration2.Configuration2
import app.codec.util.rethrowIfInterrupted

internal class GatewayDecommissioningRoutine(
  private val localPipe: ApiServices,
  private val configurationRoutine: ConfigurationRoutine
) : SessionProvider {
  override fun getSessionById(id: Long): Call<Unit> =
    localPipe.provideZoneApi()
      .getGateways(id)
      .mapSuccess { gateways ->
        // every gateway is attempted; the last failure is rethrown afterwards
        var error: Throwable? = null
        for (gateway in gateways) {
          try {
            getSessionByName(gateway.name).execute()
          } catch (e: Throwable) {
            error = e
            rethrowIfInterrupted(e)
          }
        }
        if (error != null) {
          throw error
        }
      }

  override fun getSessionByName(gatewayName: String): Call<Unit> =
    callOn {
      // The group is read before the gateway is deleted, so its groupId is known for the re-read
      // after the deletion.
      val commissioningGroup: Group = localPipe.provideGroupApi()
        .getGroupByName(gatewayName).execute()

      localPipe.provideZoneApi().deleteGateway(gatewayName).execute()

      // check whether the group still has gateways
      val updatedGroup: Group = localPipe.provideGroupApi()
        .getGroupById(commissioningGroup.groupId).execute()

      // If the group still has gateways, nothing else is done and its configuration is left as it
      // is.
      if (updatedGroup.totalGateways.isEmpty()) {
        // no more gateways in this group
        // switch circadian rhythm off if it is on
        var configuration: Configuration2 =
          configurationRoutine.loadGroupConfiguration(commissioningGroup).execute()

        val circadianSetting =
          configuration.getValueFromConfiguration("CircadianRhythm")
            ?.asBoolValue()

        // A null setting means the key is absent or not a boolean. That case counts as off, and
        // nothing is written.
        if (circadianSetting?.value == true) {
          circadianSetting.setValue(false)

          val configurationValues = mutableListOf<ConfigurationValue>()
          // Every property, including the one just changed, is collected, so the replace call
          // receives the full configuration rather than only the changed value.
          configuration.properties.forEach { entry -> configurationValues.add(entry.value) }

          configurationRoutine.replaceGroupConfiguration(
            configurationValues,
            commissioningGroup,
            false
          ).execute()
        }
      }
    }
}
