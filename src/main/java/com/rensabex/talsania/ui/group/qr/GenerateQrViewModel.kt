/*
 * Builds a QR code for a group, and optionally one zone, then lets the user share it as a PNG
 * file. The group's signing data is put into a QrCodeStructure, serialized as TLV, encrypted when
 * the feature flag is on, Base64-encoded and rendered to a bitmap. generateQrCode() swaps in a new
 * qrCodeStream and starts a coroutine that awaits it and moves the state to GENERATED, or to
 * INITIAL or OUT_OF_RANGE on failure. onShareAction() awaits the same stream, so it only succeeds
 * after onRetry() or onRegenerate() has run generation. savedFile remembers the written PNG so
 * onCleared() can delete it.
 */
package com.rensabex.talsania.ui.group.qr

import android.graphics.Bitmap
import android.util.Base64
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ble.BleError
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.utils.shortToBytes
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.data.tlv.TlvSerializer
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.utils.create
import app.di2.DispatcherSourceSet as CoroutineDispatchers
import app.errors.InstanceCheckPassThroughPlugin
import extensions.deleteFile
import app.features.PerAppFeatureSource
import app.qr.FileUtils
import app.images.BitmapLoader
import java.io.File
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model3.DeviceId
import model.GroupId
import app.model3.asLocalIdOrThrow
import app.qr2.Encryptor
import app.qr2.QrCodeStructure
import app.qr2.QrFlags
import app.repository2.TalsaNiaRepository

class GenerateQrViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val barcodeGenerator: BitmapLoader,
    private val fileUtils: FileUtils,
    private val dispatchers: CoroutineDispatchers,
    private val args: Args,
    private val qrCodeEncryption: Encryptor,
    private val featureFlagProvider: PerAppFeatureSource,
) : BaseViewModel() {

    /**
     * Falls back to a default state while no data has been set yet.
     */
    private val currentState: GenerateQrState
        get() = currentData as GenerateQrState? ?: GenerateQrState()

    private val tlvSerializer = TlvSerializer.Builder().setLengthSize(2).build()
    /**
     * Only the most recently shared file is tracked, so each share replaces the reference and only
     * the latest file is deleted on clear.
     */
    private var savedFile: File? = null

    // Placeholder until generateQrCode() replaces it; awaiting it fails.
    private var qrCodeStream = create<Bitmap> { throw IllegalStateException() }

    override fun onLoad() {
        launch {
            setData(
                currentState.copy(
                    title = fetchZone(args.zoneId)?.name ?: talsaNia.loadGroupById(args.groupId.value).name,
                    newStep = GenerateQrState.Step.INITIAL,
                ),
            )
        }
    }

    fun onShareAction() {
        launchWithBlockingLoading {
            // Awaiting the placeholder stream throws here if no generation has run yet, which ends
            // the share action.
            val qrFile = withContext(dispatchers.ioDispatcher()) {
                fileUtils.saveBitmapAsPng(qrCodeStream.await())
            }
            savedFile = qrFile
            postEvent(GenerateQrEvent.QrFileReady(qrFile))
        }
    }

    private fun generateQrCode() {
        qrCodeStream = create {
            val group = talsaNia.loadGroupById(args.groupId.value)
            val project = talsaNia.loadProjectByGroup(group.groupId)
            val user = talsaNia.loadSigningInfo(project.id.asLocalIdOrThrow())
            // Client certificate and private key are null when the project has no signing info;
            // the site certificate always comes from the project.
            val clientId = user?.certificate?.encoded
            val userPrivateKey = user?.privateKey?.encoded
            val siteId = project.signingInfo.certificate.encoded
            val panId = group.panId
            // The first flag reflects whether the group has colour temperature constraints; the
            // second is always true.
            val qrFlags = QrFlags(
                group.colorTemperatureConstraints != null,
                true,
            )
            val zone = fetchZone(args.zoneId)
            val zoneAddress = zone?.let {
                // The zone address is narrowed to a Short, so only its low 16 bits reach the two
                // bytes.
                shortToBytes(it.zoneAddress.toShort())
            }
            val qrCodeStructure = QrCodeStructure(clientId, userPrivateKey, siteId, panId, qrFlags, zoneAddress)
            val bitmap = withContext(dispatchers.ioDispatcher()) {
                // Encryption is applied to the raw TLV bytes, and only the result is Base64 text;
                // Base64.DEFAULT also inserts line breaks into long output.
                val tlvData = tlvSerializer.serialize(qrCodeStructure.toTlvList())
                val isEncryptionEnabled = featureFlagProvider.isFeatureEnabled(Feature.PerApp.QR_CODE_ENCRYPTION)
                val contentEncryptedIfNeeded =
                    if (isEncryptionEnabled) qrCodeEncryption.encrypt(tlvData) else tlvData
                val qrCodeContent =
                    Base64.encodeToString(contentEncryptedIfNeeded, Base64.DEFAULT)
                barcodeGenerator.loadBitmap(qrCodeContent)
            }
            // A null bitmap becomes an exception so the error handler below resets the step.
            return@create bitmap ?: throw NullPointerException("QrCode bitmap is null")
        }
        // PROGRESS is shown before the await is launched.
        setData(currentState.copy(newStep = GenerateQrState.Step.PROGRESS))
        createErrorHandler()
            .addPlugins(
                false,
                InstanceCheckPassThroughPlugin(Throwable::class.java) {
                    setData(currentState.copy(newStep = GenerateQrState.Step.INITIAL))
                },
            )
            .addPlugins(
                false,
                InstanceCheckPlugin(BleError::class.java) {
                    setData(currentState.copy(newStep = GenerateQrState.Step.OUT_OF_RANGE))
                },
            )
            .addPlugins(
                false,
                InstanceCheckPlugin(TimeoutException::class.java) {
                    setData(currentState.copy(newStep = GenerateQrState.Step.OUT_OF_RANGE))
                },
            )
            .let {
                launch(it.asExceptionHandler()) {
                    setData(
                        currentState.copy(qr = qrCodeStream.await(), newStep = GenerateQrState.Step.GENERATED),
                    )
                }
            }
    }

    /**
     * Skips the repository call entirely when no zone id was given.
     */
    private suspend fun fetchZone(zoneId: DeviceId?): Zone? {
        return when (zoneId) {
            null -> null
            else -> talsaNia.loadZoneById(zoneId.value)
        }
    }

    fun onRetry() {
        generateQrCode()
    }

    override fun onCleared() {
        // GlobalScope lets deletion finish after the ViewModel is gone; runCatching swallows any
        // delete failure.
        GlobalScope.launch {
            runCatching {
                withContext(dispatchers.ioDispatcher()) {
                    savedFile?.deleteFile()
                }
            }
        }

        super.onCleared()
    }

    /**
     * A null zoneId yields a group-only QR code with no zone address.
     */
    data class Args(val groupId: GroupId, val zoneId: DeviceId?)

    fun onRegenerate() {
        generateQrCode()
    }
}
