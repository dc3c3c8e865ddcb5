/*
 * Adds a BLE light to a stored group, and later moves the whole group into its commissioned state.
 * newAddLightToGroupCall builds one ApiCall chain. It loads the group, reads the device's model
 * name and resets an auto-commissioned device. It then checks type and ownership through
 * certificates and commissions the device over BLE. Finally it stores the gateway address and the
 * new Light locally, then writes and reconciles configuration. newFinishCommissioningCall is a
 * separate entry that enables missing energy reporting, then finishes commissioning and refreshes
 * brightness; the private helpers return ApiCalls that are either chained with flatMap/map or run
 * inline with execute() inside callOn blocks.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.light

import com.rensabex.crypto.certificate.CertificateUtils
import com.rensabex.talsania.ble2core.internal.common.CorePlatformMapper
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ProductCode
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.Advertisement
import com.rensabex.talsania.core.ble.BleDevice
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.ble.CommissionedStatus
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ble.OperationalCredentials
import com.rensabex.talsania.core.cryptography.CryptographyProvider
import com.rensabex.talsania.core.data.DeviceAddress
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.core.data.ProjectCryptoInfo
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ext.doOnIoError
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.ignoreResult
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.onErrorResumeNext
import com.rensabex.talsania.core.ext.onErrorReturn
import com.rensabex.talsania.core.security.SecurityProvider
import com.rensabex.talsania.core.utils.PairUtils
import com.rensabex.talsania.core.utils.toHex
import com.rensabex.talsania.log.Log
import com.rensabex.talsania.sdk.ConfigurationCapabilities
import com.rensabex.talsania.sdk.ext.configurationValues
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor
import com.rensabex.talsania.sdk.groups.GroupUtils
import com.rensabex.talsania.sdk.internal.routines.brightness.BrightnessRoutine
import com.rensabex.talsania.sdk.internal.routines.common.DeviceCacheRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.ConfigurationRoutine
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightDecommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.energy.EnergyRoutine
import com.rensabex.talsania.sdk.utils.ConfigurationMapper
import com.rensabex.talsania.sdk.utils.DeviceAlreadyInGroup
import com.rensabex.talsania.sdk.utils.DeviceClaimedBySomeoneElse
import com.rensabex.talsania.sdk.utils.DeviceTypeNotSupported
import com.rensabex.talsania.sdk.utils.EncodedUtil
import com.rensabex.talsania.sdk.utils.createCommissioningConfig
import com.rensabex.talsania.sdk.utils.dimmingInterpolation
import com.rensabex.talsania.sdk.utils.fromPercentage

/**
 * Has no mutable fields of its own; every call reads and writes through the local and BLE pipes
 * and the injected routines, so results depend on what those hold when the call runs.
 */
class LightCommissioningRoutine(
    private val localPipe: LocalPipe,
    private val blePipe: BlePipe,
    private val configuration: ConfigurationCapabilities,
    private val cryptography: CryptographyProvider,
    private val security: SecurityProvider,
    private val brightness: BrightnessRoutine,
    private val energy: EnergyRoutine,
    private val lightDecommissioning: LightDecommissioningRoutine,
    private val configurationRoutine: ConfigurationRoutine,
    private val deviceCacheRoutine: DeviceCacheRoutine
) {

    /**
     * Chooses how a behaviour-load preset reaches the device. In behaviour mode it is only
     * prepared, otherwise it is applied directly.
     */
    private fun applyInitialConfiguration(
        mac: MacAddress,
        initialConfiguration: InitialConfiguration,
        isBehaviourMode: Boolean
    ): ApiCall<Unit> = when (initialConfiguration) {
        // All three load presets share one path; the when has no else branch, so a new
        // InitialConfiguration value will not compile until it gets a branch here.
        InitialConfiguration.BEHAVIOR_LOAD_1, InitialConfiguration.BEHAVIOR_LOAD_100, InitialConfiguration.BEHAVIOR_LOAD_200 -> {
            if (isBehaviourMode)
                blePipe.prepareInitialConfiguration(mac, initialConfiguration)
            else
                blePipe.applyInitialConfiguration(mac, initialConfiguration)
        }
        // AUTO sends nothing to the device and completes with Unit.
        InitialConfiguration.AUTO -> callOn { }
    }

    /**
     * Returns a Version only when both parts are known; major 2 with minor null yields null, so
     * the stored Light gets no hardware version rather than a partial one.
     */
    private fun buildVersion(major: Int?, minor: Int?) = if (major != null && minor != null) {
        Version(major, minor)
    } else null

    /**
     * Decides whether operational provisioning is needed from the certificates the device already
     * holds. If both site and device certificates are present, the device is accepted only when
     * its parsed site certificate equals the parsed project public key, and its existing device
     * certificate is reused. If either is missing, fresh credentials are requested and signed.
     */
    private fun buildOperationalCredentialsCall(group: Group, advertisement: Advertisement): ApiCall<OperationalCredentials> =
        callOn {
            Log.debug(this, "Reading device certificates to figure out if we need to do operational provisioning")
            val certs = blePipe.readCertificates(advertisement.macAddress).execute()

            val siteCert = certs.siteCertificate
            val deviceCert = certs.deviceCertificate

            Log.debug(this, "Device certificate is ${deviceCert?.toHex()}")
            Log.debug(this, "Site certificate is ${siteCert?.toHex()}")

            // The project is looked up through the group id, so the group must belong to a stored
            // project before any certificate comparison can happen.
            val project = localPipe.projects().getByGroupId(group.id).execute()

            // The transport layer key is held encrypted in the project and is decrypted here
            // before it is used for signing.
            val projectCryptoInfo = ProjectCryptoInfo(
                project.cryptoInfo.atsPublicKey,
                cryptography.decrypt(project.cryptoInfo.transportLayerKey)
            )

            // Both certificates are required to take the ownership path; a device holding only one
            // of them is treated as unprovisioned.
            val operationalCredentials = if (siteCert != null && deviceCert != null) {
                Log.debug(this, "Certificates exist on device - checking if we own it")

                // the device belongs to us only if its site certificate is the project's one
                if (CertificateUtils.parse(projectCryptoInfo.atsPublicKey) != CertificateUtils.parse(siteCert)) {
                    Log.debug(this, "Device already claimed by someone else...")
                    // Throwing here aborts the whole add chain before any commission request is
                    // sent to the device.
                    throw DeviceClaimedBySomeoneElse("Device already claimed by someone else.")
                }

                Log.debug(this, "We owe this device -- skipping provisioning")

                // Reuses the certificate already on the device; the third argument is false here
                // and true after fresh signing below.
                OperationalCredentials(
                    deviceCert,
                    projectCryptoInfo.atsPublicKey,
                    false
                )
            } else {
                Log.debug(this, "Certificates don't exist on device - doing provisioning")

                createOperationalCredentialsCall(
                    projectCryptoInfo = projectCryptoInfo,
                    advertisement = advertisement
                ).execute()
            }

            operationalCredentials
        }

    /**
     * Requests a new certificate set from the device, verifies each certificate that came back,
     * then signs the device certificate with the project crypto info.
     */
    private fun createOperationalCredentialsCall(
        projectCryptoInfo: ProjectCryptoInfo,
        advertisement: Advertisement
    ): ApiCall<OperationalCredentials> = callOn {
        val certs = blePipe.requestCertificates(advertisement.macAddress).execute()

        // A null certificate skips verification, so a missing site or intermediate certificate
        // does not stop the flow; only present ones are parsed and verified.
        certs.siteCertificate?.let { CertificateUtils.parse(it) }?.let { CertificateUtils.verify(it) }
        certs.intermediateCertificate?.let { CertificateUtils.parse(it) }?.let { CertificateUtils.verify(it) }
        certs.deviceCertificate?.let { CertificateUtils.parse(it) }?.let { CertificateUtils.verify(it) }

        // Unlike the checks above, the device certificate is mandatory here: requireNotNull throws
        // IllegalArgumentException when the device returned none.
        val lightOperationalCertificate =
            EncodedUtil.signDeviceCertificate(
                security,
                CertificateUtils.parse(requireNotNull(certs.deviceCertificate)),
                projectCryptoInfo
            )

        // Carries the encoded signed certificate, not the raw one the device sent.
        OperationalCredentials(
            lightOperationalCertificate.encoded,
            projectCryptoInfo.atsPublicKey, true
        )
    }

    /**
     * Only an advertisement that is both commissioned and auto-commissioned triggers removal and
     * re-detection; any other passes through unchanged. The returned advertisement is the one the
     * type and commissioned checks in newAddLightToGroupCall inspect.
     */
    private fun factoryResetAutoCommissionedDevice(
        device: BleDevice,
        advertisement: Advertisement
    ): ApiCall<Advertisement> =
        if (advertisement.isCommissioned && advertisement.isAutoCommissioned) {
            Log.debug(this, "Removal in progress..")

            // Failures are absorbed at two levels. If detection after removal fails, the device is
            // still reported as uncommissioned. If removal itself fails, the original
            // advertisement comes back with isCommissioned still true, and the add chain then
            // throws DeviceAlreadyInGroup.
            blePipe.removeDevice(advertisement.macAddress)
                .flatMap {
                    Log.debug(this, "Device removed!")
                    blePipe.detectDevice(device)
                        .map {
                            Log.debug(this, "Device detected! $advertisement")

                            advertisement.copy(
                                isCommissioned = false,
                                isAutoCommissioned = false
                            )
                        }
                        .onErrorResumeNext { e ->
                            Log.warn(e, "Error, device not detected: ${e.message}")
                            callOn {
                                advertisement.copy(
                                    isCommissioned = false,
                                    isAutoCommissioned = false
                                )
                            }
                        }
                }
                .onErrorResumeNext { e ->
                    Log.warn(e, "Error while removing device from group: ${e.message}")
                    callOn { advertisement }
                }

        } else {
            Log.debug(this, "Device not auto-commissioned. No need to for device removal.")
            callOn { advertisement }
        }

    /**
     * Derives a commissioning config per light and checks their statuses across the group.
     * Example: one START_FSM light and one DIM_UP light runs finish-commissioning and a brightness
     * update, then a second update whose result is returned. With only START_FSM, the input group
     * is returned after the first update. With neither, nothing is sent.
     */
    private fun setToCommissionedState(group: Group): ApiCall<Group> = callOn {
        // A light adds no entry when its product code, mapped platform or resulting config is
        // null, so it cannot trigger either step.
        val commissioningConfigs = group.lights.mapNotNull { light ->
            light.productCode
                ?.let { CorePlatformMapper.toCorePlatform(it) }
                ?.let { platform -> createCommissioningConfig(light.lightType, light.modelId, platform) }
        }
        val startFsm = commissioningConfigs.any { it.commissionedStatus == CommissionedStatus.START_FSM }
        val dimUp = commissioningConfigs.any { it.commissionedStatus == CommissionedStatus.DIM_UP }

        // In this branch finish-commissioning is sent before the brightness update, and both run
        // inline.
        if (startFsm) {
            buildFinishCommissioningCall(group).execute()
            brightness.updateBrightness(group.id).execute()
        }

        if (dimUp) {
            brightness.updateBrightness(group.id).execute()
        } else {
            group
        }
    }

    /**
     * Sends one finish-commissioning request that covers every light address in the group. It goes
     * through the light that deviceCacheRoutine reports as connectable.
     */
    private fun buildFinishCommissioningCall(group: Group): ApiCall<Unit> = callOn {
        val upstreamSwitchWrapper = deviceCacheRoutine.findConnectableLight(group.lights)

        val addresses = group.lights.map { it.address }
        blePipe.finishCommissioning(addresses, upstreamSwitchWrapper.macAddress).execute()
    }

    /**
     * Each stage runs only after the previous one succeeds, except where onErrorReturn or
     * onErrorResumeNext substitute a fallback. Up to storing the light, a failure fails the whole
     * call. After that, configuration failures are swallowed and the stored light is still
     * returned.
     */
    fun newAddLightToGroupCall(groupId: Long, advertisement: Advertisement): ApiCall<Light> {
        val device = BleDevice(advertisement.macAddress, advertisement.serialNumber)

        return localPipe.groups().getById(groupId)
            .flatMap { group ->
                blePipe.readModelName(device.macAddress)
                    .map { name ->
                        Pair<Group, String?>(group, name)
                    }
                    .onErrorReturn {
                        // A failed model-name read is not fatal; the light is then commissioned
                        // and stored without a model id.
                        Pair<Group, String?>(group, null)
                    }
            }
            .flatMap { (group, mdMeshModelName) ->
                factoryResetAutoCommissionedDevice(device, advertisement)
                    .map { adv ->
                        PairUtils.tripleOf(PairUtils.pairOf(group, mdMeshModelName), adv)
                    }
            }
            .flatMap { (group, mdMeshModelName, advertisement) ->
                val type = group.lightType
                // A group with no light type accepts any device. Otherwise a differing type is
                // rejected unless mixed types are supported, so group type A with advertised type
                // B fails here.
                if (type != null && type != advertisement.lightType && !configuration.supportsMixedLightTypes) throw DeviceTypeNotSupported()
                // Checks the advertisement returned by the reset step, so a removed
                // auto-commissioned device passes while any other commissioned device is rejected.
                if (advertisement.isCommissioned) throw DeviceAlreadyInGroup()

                // The first light of an empty group is commissioned without a reference light or
                // gateway address. Later lights get the group's reference light address and
                // current gateway address.
                val updatedDiscoverable = group.lights.isEmpty()
                val upstreamSwitchWrapper = if (updatedDiscoverable) null else GroupUtils.referenceLightAddress(group)

                // Runs inline, so a device owned by another project stops the chain before
                // commissioning starts.
                val operationalCredentials = buildOperationalCredentialsCall(
                    group = group,
                    advertisement = advertisement
                ).execute()
                val modelId = mdMeshModelName?.let { ProductCode.parse(it, null) }

                val commissioningConfig =
                    createCommissioningConfig(
                        advertisement.lightType,
                        modelId,
                        CorePlatformMapper.toCorePlatform(advertisement.productCode)
                    )

                val gatewayAddress = group.gatewayAddress

                // The gateway address returned by commissioning overwrites the group's stored one,
                // including for the first light, where none was passed in.
                blePipe.commission(
                    device,
                    upstreamSwitchWrapper,
                    if (updatedDiscoverable) null else gatewayAddress,
                    advertisement.lightType,
                    operationalCredentials,
                    commissioningConfig
                ).flatMap { params ->
                    localPipe.groups()
                        .update(group.copy(gatewayAddress = params.gatewayAddress))
                        .map {
                            PendingLight(
                                params,
                                operationalCredentials.atsPublicKey,
                                mdMeshModelName?.let { ProductCode.parse(it, null) },
                                advertisement.productCode,
                                commissioningConfig
                            )
                        }
                }
            }
            .flatMap { pendingLight ->
                localPipe.lights().deleteByMacAddress(device.macAddress)
                    .map { pendingLight }
            }
            .flatMap { properties ->
                localPipe.lights()
                    .addToGroup(
                        groupId,
                        Light(
                            macAddress = device.macAddress,
                            address = properties.params.address,
                            serialNumber = device.serialNumber,
                            brightness = 30,
                            isOn = properties.params.isOn,
                            lightType = advertisement.lightType,
                            name = null,
                            stabilization = properties.params.stabilization,
                            hardwareVersion = buildVersion(
                                major = properties.params.hardwareMajor,
                                minor = properties.params.hardwareMinor
                            ),
                            projectCryptoInfo = ProjectCryptoInfo(properties.appKey, ByteArray(0)),
                            productCode = properties.productCode,
                            modelId = properties.modelId,
                            factoryPrivateKey = properties.params.factoryPrivateKey,
                            passPhrase = properties.params.passPhrase,
                            meshKeyIndex = properties.params.meshKeyIndex,
                            meshMacAddress = DeviceAddress.fromBytes(properties.params.meshMacAddress),
                            thumbprint = properties.params.thumbprint,
                            designatedMeshConfigurator = properties.params.designatedMeshConfigurator?.let { DeviceAddress.fromBytes(it) },
                            ttl = properties.params.ttl
                        )
                    )
                    .map { PairUtils.pairOf(it, properties) }
                    .doOnIoError {
                        // When storing the light hits this error hook, the device already
                        // commissioned over BLE is forgotten through the decommissioning routine.
                        lightDecommissioning.forgetDevice(advertisement.macAddress)
                    }
            }
            .flatMap { (light, properties) ->
                blePipe.writeConfiguration(
                    light.macAddress,
                    light.configurationValues(),
                    light.dimmingInterpolation.fromPercentage(DEFAULT_BEHAVIOR_LOAD_PERCENTAGE)
                )
                    .onErrorReturn { }
                    .map {
                        // A failed configuration write is replaced by Unit, so the chain continues
                        // with the stored light either way. The load level written is
                        // DEFAULT_BEHAVIOR_LOAD_PERCENTAGE converted by the light's dimming
                        // interpolation.
                        PairUtils.pairOf(light, properties)
                    }
            }
            .flatMap { (light, properties) ->
                localPipe.groups()
                    .getById(groupId)
                    .flatMap { group ->
                        configurationRoutine.readConfigurationValues(light)
                            .map { ConfigurationMapper.toConfiguration(it) }
                            .map { Pair(group, it) }
                    }
                    .flatMap { (group, lightConfiguration) ->
                        val diffProcessor = DiffProcessor.Builder().apply {
                            // The group configuration is the reference, and the light's
                            // configuration read from the device is diffed against it to pick the
                            // branch below.
                            setReference(configurationRoutine.groupConfiguration(group).execute())
                        }.build()
                        // If the light differs, the preset is only prepared in behaviour mode and
                        // the group configuration is then applied on top. If it already matches,
                        // the preset is applied directly.
                        if (diffProcessor.diff(lightConfiguration).isNotEmpty()) {
                            applyInitialConfiguration(
                                mac = light.macAddress,
                                initialConfiguration = properties.commissioningConfig.initialConfiguration,
                                isBehaviourMode = true
                            )
                                .flatMap {
                                    configurationRoutine.applyGroupConfiguration(group, light).ignoreResult()
                                }
                        } else {
                            applyInitialConfiguration(
                                mac = light.macAddress,
                                initialConfiguration = properties.commissioningConfig.initialConfiguration,
                                isBehaviourMode = false
                            )
                        }
                    }
                    .onErrorResumeNext {
                        // Any failure in reading, diffing or applying falls back to applying the
                        // preset directly, without behaviour mode.
                        applyInitialConfiguration(
                            mac = light.macAddress,
                            initialConfiguration = properties.commissioningConfig.initialConfiguration,
                            isBehaviourMode = false
                        )
                    }
                    .map {
                        light
                    }
                    .onErrorReturn {
                        // Even if that fallback fails, the stored light is returned, so the result
                        // alone does not show whether configuration was applied.
                        light
                    }
            }
    }

    /**
     * Lights whose energyReporting is null get reporting enabled in one call before the group
     * moves to its commissioned state. If every light already has a value, that step completes
     * without sending anything. The group passed on is the one loaded here, not reloaded
     * afterwards.
     */
    fun newFinishCommissioningCall(groupId: Long): ApiCall<Group> = localPipe
        .groups()
        .getById(groupId)
        .flatMap { group ->
            val devices = group.lights.filter { it.energyReporting == null }
            (if (devices.isNotEmpty()) {
                energy.enableEnergyReporting(devices)
            } else {
                callOn { }
            }).map { group }
        }
        .flatMap { group ->
            setToCommissionedState(group)
        }

    private companion object {
        /**
         * The percentage given to the light's dimmingInterpolation.fromPercentage when writing
         * configuration right after the light is stored.
         */
        const val DEFAULT_BEHAVIOR_LOAD_PERCENTAGE = 30
    }
}
