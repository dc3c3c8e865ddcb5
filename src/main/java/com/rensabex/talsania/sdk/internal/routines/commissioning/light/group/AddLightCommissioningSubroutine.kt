/*
 * Commissions a light found by BLE advertisement into an existing group and returns the light as
 * stored locally. addLightToGroup first runs prepareCommissioning, which checks version
 * compatibility, resets auto-commissioned devices, provisions certificates and runs the BLE
 * commissioning exchange. It then stores the light with createLight and pushes initial
 * configuration, sensor and switch links, and defaults to it. The order of those pushes depends on
 * the light's IA-ready version. Every step shares the local store (localPipe) and the BLE API
 * (blePipe), and the group is read again at several points so each step sees the stored state as
 * it is at that moment.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.light.group

import com.rensabex.talsania.ble2core.bridge.toLightCapabilityState
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.emptyCall
import com.rensabex.talsania.core.sharesRangeWith
import com.rensabex.talsania.core.tryExecute
import com.rensabex.talsania.core.withTimeout
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ble.InvalidFirmwareVersion
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.CorruptUuidException
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.ext.doOnComplete
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.retryIf
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.sdk.ext.toAdvertisementState
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightDecommissioner
import com.rensabex.talsania.sdk.utils.DeviceAlreadyInGroup
import com.rensabex.talsania.sdk.utils.DeviceClaimedBySomeoneElse
import com.rensabex.talsania.sdk.utils.DeviceTypeNotSupported
import com.rensabex.talsania.sdk.utils.IncompatibleIaReadyVersionException
import app.light.commissioning.LightCommissioningProperties
import com.rensabex.crypto.certificate.CertificateUtils
import app.core.model.LightCommissioningData as AddressAssignment
import app.core.model.Advertisement
import app.core.model.BleLight as AdvertisementSummary
import app.core.model.BleDevice
import device.CommissioningState
import app.core.model.LightCapabilities as DeviceCapabilities
import device.OperationalCredentials
import lightutils.fromModel as bleFromModel
import app.lookup.LightTypeResolver as LightTypeProvider
import app.configuration4.CertificateIssuer
import lightutils.commissioningOptions
import lightutils.defaultRange
import lightutils.dimmingRange
import app.logging.logDebug
import app.logging.logErrorOf
import app.logging.logWarnThrowable
import mapping.toAdvertisementSummary
import extensions.toBleLight
import mapping.toLightSummary
import app.model3.Compatibility
import app.model3.DimmingConstraints
import app.model3.LocalPipe
import app.model3.MacAddress
import app.model3.ByteString
import app.model3.CertificateKeyPair as SiteKeyPair
import app.model3.Uuid
import app.model3.normalizeBytes as normalizeAddress
import app.model3.normalizeBytes
import app.model3.UuidValidator.validate as validateUuid
import protocol.NetworkAddresses
import app.sdk.ProtocolVersions
import app.certificates.CertificateFactory2 as CertificateFactory
import app.factory2.RequestFactory as SensorCommissioner
import app.alvobex.LightCallResubmitter as SwitchCommissioner
import app.codec.util.rethrowIfInterrupted

/**
 * Holds no mutable state of its own, only the collaborators injected here, so each call to
 * addLightToGroup works from fresh reads of the store and the device.
 */
@Suppress("SwallowedException", "TooGenericExceptionCaught")
class AddLightCommissioningSubroutine(
    private val localPipe: LocalPipe,
    private val blePipe: BleApi,
    private val configuration: TalsaNiaConfiguration,
    private val security: CertificateFactory,
    private val lightDecommissioning: LightDecommissioner,
    private val sensorCommissioning: SensorCommissioner,
    private val switchCommissioning: SwitchCommissioner,
    private val lightTypeProvider: LightTypeProvider
) {

    /**
     * The returned light comes from local storage after all configuration steps have run. A
     * failure after preparation undoes the commissioning on the device before the error reaches
     * the caller.
     */
    fun addLightToGroup(groupId: Long, advertisement: Advertisement): Call<Light> =
        callOn {
            // Preparation sits outside the try below, so its failures skip the decommissioning
            // rollback. Its BLE part does its own disconnect and forget cleanup on error.
            val (newAdvertisement, properties) =
                prepareCommissioning(advertisement, groupId)
            try {
                val addedLight = createLight(groupId, properties, newAdvertisement)
                val group = localPipe.groups().getGroup(groupId).execute()

                when {
                    // Lights compatible with McVersion16 get group settings and sensor and switch
                    // links first and defaults last. All other lights get defaults first.
                    bleFromModel(addedLight.iaReadyVersion).isCompatibleWith(IaReady.Default.McVersion16) -> {
                        applyGroupSettings(group, properties, addedLight)
                        commissionSensorsAndSwitches(group, addedLight)
                        setLightDefaults(addedLight)
                    }
                    else -> {
                        setLightDefaults(addedLight)
                        applyGroupSettings(group, properties, addedLight)
                        commissionSensorsAndSwitches(group, addedLight)
                    }
                }
                // Reads the light again instead of returning addedLight, so the result reflects
                // the store as it is after the configuration steps.
                val fresh = localPipe.lights().getLight(addedLight.macAddress)
                    .execute()
                fresh
            } catch (t: Throwable) {
                // Rollback runs decommission, then waits one GATT timeout, then rethrows the
                // original error. If decommission or delay throws, that exception replaces t.
                lightDecommissioning.decommissionDevice(newAdvertisement.macAddress)
                    .execute()
                delay(TimeoutConfig.gattTimeout)
                    .execute()
                throw t
            }
        }

    /**
     * The steps run in a fixed order: version check, reset and validation, a commissioning-info
     * read, then the BLE commissioning. It returns the possibly refreshed advertisement together
     * with the commissioning properties.
     */
    private fun prepareCommissioning(
        advertisement: Advertisement,
        groupId: Long
    ): Pair<Advertisement, LightCommissioningProperties> {
        val ble = advertisement.toAdvertisementSummary()
        val group = localPipe.groups()
            .getGroup(groupId)
            .execute()

        val groupIaReadyVersion = group.iaReadyVersion
        // A group with no recorded IA-ready version accepts any advertisement. Otherwise the two
        // versions must share a range, or commissioning stops before any BLE traffic.
        if (groupIaReadyVersion != null &&
            !sharesRangeWith(groupIaReadyVersion, advertisement.iaReadyVersion)
        ) {
            val errorMessage =
                "Comparing group ${group.iaReadyVersion} with add ${advertisement.iaReadyVersion}"
            throw IncompatibleIaReadyVersionException(errorMessage)
        }

        val freshAdvertisement = resetAndValidateLightAdvertisement(
            group,
            advertisement,
            ble
        ).execute()

        // The result is discarded. The read runs only so that a failing read aborts before the
        // device is commissioned.
        blePipe.readCommissioningInfo(ble.address).execute()

        val properties = addLightToGroupBleCall(
            group,
            freshAdvertisement,
            ble
        ).execute()
        return freshAdvertisement to properties
    }

    /**
     * The reset runs before the checks. A claimed auto-commissioned device is reset and its copy
     * has isClaimed cleared, so it passes the claim check below. Any other claimed device throws
     * DeviceAlreadyInGroup.
     */
    private fun resetAndValidateLightAdvertisement(
        group: Group,
        advertisement: Advertisement,
        ble: AdvertisementSummary
    ): Call<Advertisement> = callOn {
        val fresh = factoryResetAutoCommissionedDeviceCall(ble, advertisement).execute()

        // Compatibility is judged from the original advertisement and from whether the group
        // already has sensors. Group mixing follows the configuration flag.
        val state = group.toAdvertisementState(
            advertisement,
            group.totalSensors.isNotEmpty(),
            configuration.isGroupMixingAllowed
        )

        if (state is Compatibility.Incompatible) throw DeviceTypeNotSupported()
        if (fresh.isClaimed) throw DeviceAlreadyInGroup()

        fresh
    }

    /**
     * Both bounds are needed to build a range. For example, (10, 100) gives DimmingConstraints(10,
     * 100), while (10, null) gives null.
     */
    private fun createRange(min: Int?, max: Int?) = if (min != null && max != null) {
        DimmingConstraints(min, max)
    } else {
        null
    }

    /**
     * Stores the commissioned light: it overwrites the stored group's parameters, deletes any
     * light with the same MAC, then inserts the new light into the group.
     */
    private fun createLight(
        groupId: Long,
        properties: LightCommissioningProperties,
        advertisement: Advertisement
    ): Light {
        var group = localPipe
            .groups()
            .getGroup(groupId)
            .execute()
        // Group parameters are replaced with those the device returned from commissioning.
        group = group.copy(params = properties.params.groupParameters)

        localPipe.groups()
            .updateGroup(group)
            .execute()

        // Removing any earlier record for this MAC first means a recommissioned light is inserted
        // fresh, not next to a stale entry.
        localPipe.lights()
            .removeByAddress(advertisement.macAddress)
            .execute()

        return localPipe.lights()
            .addLightToZone(
                groupId = group.id,
                light = buildLight(
                    BleDevice(
                        address = advertisement.macAddress,
                        name = advertisement.deviceName
                    ),
                    properties,
                    lightTypeProvider.resolveLightType(properties.params.typeName)
                        ?: advertisement.type,
                    advertisement.lightCapabilities
                )
            )
            .execute()
    }

    /**
     * The group counts as hybrid if its version is compatible with Version12 and it has slaves, or
     * if the new light is McVersion16-compatible. For example, slaveCount 0 with a non-McVersion16
     * light gives false, so applyInitialConfiguration is used.
     */
    private fun applyGroupSettings(group: Group, properties: LightCommissioningProperties, light: Light) {
        val isGroupHybrid =
            (
                IaReady.fromVersion(group.iaReadyVersion).isCompatibleWith(
                    IaReady.Default.Version12
                ) && group.slaveCount > 0
                ) || bleFromModel(light.iaReadyVersion)
                .isCompatibleWith(IaReady.Default.McVersion16)
        applyInitialConfigurationCall(
            light,
            properties.options.initialConfiguration,
            isGroupHybrid
        ).execute()
    }

    private fun commissionSensorsAndSwitches(group: Group, addedLight: Light) {
        // We don't bail out if this fails.
        executeQuietly(sensorCommissioning.createGroupRequest(addedLight.macAddress, group))
        executeQuietly(switchCommissioning.resubmitGroupSwitchesToLightCall(addedLight.macAddress, group, true))
    }

    /**
     * Acts only when the advertisement is both claimed and auto-commissioned. Otherwise the
     * advertisement is returned unchanged.
     */
    private fun factoryResetAutoCommissionedDeviceCall(
        device: AdvertisementSummary,
        advertisement: Advertisement
    ): Call<Advertisement> = callOn {
        if (advertisement.isClaimed && advertisement.isAutoCommissioned) {
            logDebug("Removal in progress..")

            // Remove the device, then wait for the GATT timeout.
            blePipe.readStatusAlt(advertisement.macAddress).execute()
            delay(TimeoutConfig.gattTimeout).execute()

            logDebug("Device removed!")
            try {
                // Confirms the device answers again, bounded by retryMaxDelay. A failure here is
                // only logged.
                blePipe.readSettings(device)
                    .withTimeout(ProtocolVersions.RetryDelays.retryMaxDelay)
                    .execute()

                logDebug("Device detected! $advertisement")
            } catch (t: Throwable) {
                // Interruption is still propagated, so cancelling commissioning is not swallowed
                // with the other errors.
                rethrowIfInterrupted(t)
                logErrorOf(t, "Error, device not detected: ${t.message}")
            }

            // The claim flags are cleared even when detection failed, so the later claim check
            // treats the device as unclaimed.
            advertisement.copy(isClaimed = false, isAutoCommissioned = false)
        } else {
            logDebug("Device not auto-commissioned. No need for device removal.")
            advertisement
        }
    }

    /**
     * Builds the light to store, keyed by the normalized BLE device address. Most fields come from
     * the commissioning parameters, and commissioning status starts as a new CommissioningStatus.
     */
    private fun buildLight(
        device: BleDevice,
        properties: LightCommissioningProperties,
        lightType: LightType,
        lightCapabilities: DeviceCapabilities?
    ) = device.address.normalizeAddress().let {
        Light(
            it,
            properties.params.bleMacAddress,
            device.name,
            30,
            hybridSupported = properties.params.hybridSupported,
            type = lightType,
            colorTemperatureRange = properties.params.colorTemperatureRange,
            dimmingLevel = createRange(
                properties.params.dimmingLevelMin,
                properties.params.dimmingLevelMax
            ),
            certificate = properties.lightOperationalCertificate,
            uuid = properties.params.uuid,
            iaReadyVersion = properties.iaReadyVersion,
            firmwareVersion = properties.firmwareVersion,
            typeName = properties.params.typeName,
            deviceTag = properties.params.deviceTag,
            bleMacAddressBytes = properties.params.bleMacAddressBytes.normalizeBytes(),
            extendedMacAddressBytes = properties.params.extendedMacAddressBytes?.normalizeBytes(),
            solnoTixDevice = properties.params.solnoTixDevice,
            commissioningStatus = CommissioningStatus(),
            lightCapabilities = lightCapabilities?.toLightCapabilityState(),
            deviceSettings = properties.params.deviceSettings
        )
    }

    /**
     * Reuses the device's certificates only when both the site and the operational certificate are
     * present and parse. The site certificate must equal the project's, or
     * DeviceClaimedBySomeoneElse is thrown. If either is missing or unparseable, new credentials
     * are provisioned.
     */
    private fun buildOperationalCredentialsCall(
        group: Group,
        advertisement: Advertisement
    ): Call<OperationalCredentials> = callOn {
        logDebug("Reading device certificates to figure out if we need to do operational provisioning")
        val bundle = blePipe.readCertificates(
            advertisement.toAdvertisementSummary()
        ).execute()
        val existingSiteCertificate = bundle.site?.let(CertificateUtils::parseCertificate)
        val existingDeviceCertificate = bundle.operational?.let(CertificateUtils::parseCertificate)

        logDebug("Device certificate is ${existingDeviceCertificate?.encoded?.bytesToHex()}")
        logDebug("Site certificate is ${existingSiteCertificate?.encoded?.bytesToHex()}")

        // The project that owns the group supplies the site key pair used both for the ownership
        // check and for issuing.
        val zone = localPipe.projects().findByGroup(group.id).execute()

        if (existingSiteCertificate != null && existingDeviceCertificate != null) {
            logDebug("Certificates exist on device - checking if we own it")
            if (zone.siteKeyPair.certificate != existingSiteCertificate) {
                logDebug("Device already claimed by someone else...")
                throw DeviceClaimedBySomeoneElse("Device already claimed by someone else.")
            }
            logDebug("We owe this device -- skipping provisioning")
            OperationalCredentials(
                deviceCertificate = existingDeviceCertificate,
                siteCertificate = zone.siteKeyPair.certificate,
                isNewCertificate = false
            )
        } else {
            logDebug("Certificates don't exist on device - doing provisioning")
            createOperationalCredentialsCall(
                zone.siteKeyPair,
                advertisement
            ).execute()
        }
    }

    /**
     * Has the device generate certificates, logs each one that parses, then issues the light's
     * certificate from the device's operational certificate and the site key pair.
     */
    private fun createOperationalCredentialsCall(
        zone: SiteKeyPair,
        advertisement: Advertisement
    ): Call<OperationalCredentials> = callOn {
        val bundle = blePipe.generateCertificates(
            advertisement.toAdvertisementSummary()
        ).execute()

        bundle.site?.let {
            CertificateUtils.parseCertificate(it)?.let { cert ->
                CertificateUtils.printCertificate(cert)
            }
        }

        bundle.trusted?.let { cert ->
            CertificateUtils.parseCertificate(cert)?.let {
                CertificateUtils.printCertificate(it)
            }
        }

        bundle.operational?.let { cert ->
            CertificateUtils.parseCertificate(cert)?.let {
                CertificateUtils.printCertificate(it)
            }
        }

        // A bundle without an operational certificate fails here with IllegalArgumentException.
        val operationalCertificate = requireNotNull(bundle.operational)
            .let(CertificateUtils::parseCertificate)

        val certificate = CertificateIssuer.instance.issueLightCertificate(
            security,
            operationalCertificate,
            zone
        )

        OperationalCredentials(
            deviceCertificate = certificate,
            siteCertificate = zone.certificate,
            isNewCertificate = true
        )
    }

    /**
     * Defaults are sent only when isTurnedOn is true, so null and false both skip. A failed BLE
     * write is ignored.
     */
    private fun setLightDefaults(addedLight: Light) {
        if (addedLight.isTurnedOn == true) {
            executeQuietly(
                blePipe.setLightDefaults(
                    addedLight.toLightSummary(),
                    addedLight.toBleLight(),
                    defaultRange(dimmingRange(addedLight), 30)
                )
            )
        }
    }

    /**
     * AUTO sends nothing. Each listed load behavior uses setInitialConfiguration for hybrid groups
     * and applyInitialConfiguration otherwise.
     */
    private fun applyInitialConfigurationCall(
        light: Light,
        initialConfiguration: InitialConfiguration,
        isGroupHybrid: Boolean
    ): Call<Unit> =
        callOn {
            when (initialConfiguration) {
                InitialConfiguration.AUTO -> emptyCall()
                InitialConfiguration.BEHAVIOR_LOAD_1,
                InitialConfiguration.BEHAVIOR_LOAD_100,
                InitialConfiguration.BEHAVIOR_LOAD_200,
                InitialConfiguration.BEHAVIOR_LOAD_201 -> {
                    when (isGroupHybrid) {
                        true -> {
                            blePipe.setInitialConfiguration(
                                light.toLightSummary(),
                                initialConfiguration
                            )
                        }
                        else -> {
                            blePipe.applyInitialConfiguration(
                                light.toLightSummary(),
                                initialConfiguration
                            )
                        }
                    }
                }
            }.execute()
        }

    // Decommissions the device before rethrowing when its UUID is corrupt.
    private fun verifyUuid(macAddress: ByteString, uuid: Uuid, commissioningState: CommissioningState) {
        try {
            validateUuid(uuid)
        } catch (e: CorruptUuidException) {
            // Only devices already reported as Commissioned are decommissioned. In every case the
            // CorruptUuidException is rethrown.
            if (commissioningState is CommissioningState.Commissioned) {
                lightDecommissioning.decommissionDevice(macAddress).execute()
            }
            throw e
        }
    }

    /**
     * One BLE commissioning attempt: it provisions credentials, reads and writes the commissioning
     * state, gets the firmware version and UUID, checks the UUID, then commissions. The whole
     * attempt is retried through retryIf unless the UUID is corrupt.
     */
    private fun addLightToGroupBleCall(
        group: Group,
        advertisement: Advertisement,
        ble: AdvertisementSummary
    ): Call<LightCommissioningProperties> = callOn {
        callOn {
            val credentials = buildOperationalCredentialsCall(group, advertisement).execute()
            val commissioningState = blePipe.readCommissioningState(ble).execute()
            blePipe.writeCredentials(ble, credentials, commissioningState).execute()

            // If the decorator for this version is not a CommissioningBleApi, or
            // startCommissioning fails, commissioningInfo is null. Firmware version and UUID are
            // then read separately.
            val commissioningInfo =
                (blePipe.withDecorator(bleFromModel(advertisement.iaReadyVersion)) as? BleApi.CommissioningBleApi)
                    ?.startCommissioning(ble)
                    ?.valueOrNull()

            // The elvis covers the whole chain, so an unparseable reported version also falls back
            // to fetchFirmwareVersionCall.
            val firmwareVersion = commissioningInfo?.firmwareVersion?.let { Version.parse(it, null) }
                ?: fetchFirmwareVersionCall(ble.address).execute()
            val uuid = commissioningInfo?.uuid
                ?: blePipe.readUuid(ble).execute()

            verifyUuid(advertisement.macAddress, uuid, commissioningState)

            // The first light in an empty group gets a null network address and null group
            // parameters. Later lights get the address from NetworkAddresses.forGroup and the
            // stored parameters.
            val hasNoLights = group.lights.isEmpty()
            val networkAddress = if (hasNoLights) null else NetworkAddresses.forGroup(group)
            val options = commissioningOptions(advertisement, firmwareVersion)
            val groupParameters = group.groupParameters
            val params = blePipe.commissionLight(
                ble,
                if (hasNoLights) null else groupParameters,
                options,
                AddressAssignment(networkAddress, uuid),
                commissioningInfo
            ).execute()

            LightCommissioningProperties(
                params,
                credentials.deviceCertificate,
                firmwareVersion,
                advertisement.iaReadyVersion,
                options
            )
        }
            .doOnComplete {
                // The disconnect is wrapped in tryExecute, so its outcome is not tied to this
                // call's result the way forgetDevice's is below.
                tryExecute(blePipe.disconnect(advertisement.macAddress))
            }
            .doOnError {
                // Error cleanup runs in order: wait, disconnect, forget the device, then wait one
                // GATT timeout before the error reaches retryIf. A failing forgetDevice replaces
                // the original error.
                delay(TimeoutConfig.disconnectDelay).execute()
                tryExecute(blePipe.disconnect(advertisement.macAddress))
                blePipe.forgetDevice(advertisement.macAddress).execute()
                delay(TimeoutConfig.gattTimeout).execute()
            }
            .execute()
    }.retryIf(2) { error, attempt ->
        val isCorruptUuid = error is CorruptUuidException
        // Corrupt UUIDs are neither logged as a retry nor retried. Any other error is logged with
        // its attempt number and retried within the limit passed to retryIf.
        if (!isCorruptUuid) {
            logWarnThrowable(
                error,
                "Error during light commissioning - Retrying commissioning flow attempt n.$attempt"
            )
        }
        !isCorruptUuid
    }

    /**
     * Uses the success value of startBlinking as the firmware revision string. Any BLE error, or
     * text that Version.parse cannot read, surfaces as InvalidFirmwareVersion.
     */
    private fun fetchFirmwareVersionCall(macAddress: ByteString): Call<Version> =
        callOn {
            blePipe.startBlinking(macAddress)
                .mapError { InvalidFirmwareVersion(cause = it) }
                .mapSuccess { firmwareRevisionName ->
                    Version.parse(firmwareRevisionName as String, null) ?: throw InvalidFirmwareVersion()
                }
                .execute()
        }
}
