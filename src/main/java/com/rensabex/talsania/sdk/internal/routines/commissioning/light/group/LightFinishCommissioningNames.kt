package com.rensabex.talsania.sdk.internal.routines.commissioning.light.group

import api.GroupApi
import api.LightZoneApi
import app.commands.ConfigurationCalls
import app.configuration.GroupCallSwitch
import app.configuration.HiddenSettings
import app.configuration2.Configuration2
import app.core.model.BleLight
import app.model3.ByteString
import app.model3.MacAddress
import app.requests2.RequestFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import config.loading.ConfigurationLoadingRoutine

// The names the finishing subroutine calls the store, the models and its routines by, each on the
// member that does the work.

internal fun GroupApi.fetchGroup(groupId: Long): Call<Group> = byId(groupId)

internal fun LightZoneApi.findLight(macAddress: ByteString): Call<Light> = findByAddress(macAddress)

internal fun LightZoneApi.findLight(macAddress: MacAddress): Call<Light> = byMacAddress(macAddress)

/** The lights' first energy and burning-hour readings, which later reports are counted from. */
internal fun RequestFactory.createBatchRequest(lights: List<Light>): Call<*> = newGenerateInitialEnergyReport(lights)

internal fun GroupCallSwitch.setEnabledCall(groupId: Long): Call<Unit> = setGroupHybridEnabledCall(groupId, true)

/** The configuration properties that no screen shows. */
internal val hiddenNames: List<String> get() = HiddenSettings.getHiddenNames().map { it as String }

/** The lights of the group that were turned on at the end of an earlier commissioning; none in a new group. */
internal val Group.groupRole: Int get() = totalLights.count { it.commissioningStatus.hasBeenTurnedOn }

internal val LightType.isLamp: Boolean get() = isLamp()

internal val Configuration2.isNotDefault: Boolean get() = !isDefault

/** Marks the value to be written even when it does not change. */
internal var ConfigurationValue.updatePending: Boolean
    get() = isUpdatePending
    set(value) {
        isUpdatePending = value
    }

/** Writes a ZCL text command to the destination. */
internal fun BleApi.writeString(bleLight: BleLight, destination: Destination, string: String): Call<*> =
    writeString(bleLight, destination, string)

/** Takes the devices out of the receiving Zigbee group. */
internal fun BleApi.writeGpd(bleLight: BleLight, destination: BleConfigExtension, receiverGroupId: Long): Call<*> =
    writeGpd(bleLight, destination, receiverGroupId)

/** Adds the target light's endpoints to the Zigbee group. */
internal fun BleApi.sendCommandList(bleLight: BleLight, target: Destination.Light2, groupId: Long, endpoints: List<Endpoint>): Call<*> =
    sendCommandList(bleLight, target, groupId, endpoints)

/** A hybrid group's master and slave ids are the network addresses of its two kinds of light. */
internal typealias MasterId = Long

internal typealias SlaveId = Long

internal fun MasterId(id: Long): MasterId = id

internal fun SlaveId(id: Long): SlaveId = id

internal fun toRawId(id: Int): Long = id.toLong()

/**
 * The configurations commissioning reads (the group's, and a light's values as it comes from the
 * factory) and writes over BLE (the group's, or one light's in the group).
 */
internal class CommissioningConfiguration(
    private val loading: ConfigurationLoadingRoutine,
    private val applying: ConfigurationCalls,
) {
    fun groupConfiguration(group: Group): Call<Configuration2> = loading.loadConfigurationForGroup(group)

    fun lightValues(light: Light): Call<List<ConfigurationValue>> = loading.loadDefaultConfiguration(light)

    fun updateGroupConfigurationCall(configuration: List<ConfigurationValue>, group: Group): Call<Configuration2> =
        applying.updateGroupConfiguration(configuration, group, true)

    fun replaceGroupLightsConfiguration(lightsConfigurationValues: List<ConfigurationValue>, group: Group, light: Light): Call<Configuration2> =
        applying.replaceGroupLightConfiguration(lightsConfigurationValues, group, light)
}
