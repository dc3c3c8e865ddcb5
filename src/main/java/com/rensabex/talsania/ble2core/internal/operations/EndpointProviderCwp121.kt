/*
 * Maps each logical endpoint of one device kind to a fixed Bluetooth GATT characteristic, so
 * callers ask for an endpoint by purpose rather than by UUID. All characteristics are built once
 * in the companion object from literal UUID strings and are grouped under the service they belong
 * to. Every override of the provider interface ignores its device argument and wraps the matching
 * prebuilt characteristic in an ApiCall through callOn. The same instance is therefore handed out
 * for every device and every call, and no state changes after initialization, so call order does
 * not matter.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.AtombleTypeProvider
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.obdazo.BleCharacteristic
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.BleService
import java.util.UUID

/**
 * The class holds no instance state, so one instance can serve any number of devices. Adding an
 * endpoint means adding a constant in the companion object plus an override that returns it.
 */
@Suppress("MaxLineLength")
class EndpointProviderCwp121 : AtombleTypeProvider<BleCharacteristic> {
    /**
     * Every UUID.fromString call below runs once, during class initialization. A malformed literal
     * throws IllegalArgumentException at that point, so the class fails to load rather than
     * failing on a single endpoint call. UUIDs compare by value, so the mix of upper and lower
     * case in the literals has no effect.
     */
    companion object {
        /**
         * Services declared as BleService values are passed to the BleCharacteristic constructor.
         * The groups that start at secureService keep a bare UUID and go through
         * BleCharacteristic.of instead, so a new characteristic must use the style that matches
         * its service's type.
         */
        private val zigbeeService = BleService(
            UUID.fromString("3bc1b640-0292-4aa1-802f-846e3071b295")
        )
        /**
         * Output and input are two distinct characteristics on the one zigbee service, served by
         * zigbeeOutput and zigbeeInput. Their UUIDs are unrelated, so only these assignments keep
         * the two directions apart.
         */
        private val zigbeeOutputEndpoint = BleCharacteristic(
            zigbeeService,
            UUID.fromString("8563dda4-7d43-4af4-86ef-fe50d9993f16")
        )
        private val zigbeeInputEndpoint = BleCharacteristic(
            zigbeeService,
            UUID.fromString("5d9b4476-e72f-4d27-b212-95354f1319cf")
        )

        /**
         * The chip service carries reset, reboot and zigbeeReset, each returned by the override of
         * the same name. The service UUID is in Bluetooth base-UUID form, while its
         * characteristics use unrelated 128-bit values, so a characteristic need not share its
         * service's pattern.
         */
        private val chipService = BleService(
            UUID.fromString("0000FE0F-0000-1000-8000-00805F9B34FB")
        )
        private val resetEndpoint = BleCharacteristic(
            chipService,
            UUID.fromString("b8a5c2f4-4f80-4939-869b-44dcc620c1a1")
        )
        private val rebootEndpoint = BleCharacteristic(
            chipService,
            UUID.fromString("bb391f99-5ee6-4a38-8666-0b72dfaa063b")
        )
        private val zigbeeResetEndpoint = BleCharacteristic(
            chipService,
            UUID.fromString("8aa94107-5144-4da3-8202-6f440d09f812")
        )

        /**
         * In this group, each characteristic UUID differs from the service UUID only in the second
         * group. For example, provisioning is 340826A1-0003-... while the service is
         * 340826A1-0000-..., so a new endpoint here must keep that second group unique within the
         * service.
         */
        private val secureService =
            UUID.fromString("340826A1-0000-4884-BCA0-8211D8508034")
        private val authenticationEndpoint = BleCharacteristic.of(
            secureService,
            UUID.fromString("340826A1-1003-4884-BCA0-8211D8508034")
        )
        private val provisioningEndpoint = BleCharacteristic.of(
            secureService,
            UUID.fromString("340826A1-0003-4884-BCA0-8211D8508034")
        )
        private val certificatesEndpoint = BleCharacteristic.of(
            secureService,
            UUID.fromString("340826A1-0004-4884-BCA0-8211D8508034")
        )
        private val gattDbEndpoint = BleCharacteristic.of(
            secureService,
            UUID.fromString("340826A1-0002-4884-BCA0-8211D8508034")
        )
        private val proofOfOwnershipEndpoint = BleCharacteristic.of(
            secureService,
            UUID.fromString("340826A1-0005-4884-BCA0-8211D8508034")
        )

        /**
         * The OTA characteristics have UUIDs unrelated to the service UUID and to each other, so,
         * unlike the secure and device groups, none of them can be derived from the service value.
         */
        private val otaService =
            UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0")
        private val otaCommandEndpoint = BleCharacteristic.of(
            otaService,
            UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063")
        )
        private val otaTransmitEndpoint = BleCharacteristic.of(
            otaService,
            UUID.fromString("0D77CC11-4AC1-49F2-BFA9-CD96AC7A92F8")
        )
        private val otaImageEndpoint = BleCharacteristic.of(
            otaService,
            UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153")
        )

        /**
         * The service and both of its characteristics use the Bluetooth base-UUID form
         * 0000xxxx-0000-1000-8000-00805f9b34fb. Only the 16-bit part in the first group varies.
         */
        private val infoService =
            UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        private val firmwareRevisionEndpoint = BleCharacteristic.of(
            infoService,
            UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
        )
        private val deviceModelEndpoint = BleCharacteristic.of(
            infoService,
            UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
        )

        /**
         * This group follows the same numbering as the secure service: the service has 0000 in the
         * second group, and the exposed characteristics run from 0002 to 0006.
         */
        private val deviceService =
            UUID.fromString("1ef3f496-0000-426c-b836-3061e9901206")
        private val extendedMacAddressEndpoint = BleCharacteristic.of(
            deviceService,
            UUID.fromString("1ef3f496-0002-426c-b836-3061e9901206")
        )
        private val bleMacAddressEndpoint = BleCharacteristic.of(
            deviceService,
            UUID.fromString("1ef3f496-0003-426c-b836-3061e9901206")
        )
        private val deviceUuidEndpoint = BleCharacteristic.of(
            deviceService,
            UUID.fromString("1ef3f496-0004-426c-b836-3061e9901206")
        )
        private val device12ncEndpoint = BleCharacteristic.of(
            deviceService,
            UUID.fromString("1ef3f496-0005-426c-b836-3061e9901206")
        )
        private val deviceTagEndpoint = BleCharacteristic.of(
            deviceService,
            UUID.fromString("1ef3f496-0006-426c-b836-3061e9901206")
        )
        // Built but not exposed by any endpoint
        @Suppress("UnusedPrivateMember")
        private val cwp024ServicePid = BleCharacteristic.of(
            deviceService,
            UUID.fromString("1ef3f496-0007-426c-b836-3061e9901206")
        )

        private val wireless = BleService(
            UUID.fromString("f2a411e9-1575-447f-a4ad-f1b706b213cb")
        )

        /**
         * identifyOld and identify resolve to characteristics on two different services, wireless
         * and zigbeeServer, so both are kept and the caller picks one by calling the matching
         * override.
         */
        private val identifyOldEndpoint = BleCharacteristic(
            wireless, UUID.fromString("f7e68b02-e189-41ba-a5cb-639fdf50628d")
        )

        private val zigbeeServer = BleService(
            UUID.fromString("941c0ae8-0000-4336-aede-f780803a0393")
        )

        private val identifyEndpoint = BleCharacteristic(
            zigbeeServer, UUID.fromString("941c0ae8-0002-4336-aede-f780803a0393")
        )
        private val moveToLevelEndpoint = BleCharacteristic(
            zigbeeServer, UUID.fromString("941c0ae8-0003-4336-aede-f780803a0393")
        )

        /**
         * The gateway service UUID is in base-UUID form, yet its join and status characteristics
         * share a separate custom base. They differ only in the second group: 0002 for join and
         * 0005 for status.
         */
        private val gatewayService =
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

        private val gatewayJoinEndpoint = BleCharacteristic.of(
            gatewayService,
            UUID.fromString("7072377D-0002-421C-B163-491C27333A61")
        )

        private val gatewayStatusEndpoint = BleCharacteristic.of(
            gatewayService,
            UUID.fromString("7072377D-0005-421C-B163-491C27333A61")
        )

        /**
         * One service holds both a base-UUID current-time characteristic and a custom 128-bit
         * time-zone characteristic.
         */
        private val timeService =
            UUID.fromString("00001805-0000-1000-8000-00805f9b34fb")
        private val gatewayCurrentTimeEndpoint = BleCharacteristic.of(
            timeService,
            UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb")
        )
        private val gatewayTimeZoneEndpoint = BleCharacteristic.of(
            timeService,
            UUID.fromString("FDB7DC05-0001-45C7-901C-C96B55328AFB")
        )
    }

    /**
     * Like every override in this class, this one ignores device and returns the shared companion
     * constant, so two devices of this kind get the same characteristic instance. The lambda only
     * reads a value already built at class initialization.
     */
    override fun zigbeeInput(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { zigbeeInputEndpoint }
    }

    override fun otaCommand(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { otaCommandEndpoint }
    }

    override fun provisioning(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { provisioningEndpoint }
    }

    override fun zigbeeReset(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { zigbeeResetEndpoint }
    }

    override fun deviceTag(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { deviceTagEndpoint }
    }

    override fun deviceUuid(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { deviceUuidEndpoint }
    }

    override fun gatewayTimeZone(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { gatewayTimeZoneEndpoint }
    }

    override fun identifyOld(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { identifyOldEndpoint }
    }

    override fun deviceModel(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { deviceModelEndpoint }
    }

    override fun gatewayCurrentTime(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { gatewayCurrentTimeEndpoint }
    }

    override fun reboot(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { rebootEndpoint }
    }

    override fun certificates(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { certificatesEndpoint }
    }

    override fun zigbeeOutput(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { zigbeeOutputEndpoint }
    }

    override fun otaImage(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { otaImageEndpoint }
    }

    override fun identify(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { identifyEndpoint }
    }

    override fun extendedMacAddress(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { extendedMacAddressEndpoint }
    }

    override fun firmwareRevision(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { firmwareRevisionEndpoint }
    }

    override fun gatewayJoin(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { gatewayJoinEndpoint }
    }

    override fun otaTransmit(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { otaTransmitEndpoint }
    }

    override fun bleMacAddress(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { bleMacAddressEndpoint }
    }

    override fun authentication(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { authenticationEndpoint }
    }

    override fun moveToLevel(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { moveToLevelEndpoint }
    }

    override fun reset(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { resetEndpoint }
    }

    override fun proofOfOwnership(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { proofOfOwnershipEndpoint }
    }

    override fun device12nc(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { device12ncEndpoint }
    }

    override fun gattDb(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { gattDbEndpoint }
    }

    /**
     * This is the gateway status characteristic, the 0005 member of the gateway group. The
     * overrides follow no service order, so an endpoint is found by its name, not by its position
     * in the class.
     */
    override fun gatewayStatus(device: BleDevice): ApiCall<BleCharacteristic> {
        return callOn { gatewayStatusEndpoint }
    }
}
