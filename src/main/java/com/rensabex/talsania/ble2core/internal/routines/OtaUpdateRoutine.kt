/*
 * Runs a firmware update over BLE for one device and reports progress as events. createFromFile
 * reads the current revision and advertisement, then emits the starting versions. It then compares
 * the file's Zigbee header version with that revision; a match completes at once without touching
 * the device. Otherwise it calls prepareImage, uploadImage, validateImage and performUpgrade in
 * that order, and each throws on an EmptyState result so the later steps never run. Both failure
 * and cancellation read the certificate and then abort the OTA, except that a DuplicationException
 * failure skips the abort.
 */
package com.rensabex.talsania.ble2core.internal.routines

import app.device.api.DeviceOperations
import app.ble.device.BluetoothDevice2
import app.codec.util.rethrowIfInterrupted
import com.rensabex.talsania.ble2core.bridge.toLightCapabilityState
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination.Unicast
import com.rensabex.talsania.ble2core.internal.TalsaNiaController
import com.rensabex.talsania.ble2core.internal.ext.toLightAdvertisementOrNull
import com.rensabex.talsania.ble2core.internal.operations.Timeouts2
import com.rensabex.talsania.ble2core.internal.ota.InvalidZigbeeHeaderFormatException
import com.rensabex.talsania.ble2core.internal.ota.OtaParseState
import com.rensabex.talsania.ble2core.internal.ota.ZigbeeOtaImageHeaderParser
import com.rensabex.talsania.ble2core.internal.ota.matchesFirmwareVersion
import com.rensabex.talsania.ble2core.internal.ota.parseImageMetadata
import com.rensabex.talsania.core.AsyncCalls
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.DuplicationException
import com.rensabex.talsania.core.FirmwareUpdateStatus
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.core.ext.doOnErrorMaybe
import com.rensabex.talsania.core.onCancel
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.core.withTimeout
import app.connection.factory.DiscoveryClient
import app.connection.factory.FileConnectionFactory
import app.connection.factory.TimeoutDefaults
import app.ota.model.ImageMetadata
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import app.logging.logDebug
import app.logging.logDebugTagged
import app.logging.logDebugThrowable
import app.model3.MacAddress
import app.model3.textToByteString
import app.model3.toMacAddress
import app.ble.device.Advertisement
import app.ble.response.BleUtils
import app.ble.response.sleep
import com.rensabex.talsania.core.McDevice

/**
 * Each advertisement this class reads is converted against discoverableDevices. If a device does
 * not convert, its IAReady version and light capabilities come out null.
 */
class OtaUpdateRoutine(
    private val calls: DeviceOperations,
    private val bleCacheRoutine: DiscoveryClient,
    private val discoverableDevices: List<McDevice>,
) : FileConnectionFactory {
    /**
     * Built lazily, so no parser exists until the first file header is parsed.
     */
    private val zigbeeOtaImageHeaderParser by lazy { ZigbeeOtaImageHeaderParser() }

    private fun readRevision(device: BluetoothDevice2) = calls.readFirmwareRevisionString(device)

    /**
     * Returns null only for InvalidZigbeeHeaderFormatException, and every other exception
     * propagates. A null result sends the file down the full update path, because the version-skip
     * check needs fwVersion.
     */
    private fun parseZigbeeHeader(stream: InputStream): ImageMetadata? =
        try {
            zigbeeOtaImageHeaderParser
                .parseImageMetadata(stream)
                .execute()
        } catch (e: InvalidZigbeeHeaderFormatException) {
            e.rethrowIfInterrupted()
            logDebugThrowable(e, "Parsing of Zigbee OTA file header skipped because it does not contain the zigbee identifier.")
            null
        }

    /**
     * Reads status and resets the device at the unicast short address before the upload, so the
     * upload starts from that reset state. The bytes passed in are createFromFile's
     * newUpdateVersion.
     */
    private fun prepareImage(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        bytes: ByteArray,
        file: File,
    ) {
        calls.readStatus(device).execute()
        logDebugTagged(
            "OTA \uD83D\uDCE1",
            "Stopping FSM",
        )
        calls
            .resetDevice(
                device,
                Unicast(shortAddress),
            ).execute()

        val status =
            calls
                .uploadFile(device, bytes, file)
                .execute()
        // An EmptyState result throws here, so uploadImage is never reached.
        if (status is OtaParseState.EmptyState) {
            logDebugTagged(
                "OTA \uD83D\uDCE1",
                "Image Preparation Error",
            )
            throw IllegalStateException("Prepare ota image failed")
        }
        // Fixed pause after a successful prepare, before uploadImage begins.
        sleep(TimeoutDefaults.prepareDelay)
    }

    /**
     * Makes up to three start attempts and counts every attempt, including failed ones. Trace: on
     * attempt 1 the start returns EmptyState and the loop continues. On attempt 2 it returns
     * ParsedState but the revision is unchanged, and the loop repeats because the count is 2. On
     * attempt 3 the revision is still unchanged, so DuplicationException is thrown.
     */
    private fun performUpgrade(
        currentRevision: Version,
        device: BluetoothDevice2,
        emitter: AsyncCalls.EventListener<Any?>,
    ): FirmwareUpdateStatus {
        // Holds currentRevision until the first revision read after a successful start.
        var newRevision = currentRevision
        var changedLiveStateCount = 0
        // Always overwritten on the first pass, because the loop runs at least once.
        var rebootResult: OtaParseState = OtaParseState.ParsedState
        var newIaReadyVersion: Version? = null

        while (changedLiveStateCount < 3) {
            changedLiveStateCount += 1
            logDebugTagged(
                "OTA \uD83D\uDCE1",
                "Starting upgrade...",
            )
            // A result that is not an OtaParseState fails here with ClassCastException.
            rebootResult =
                calls
                    .startOtaUpgradeCall(device)
                    .execute() as OtaParseState
            if (rebootResult is OtaParseState.EmptyState) {
                logDebug("Start OTA update on error retry $changedLiveStateCount")
                // Skips the revision check. If all three starts return EmptyState, the loop ends
                // without DuplicationException and the check below fails instead.
                continue
            }
            logDebugTagged(
                "OTA \uD83D\uDCE1",
                "Upgrade started!",
            )
            // Idle is emitted once per successful start, so it can appear up to three times.
            emitter.accept(FirmwareUpdateStatus.Idle)
            sleep(TimeoutDefaults.upgradeStartDelay)
            // Unlike createFromFile's cachedOrAwaitAdvertisement, this uses awaitAdvertisement
            // with the long session timeout.
            val advertisement =
                bleCacheRoutine
                    .awaitAdvertisement(
                        TalsaNiaController.discoveryRequest,
                        device.macAddress.toMacAddress(),
                    ).wrapBleSource()
                    .withTimeout(Timeouts2.ProtocolTimeouts.timeoutLongSession)
                    .execute()
                    .let { it as Advertisement }
                    .toLightAdvertisementOrNull(discoverableDevices)

            // Overwritten on each successful attempt, so the result carries the value from the
            // last advertisement read.
            newIaReadyVersion = advertisement?.iaReadyVersion
            val lightCapabilities = advertisement?.lightCapabilities
            logDebugTagged(
                "OTA \uD83D\uDCE1",
                "New IAReady version is $newIaReadyVersion",
            )
            logDebugTagged(
                "OTA \uD83D\uDCE1",
                "New Light capabilities are $lightCapabilities",
            )

            sleep(TimeoutDefaults.revisionCheckDelay)
            logDebugTagged("OTA \uD83D\uDCE1", "Checking fw revision")
            newRevision =
                BleUtils.decodeUtf8Value(readRevision(device).execute() as ByteArray)
            logDebugTagged("OTA \uD83D\uDCE1", "Current revision = $currentRevision")
            logDebugTagged("OTA \uD83D\uDCE1", "New revision = $newRevision")
            // Any change in revision counts as success and ends the loop with rebootResult still
            // ParsedState.
            if (!newRevision.isEqualTo(currentRevision)) {
                break
            }
            if (changedLiveStateCount >= 3) {
                throw DuplicationException()
            }
        }
        // Fails only when the loop ended after the third EmptyState start.
        check(rebootResult == OtaParseState.ParsedState) { "Failed to start OTA update" }

        return FirmwareUpdateStatus.Complete(
            previousVersion = currentRevision,
            updatedVersion = newRevision,
            updatedIaReadyVersion = newIaReadyVersion,
        )
    }

    /**
     * Forwards each progress value from uploadFirmware as UploadProgress, paired with fileSize as
     * the total.
     */
    private fun uploadImage(
        device: BluetoothDevice2,
        file: File,
        emitter: AsyncCalls.EventListener<Any?>,
        fileSize: Int,
    ) {
        val uploadStatus =
            calls
                .uploadFirmware(
                    device,
                    file,
                ) { progress ->
                    emitter.accept(FirmwareUpdateStatus.UploadProgress(progress, fileSize))
                }.execute()

        // Throws so that validateImage and performUpgrade never run after a failed upload.
        if (uploadStatus is OtaParseState.EmptyState) {
            logDebugTagged("OTA \uD83D\uDCE1", "Image Upload Error")
            throw IllegalStateException("Upload ota image failed after retry")
        }
    }

    /**
     * An EmptyState validation result throws before performUpgrade, so an image that is not
     * validated is never started.
     */
    private fun validateImage(device: BluetoothDevice2) {
        val validateResult =
            calls.validateOtaImageCall(device).execute()
        if (validateResult is OtaParseState.EmptyState) {
            logDebugTagged("OTA \uD83D\uDCE1", "Image Validation Error")
            throw IllegalStateException("Image validation failed - OTA Aborted.")
        }
    }

    /**
     * The eventsFrom block's return value is the final status. Any throw inside it reaches the
     * error handler below.
     */
    override fun createFromFile(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        newUpdateVersion: ByteArray,
        updateFile: File,
    ): CancellableTask {
        val createFromFile =
            eventsFrom { emitter ->
                val fileSize = updateFile.length().toInt()

                val currentRevision =
                    BleUtils.decodeUtf8Value(readRevision(device).execute() as ByteArray)

                // Uses the cached advertisement if one exists, bounded by the shorter session
                // timeout.
                val advertisement =
                    bleCacheRoutine
                        .cachedOrAwaitAdvertisement(
                            TalsaNiaController.discoveryRequest,
                            device.macAddress.toMacAddress(),
                        ).wrapBleSource()
                        .withTimeout(Timeouts2.ProtocolTimeouts.timeoutSession)
                        .execute()
                        .let { it as Advertisement }
                        .toLightAdvertisementOrNull(discoverableDevices)

                val iaReadyVersion = advertisement?.iaReadyVersion
                val lightCapabilities = advertisement?.lightCapabilities?.toLightCapabilityState()

                emitter.accept(
                    FirmwareUpdateStatus.UpdateFirmwareVersions(
                        version = currentRevision,
                        iaReadyVersion = iaReadyVersion,
                    ),
                )

                // use closes the stream once header parsing returns, even if parsing throws.
                val imageMetadata =
                    FileInputStream(updateFile).use { fileInputStream -> parseZigbeeHeader(fileInputStream) }

                logDebug("Checking Zigbee OTA file version against the current one $currentRevision...")

                val fwVersion = imageMetadata?.fwVersion

                // The update is skipped only when a header was parsed, it has a fwVersion, and
                // that version matches currentRevision.
                return@eventsFrom if (fwVersion != null && matchesFirmwareVersion(fwVersion, currentRevision)) {
                    logDebug("Zigbee OTA file version is the same as current one, skipping update!")
                    FirmwareUpdateStatus.Complete(
                        previousVersion = currentRevision,
                        updatedVersion = currentRevision,
                        updatedIaReadyVersion = null, // No update needed, so no new IAReady version
                    )
                } else {
                    // Order matters, because each step throws on failure and so stops the steps
                    // after it.
                    prepareImage(device, shortAddress, newUpdateVersion, updateFile)
                    uploadImage(device, updateFile, emitter, fileSize)
                    validateImage(device)
                    performUpgrade(currentRevision, device, emitter)
                }
            }

        // On failure, the certificate is always read, but the OTA abort is skipped for
        // DuplicationException, which marks an unchanged revision after three attempts.
        val flowWithExceptionProcessing =
            createFromFile.doOnErrorMaybe { throwable ->
                callOn {
                    // Runs before the abort, so the certificate is read even on a
                    // DuplicationException failure.
                    calls.readCertificate(device, Unicast(shortAddress)).execute()
                    if (throwable !is DuplicationException) {
                        calls.abortOtaCall(device).execute()
                    }
                }.toListenable()
            }

        // Cancellation always reads the certificate and then aborts. Unlike the error path, it has
        // no exception for DuplicationException.
        return flowWithExceptionProcessing.onCancel {
            callOn {
                calls.readCertificate(device, Unicast(shortAddress)).execute()
                calls.abortOtaCall(device).execute()
            }.toListenable()
        }
    }
}
