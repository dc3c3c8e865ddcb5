package com.rensabex.talsania.ble2core.internal.routines

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination.Unicast
import com.rensabex.talsania.ble2core.internal.NetworkParametersException
import com.rensabex.talsania.ble2core.internal.security.mockIfExt
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.retryIf
import com.rensabex.talsania.core.ext.typed
import com.rensabex.talsania.core.utils.longToPaddedHex
import app.connection.factory.ConnectionProvider as LightCommissioningRoutine
import app.core.model.CertificateBundle2
import app.core.model.ColorTemperatureLevelConstraints
import app.core.model.DeviceInfoData
import app.core.model.LightCommissioningData
import app.core.model.LightCommissioningOptions
import app.core.model.Security
import app.core.model.ValuePair
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.Uuid
import app.model3.textBytes
import app.device.api.DeviceOperations
import app.ble.response.BleUtils
import app.ble.response.DeviceInfo
import app.ble.response.DeviceRecord
import app.ble.response.NetworkParamsResponse
import app.ble.response.StartCoordinatorResponse

/**
 * Commissions lights using the given [DeviceOperations]: sets or reads back their network
 * parameters and collects the data describing each device.
 */
class DefaultLightCommissioningRoutine(
    private val calls: DeviceOperations
) : LightCommissioningRoutine {

    /**
     * Takes the [BluetoothDevice2] out of ZigBee Green Power commissioning, with retries.
     *
     * @param device the device to read from.
     */
    override fun createSimple(device: BluetoothDevice2): Call<Any?> =
            calls.exitZigbeeGreenPowerCommissioning(device).typed<Any?>().retryIf(3)

    /**
     * Adds the [BluetoothDevice2] to a group.
     *
     * If a short address and group parameters are given, the group parameters are written to the
     * light and verified against the network parameters read back. Otherwise the network is started
     * and new group parameters are built from the light's reported network parameters.
     *
     * @param device the device to commission.
     * @param groupParams the group parameters to set on the light.
     * @param options options to configure the commissioning routine.
     * @param lightCommissioningData short address and uuid of the light.
     * @param n already known device data; if null, the data is read from the light.
     */
    override fun createFull(
            device: BluetoothDevice2,
            groupParams: GroupParameters?,
            options: LightCommissioningOptions,
            lightCommissioningData: LightCommissioningData,
            n: DeviceInfoData?
    ): Call<DeviceInfo> = callOn {
        // The existing-network branch runs only when both the short address and the group
        // parameters are given. If either is null, a new network is started instead.
        val shortAddress = lightCommissioningData.shortAddress
        val (networkParams, gp) = when {
            shortAddress != null && groupParams != null -> {
                //replace network parameters
                calls.setNetworkKey(device, groupParams.networkKey).execute()
                calls.writeDeviceSettings(
                    device,
                    shortAddress,
                    groupParams
                ).execute()
                // The read-back below happens only after this wait. The wait is zero with
                // out-of-band commissioning and closeTimeout otherwise.
                delay(
                    when {
                        options.oobCommissioning.shouldGenerateShortAddress -> TimeoutConfig.zeroDelay
                        else -> TimeoutConfig.closeTimeout
                    }
                ).execute()
                //read back network parameters of the device
                val deviceParams =
                    calls.fetchNetworkParameters(device).execute() as NetworkParamsResponse
                // false means every network parameter must be set, not just the node id. An unset
                // value throws NetworkParametersException.
                checkNetworkParameters(deviceParams, false)
                // The address is checked only when out-of-band commissioning is enabled.
                verifyCommissioningData(
                    groupParams,
                    deviceParams,
                    options.oobCommissioning.shouldGenerateShortAddress,
                    shortAddress
                )
                (deviceParams to groupParams)
            }
            else -> {
                //start network
                val scResponse = calls.startCoordinator(device)
                    .execute() as StartCoordinatorResponse
                checkErrorResponse(scResponse)

                // The network key and channel come from the start coordinator response. The other
                // group parameters come from this read-back.
                val deviceParams =
                    calls.fetchNetworkParameters(device).execute() as NetworkParamsResponse
                // After a fresh start only the node id has to be set. Other unset values are
                // accepted here.
                checkNetworkParameters(deviceParams, true)

                //provide group parameters with the start coordinator response network key
                (deviceParams to GroupParameters(
                    scResponse.networkKey,
                    deviceParams.networkPanId,
                    deviceParams.radioTxPower,
                    scResponse.networkChannel,
                    deviceParams.stackProfile,
                    deviceParams.nodeType,
                    deviceParams.networkUpdateId,
                ))
            }
        }

        //process and build new entry
        addDeviceToExistingGroup(
            device,
            Unicast(longToPaddedHex(networkParams.nodeId, 4).textBytes()),
            gp,
            options.shouldReadColorTemperature,
            lightCommissioningData.deviceUuid,
            n
        ).execute()
    }

    /**
     * Provisions the operational and site certificates of the [BluetoothDevice2].
     *
     * @param device the device to provision.
     * @param provisioningData the certificates to provision.
     * @param connectionType the security of the connection.
     */
    override fun createWithFilter(
        device: BluetoothDevice2,
        provisioningData: CertificateBundle2,
        connectionType: Security
    ): Call<Unit> = callOn {
        // mockIfExt receives null only for a secure connection with a trusted bundle. Every other
        // case passes Unit.
        calls.verifyCertificates(
            device,
            provisioningData.operationalCertificate,
            provisioningData.siteCertificate
        ).mockIfExt(
            when {
                (connectionType is Security.Secure && provisioningData.trusted) -> null
                else -> Unit
            }
        ).execute()
    }

    /**
     * The network fields come from groupParams, not from the parameters read back. isNewDevice is
     * always true.
     */
    private fun addDeviceToExistingGroup(
        device: BluetoothDevice2,
        destination: Unicast,
        groupParams: GroupParameters,
        shouldReadColorTemperature: Boolean,
        uuid: Uuid,
        n: DeviceInfoData?
    ): Call<DeviceInfo> = callOn {
        // The uuid always comes from the commissioning data. It is never taken from the device or
        // from the known device data.
        val dataBuilder = DeviceRecord.Builder().setUuid(uuid)
        when {
            n != null -> {
                buildFromDeviceData(dataBuilder, device, n)
            }
            else -> {
                buildByReadingIndividualData(dataBuilder, device, destination, shouldReadColorTemperature)
            }
        }
        val result = dataBuilder.build()
        return@callOn DeviceInfo(
            destination.shortAddress,
            groupParams.networkKey,
            groupParams.networkPanId,
            groupParams.radioTxPower,
            groupParams.networkChannel,
            groupParams.stackProfile,
            groupParams.nodeType,
            groupParams.networkUpdateId,
            true,
            result.uuid,
            result.device12nc,
            result.rawData,
            result.bleMacAddress,
            result.deviceTag,
            result.deviceInfo,
            result.colorTemperatureRange,
            result.minLevel,
            result.maxLevel,
            result.energyRange
        )
    }

    private fun buildByReadingIndividualData(
        r: DeviceRecord.Builder,
        device: BluetoothDevice2,
        destination: Unicast,
        shouldReadColorTemperature: Boolean,
    ) {
        // Each read is cast to a nullable type, so a null result leaves the field unset. A result
        // of another type throws ClassCastException.
        r.setDeviceTag(calls.readDeviceTag(device).execute() as String?)
        r.setBleMacAddress(calls.readBleMacAddress(device).execute() as ByteArray?)
        r.setRawData(calls.readExtendedMacAddress(device).execute() as ByteArray?)
        // An all-zero 12NC is resolved inside the same call before the cast.
        val device12nc = calls.readDevice12nc(device).typed<Any?>().map {
            processDevice12ncCall(device, it as String)
        }.execute() as String?
        r.setDevice12nc(device12nc)

        // A null range leaves both min and max level unset.
        val levelRange = calls.readEntries(device, destination).execute() as ValuePair?
        r.setMinLevel(levelRange?.min?.toInt())
        r.setMaxLevel(levelRange?.max?.toInt())

        // Without the flag the colour temperature limits stay unset and no extra read is made.
        if (shouldReadColorTemperature) {
            val colorTemperatureLimits =
                calls.readRecord(device, destination).execute() as ColorTemperatureLevelConstraints?
            r.setColorTempMin(colorTemperatureLimits?.minTemperature)
            r.setColorTempMax(colorTemperatureLimits?.maxTemperature)
        }
    }

    private fun buildFromDeviceData(
        r: DeviceRecord.Builder,
        device: BluetoothDevice2,
        n: DeviceInfoData
    ) {
        // Unlike the individual reads, this result is cast to a non-null String, so null throws.
        val device12nc = processDevice12ncCall(device, n.device12nc).execute() as String
        r.setDevice12nc(device12nc)
        r.setDeviceTag(n.deviceTag)
        r.setBleMacAddress(n.bleMacAddress)
        // The builder's raw data is the extended MAC address. Further down, the energy max and min
        // take burning hours and energy consumption, and the extra payload takes active power.
        r.setRawData(n.extendedMacAddress)
        r.setMaxLevel(n.dimmingLevelMax)
        r.setMinLevel(n.dimmingLevelMin)
        r.setColorTempMin(n.tunableWhiteMin)
        r.setColorTempMax(n.tunableWhiteMax)
        r.setEnergyMaxValue(n.burningHours)
        r.setEnergyMinValue(n.energyConsumption)
        r.setExtraPayload(n.activePower)
    }

    /**
     * nodeIdOnly true needs only a set node id; nodeIdOnly false needs every value set.
     */
    private fun checkNetworkParameters(nwResponse: NetworkParamsResponse, nodeIdOnly: Boolean) {
        if(nodeIdOnly) {
            if(nwResponse.isNodeIdUnset) {
                throw NetworkParametersException(nwResponse.nodeId)
            }
        } else {
            if(nwResponse.hasUnsetValue) {
                throw NetworkParametersException(nwResponse)
            }
        }
    }

    private fun checkErrorResponse(scResponse: StartCoordinatorResponse) {
        when {
            !scResponse.isValid -> {
                throw NetworkParametersException(scResponse)
            }
        }
    }

    /**
     * A 12NC made only of zeros is replaced by the identification read from the device.
     */
    private fun processDevice12ncCall(
        device: BluetoothDevice2,
        device12nc: String
    ) = callOn {
        when {
            // The whole string must be zeros. "000000000000" matches, while "0001" and the empty
            // string do not, so they are kept as given.
            Regex("0+").matches(device12nc) -> {
                val mii = calls.readModel(device).execute() as String
                BleUtils.normalizeModelName(mii)
            }
            else -> {
                device12nc
            }
        }
    }

    /**
     * This method checks if parameters sent by the application are on-par with parameters
     * read back from the device in creation step.
     */
    private fun verifyCommissioningData(
        groupParams: GroupParameters,
        response: NetworkParamsResponse,
        checkAddress: Boolean,
        address: MacAddress
    ) {
        // The node id is rendered as four padded hex digits, e.g. 0x12 becomes "0012". It is then
        // compared as text bytes with the short address.
        val nodeId = longToPaddedHex(response.nodeId, 4).textBytes()
        // Only PAN id, channel and update id are compared. The key, tx power, stack profile and
        // node type are not checked.
        val networkDiffers = groupParams.networkPanId != response.networkPanId
                || groupParams.networkChannel != response.networkChannel
                || groupParams.networkUpdateId != response.networkUpdateId
        if (networkDiffers) {
            throw NetworkParametersException(groupParams, response)
        }
        if (checkAddress) {
            if (address != nodeId) {
                throw NetworkParametersException(address, nodeId)
            }
        }
    }
}
