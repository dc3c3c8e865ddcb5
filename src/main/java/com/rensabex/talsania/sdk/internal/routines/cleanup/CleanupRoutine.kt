/*
 * Removes hybrid setup from a group and clears its custom configuration. disableHybrid loads the
 * group and acts only if the group is not already marked hybrid-disabled. It then runs the
 * teardown through the state machine, keyed by the chosen light's address and the group, and
 * stores the group with its hybrid config set to null. The teardown disables the hybrid group and
 * sends a Remove command for each of the primary and secondary sides that the group has enabled.
 */
package com.rensabex.talsania.sdk.internal.routines.cleanup

import addressing.GroupAddressing
import cache.DeviceCache
import cleanup.CleanupControl
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.ble.HybridCommand
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.sdk.internal.routines.common.StateMachine
import com.rensabex.talsania.sdk.internal.routines.common.runInStateMachine
import hybrid.EnableHybrid
import hybrid.disable
import model.HybridConfig
import app.model3.LocalPipe
import targets.toStateMachineKey

class CleanupRoutine(
    private val localPipe: LocalPipe,
    private val blePipe: BlePipe,
    private val stateMachine: StateMachine,
    private val deviceCache: DeviceCache,
    private val enableHybrid: EnableHybrid,
) : CleanupControl {

    private fun disableHybridInGroup(group: Group, light: ConnectableLight, hybridConfig: HybridConfig) {
        runInStateMachine(stateMachine, light.address, group.toStateMachineKey()) {
            // The hybrid group is disabled before any Remove command is sent, all inside the same
            // state-machine block.
            enableHybrid.disable(group.hybridGroupId).execute()
            if (group.primaryEnabled) {
                // Each Remove carries the config side and the group's address and is sent for that
                // same side. A group with neither side enabled gets no BLE command.
                blePipe.sendHybridCommand(
                    light.connection,
                    HybridCommand.Remove(hybridConfig.primary, GroupAddressing.addressOf(group)),
                    hybridConfig.primary,
                ).execute()
            }
            if (group.secondaryEnabled) {
                blePipe.sendHybridCommand(
                    light.connection,
                    HybridCommand.Remove(hybridConfig.secondary, GroupAddressing.addressOf(group)),
                    hybridConfig.secondary,
                ).execute()
            }
        }.execute()
    }

    override fun disableHybrid(groupId: Long): Call<Unit> = callOn {
        val group = localPipe.groups().byId(groupId).execute()
        if (!group.isHybridDisabled) {
            // The carrying light is picked from group.lights, not totalLights as the brightness
            // routines use.
            val light = deviceCache.connectableFor(group.lights)
            val hybridConfig = group.hybridConfig
            if (hybridConfig != null) {
                disableHybridInGroup(group, light, hybridConfig)
            }
            // The stored config is cleared even when it was already null, as long as the group was
            // not marked hybrid-disabled.
            localPipe.groups().update(group.copy(hybridConfig = null)).execute()
        }
    }

    override fun clearCustomGroupConfiguration(groupId: Long): Call<Unit> = callOn {
        val group = localPipe.groups().byId(groupId).execute()
        // Nothing is sent over BLE; only the stored custom configuration for this group is
        // cleared.
        localPipe.customConfigurations().clear(group).execute()
    }
}
