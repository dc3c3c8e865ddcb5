/*
 * Validates a group's stored network parameters and implements the light commissioning API by
 * handing work to two subroutines. applyOptions goes to the add subroutine, while
 * fetchConfiguration and applyFeatures go to the finish subroutine. fetchStatus only checks the
 * group's parameters. When a group has lights and a network key but some other parameters are
 * unknown, it joins the network through a connectable light, re-reads the parameters and stores
 * them. The group cannot be recovered if the key is blank, if the re-read values are still
 * incomplete, or if the join fails with an UnexpectedContentException anywhere in its error chain.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.light.group

import app.core.model.Advertisement
import brightness.BrightnessSensorRoutine
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.core.ThrowableFlattener
import com.rensabex.talsania.core.UnexpectedContentException
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.sdk.features.schemes.ZclCentralSchemaManager
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightDecommissioningRoutine
import com.rensabex.talsania.sdk.utils.GroupParametersCannotBeRecovered
import devicecache.DeviceCache
import emergencyscheduling.EmergencyTestSchedulingSubroutine
import energy.EnergySensorRoutine
import groupconfiguration.EnableHybridRoutine
import groupconfiguration.GroupConfigurationCompatibilityRoutine
import groupconfiguration.GroupConfigurationRoutine
import app.light.commissioning.LightCommissioningApi
import lighttype.LightTypeProvider
import model.GroupParams
import app.model3.LocalPipe
import security.SecurityRoutine
import sensorcommissioning.SensorCommissioningRoutine
import switchcommissioning.SwitchCommissioningRoutine

internal class LightCommissioningRoutine(
    private val localPipe: LocalPipe,
    private val blePipe: BlePipe,
    configuration: TalsaNiaConfiguration,
    security: SecurityRoutine,
    lightDecommissioning: LightDecommissioningRoutine,
    sensorCommissioning: SensorCommissioningRoutine,
    switchCommissioning: SwitchCommissioningRoutine,
    brightness: BrightnessSensorRoutine,
    energy: EnergySensorRoutine,
    configurationRoutine: GroupConfigurationRoutine,
    configurationCompatibilityRoutine: GroupConfigurationCompatibilityRoutine,
    private val deviceCache: DeviceCache,
    enableHybrid: EnableHybridRoutine,
    emergencyTestScheduling: EmergencyTestSchedulingSubroutine,
    lightTypeProvider: LightTypeProvider,
    zclCentralSchemaManager: ZclCentralSchemaManager,
) : LightCommissioningApi {
    /**
     * Serves applyOptions and shares localPipe and blePipe with finishCommissioning.
     */
    private val addCommissioning = AddLightCommissioningSubroutine(
        localPipe,
        blePipe,
        configuration,
        security,
        lightDecommissioning,
        sensorCommissioning,
        switchCommissioning,
        lightTypeProvider,
    )

    /**
     * Serves fetchConfiguration and applyFeatures, and reuses the same deviceCache that
     * reFetchGroupParameters reads from.
     */
    private val finishCommissioning = LightFinishCommissioningSubroutine(
        localPipe,
        blePipe,
        brightness,
        energy,
        configurationRoutine,
        deviceCache,
        enableHybrid,
        emergencyTestScheduling,
        configurationCompatibilityRoutine,
        zclCentralSchemaManager,
    )

    // -1 and blank values mark parameters that are not known
    private fun GroupParams.isIncomplete() = networkPanId == -1L ||
            networkUpdateId.isBlank() ||
            networkChannel == -1L

    /**
     * Picks a connectable light from the group's lights and joins the network with the stored key;
     * the resulting GroupParams become the candidate replacement. Errors pass through
     * mapToUnrecoverable, so content errors turn into GroupParametersCannotBeRecovered while
     * others, such as a timeout without an unexpected cause, propagate unchanged.
     */
    private fun reFetchGroupParameters(group: Group): Call<GroupParams> = callOn {
        val light = deviceCache.connectableLightOf(group.totalLights)
        blePipe.scanAndJoinNetwork(light.device, group.params.networkKey)
            .mapError { it.mapToUnrecoverable() }
            .execute()
    }

    /**
     * Flattens the throwable into its parts and checks each part and its causes. For example, a
     * wrapper exception whose cause is an UnexpectedContentException yields
     * GroupParametersCannotBeRecovered, while any other failure is returned as is.
     */
    private fun Throwable.mapToUnrecoverable() = (
        ThrowableFlattener.flatten(this)
            .any { it.containsUnexpected() }
        )
        .takeIf { it } ?.let { GroupParametersCannotBeRecovered() } ?: this


    // Walks the cause chain, stopping at a cause that refers to itself
    private fun Throwable.containsUnexpected(): Boolean {
        // The receiver is checked before the loop because the loop starts from its cause.
        if(this is UnexpectedContentException) return true
        var last : Throwable? = this
        var next : Throwable? = this.cause
        while(next != null && next != last) {
            if(next is UnexpectedContentException) {
                return true
            }
            last = next
            next = next?.cause
        }
        return false
    }

    /**
     * Groups with no lights are accepted without inspection. The blank key is tested first because
     * re-fetching needs that key to join the network. New params are stored only after they pass
     * the completeness check, so incomplete values are never written back.
     */
    private fun checkGroupParameters(groupId: Long): Call<Unit> = callOn {
        val group = localPipe.groupApi.fetchGroup(groupId).execute()
        if (group.totalLights.isNotEmpty()) {
            if (group.params.networkKey.isBlank()) {
                throw GroupParametersCannotBeRecovered()
            } else if (group.params.isIncomplete()) {
                val params = reFetchGroupParameters(group).execute()
                if (params.isIncomplete()) {
                    throw GroupParametersCannotBeRecovered()
                }
                localPipe.groupApi.updateGroup(group.copy(params = params)).execute()
            }
        }
    }

    /**
     * Returns Unit on success; a failure carries GroupParametersCannotBeRecovered or the original
     * error from the fetch, join or update.
     */
    override fun fetchStatus(groupId: Long): Call<Unit> {
        return checkGroupParameters(groupId)
    }

    override fun fetchConfiguration(groupId: Long): Call<*> =
        finishCommissioning.fetchConfiguration(groupId)

    override fun applyOptions(groupId: Long, advertisement: Advertisement) =
        addCommissioning.addLightToGroup(groupId, advertisement)

    override fun applyFeatures(groupId: Long, macAddresses: List<String>) =
        finishCommissioning.finishLight(groupId, macAddresses)
}
