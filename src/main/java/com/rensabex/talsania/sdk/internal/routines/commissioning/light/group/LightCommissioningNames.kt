package com.rensabex.talsania.sdk.internal.routines.commissioning.light.group

import api.GroupApi
import api.LightZoneApi
import app.ble.response.NetworkParamsResponse
import app.core.model.BleDevice
import app.core.model.BleLight
import app.core.model.CertificateBundle2
import app.core.model.CommissioningParams
import app.core.model.DeviceInfoData
import app.core.model.LightCommissioningData
import app.core.model.LightCommissioningOptions
import app.core.model.Security
import app.ble.response.DeviceInfo
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.Project
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapSuccess
import device.CommissioningState
import device.OperationalCredentials

// The names the add-light routine calls the store, the models and the BLE API by, each on the
// member that does the work.

internal fun GroupApi.getGroup(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.updateGroup(group: Group): Call<Group> = update(group)

internal fun LightZoneApi.addLightToZone(groupId: Long, light: Light): Call<Light> = add(groupId, light)

/** The project's site CA, which issues the operational certificates of its lights. */
internal val Project.siteKeyPair get() = requireNotNull(signingInfo)

internal val Group.groupParameters: GroupParameters get() = params

internal val Group.slaveCount: Int get() = totalLights.count { it.type.isSlave() }

/** Whether the light already has a node in a network. */
internal fun BleApi.readCommissioningState(light: BleLight): Call<CommissioningState> =
    readCommissioningState(light.lightAddress).mapSuccess { CommissioningState.of(it as NetworkParamsResponse) }

/**
 * Provisions the light with the operational certificate issued for it and the site certificate;
 * a light that holds this project's certificates already is left as it is.
 */
internal fun BleApi.writeCredentials(light: BleLight, credentials: OperationalCredentials, state: CommissioningState): Call<Unit> =
    callOn {
        if (credentials.isNewCertificate) {
            commissionDevice(
                light,
                CertificateBundle2(credentials.deviceCertificate, credentials.siteCertificate, true),
                Security.Secure(),
            ).execute()
        }
    }

/** Commissions the light into the group's network (a new network without parameters). */
internal fun BleApi.commissionLight(
    light: BleLight,
    groupParameters: GroupParameters?,
    options: LightCommissioningOptions,
    assignment: LightCommissioningData,
    commissioningInfo: DeviceInfoData?,
): Call<CommissioningParams> =
    connectWithTimeout(light, groupParameters, options, assignment, commissioningInfo)
        .mapSuccess { CommissioningParams.of(it as DeviceInfo) }

/** Closes the connection to the light. */
internal fun BleApi.disconnect(macAddress: ByteString): Call<*> = disconnect(MacAddress(macAddress.bytes))

/** The light is met afresh: its advertisement is awaited again. */
internal fun BleApi.forgetDevice(macAddress: ByteString): Call<*> = discover(BleDevice(macAddress, null))

/** Dims the new light to its default level. */
internal fun BleApi.setLightDefaults(light: BleLight, destination: Destination, level: Int): Call<*> =
    setLevel(light, destination, level)
