/*
 * Decommissions a group in three ordered stages. First it removes each gateway through the
 * injected SessionProvider's by-name call. Next it resets the lights. Last it deletes the group,
 * but only if no gateway failed. Lights are reset in one of two ways. A delayed factory reset
 * writes the group to a connected light and then checks BLE advertisements. The other way resets
 * each device one by one over BLE. A failure on each path is wrapped in its own error type, so
 * callers can tell which reset path failed.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.group

import app.config.values.LightConnector
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightDecommissioner
import app.decommission.Decommissioner
import extensions.awaitAdvertisements
import extensions.toBleGroup
import math.divideRoundingUp
import app.model3.ApiServices
import app.model3.RevisionRef
import app.device.reader.SensorValueReader
import app.session.SessionProvider
import app.codec.util.rethrowIfInterrupted
import version.bleFromModel

internal class GroupDecommissioningRoutine(
  private val localPipe: ApiServices,
  private val blePipe: BleApi,
  private val brightness: SensorValueReader,
  private val gatewayDecommissioning: SessionProvider,
  private val lightDecommissioning: LightDecommissioner,
  private val deviceCache: LightConnector
) : Decommissioner {
  override fun decommission(id: Long, decommissioningType: DecommissioningType): Call<Unit> =
    callOn {
        val group = localPipe.provideGroupApi().getGroupById(id).execute()
        var gatewayError: Throwable? = null
        for (gateway in group.totalGateways) {
            try {
                gatewayDecommissioning.getSessionByName(gateway.name).execute()
            } catch (e: Throwable) {
                gatewayError = e
                rethrowIfInterrupted(e)
            }
        }

        // Lights are removed even after a gateway failure, and that failure is rethrown only
        // afterwards. If removeLights itself throws, its error propagates instead, and the gateway
        // error is lost.
        removeLights(group, decommissioningType).execute()

        // the group is only deleted when all of its gateways were decommissioned
        if (gatewayError != null) {
            throw gatewayError
        }
        localPipe.provideGroupApi().deleteGroup(id).execute()
    }

  private fun checkIfResetWasSuccessful(lights: List<Light>): Call<Unit> =
    callOn {
        val macs = lights.map { RevisionRef(it.macAddress) }
        // Half the lights, rounded up. For example, 5 lights give 3 and 4 lights give 2.
        val sampleSize = lights.size.divideRoundingUp(2)
        val advertisements =
            awaitAdvertisements(
                    blePipe.openScanner(),
                    macs,
                    sampleSize
                )
                .execute()
        // Only the most recent sampleSize advertisements are checked. With 5 lights, the last 3
        // are checked, and any one still claimed fails the whole reset.
        val lastSampleSize = advertisements.takeLast(sampleSize)
        val atLeastOneFailedToReset = lastSampleSize.any { it.isClaimed }
        if (atLeastOneFailedToReset) {
            throw GroupResetFailureException()
        }
    }

  /**
   * The delayed path is taken only when the group has lights, its iaReady version is compatible
   * with Version13, and the type is regular. A group with no lights always takes the BLE path,
   * where only failed-to-sync contributor devices are reset.
   */
  private fun removeLights(
    commissioningGroup: Group,
    decommissioningType: DecommissioningType
  ): Call<Unit> =
      if (
          commissioningGroup.totalLights.isNotEmpty() &&
              commissioningGroup.iaReadyVersion.bleFromModel().isCompatibleWith(
                  IaReady.Default.Version13) &&
              decommissioningType.isRegular
      ) {
          removeWithDelayedFactoryReset(commissioningGroup)
              .mapError { DelayedFactoryResetError(cause = it) }
      } else {
          removeLightsOverBle(commissioningGroup).mapError {
              ImmediateFactoryResetError(cause = it)
          }
      }

  private fun removeWithDelayedFactoryReset(commissioningGroup: Group) =
      callOn {
          // The group is dimmed before the group write and the advertisement check.
          brightness.dimGroup(commissioningGroup.groupId, 20).execute()
          // connect is given all of the group's lights and returns one device. The group data is
          // written to that device's bleLight.
          val device = deviceCache.connect(commissioningGroup.totalLights)
          blePipe.writeGpdValue(device.bleLight, commissioningGroup.toBleGroup()).execute()
          checkIfResetWasSuccessful(commissioningGroup.totalLights).execute()
      }

  private fun removeLightsOverBle(commissioningGroup: Group) =
      callOn {
          // Contributor devices are addressed by bleMacAddress and lights by macAddress. The lists
          // are concatenated without removing duplicates, so a MAC found in both lists is reset
          // twice.
          val deviceMacs = commissioningGroup.failedToSyncContributorLights.map { RevisionRef(it.bleMacAddress) }
          val lightMacs = commissioningGroup.totalLights.map { RevisionRef(it.macAddress) }
          // every device is attempted; the last failure is rethrown afterwards
          var error: Throwable? = null
          for (mac in deviceMacs + lightMacs) {
              try {
                  lightDecommissioning.resetDevice(mac).execute()
              } catch (e: Throwable) {
                  error = e
                  rethrowIfInterrupted(e)
              }
          }
          if (error != null) {
              throw error
          }
      }

  companion object
}
