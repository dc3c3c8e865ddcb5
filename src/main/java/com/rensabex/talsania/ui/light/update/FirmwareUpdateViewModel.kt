/*
 * Runs a light's firmware update screen. On load it fetches the light's embedded firmware to offer
 * for selection, and it starts a collector that turns upload percentages from a channel into
 * Progress actions. Picking a version first checks whether a remove-switches warning is needed;
 * otherwise the image is read on the IO dispatcher and passed to the repository's update flow.
 * Progress statuses go through the channel, and the single final result sets the new version.
 * Every state change goes through viewState, which dispatches actions and publishes the result.
 */
package com.rensabex.talsania.ui.light.update

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.Version as FirmwareVersion
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.sendIfOpen
import app.di2.DispatcherSourceSet
import app.support.LightContactsFetcher
import app.errors.SilentErrorChain
import app.firmware.EmbeddedFirmware
import provider.FileProvider as ImageProvider
import app.model3.LightAddress
import app.repository2.TalsaNiaRepository
import app.util2.VersionConstants
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext

class FirmwareUpdateViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val dispatcher: DispatcherSourceSet,
    private val embeddedFirmwareRepository: LightContactsFetcher,
    private val args: Args
) : BaseViewModel() {
    data class Args(val lightAddress: LightAddress)

    companion object

    /**
     * The getter falls back to a fresh default state only when currentData is null, and each
     * assignment publishes the new state through setData.
     */
    private var viewState: FirmwareUpdateViewModel2
        get() = currentViewState()
        set(value) {
            setData(value)
        }

    private fun currentViewState() = currentData as FirmwareUpdateViewModel2? ?: FirmwareUpdateViewModel2()
    /**
     * Stays null until the load in onLoad finishes, so an update failure before then resets
     * selection with null.
     */
    private var embeddedFirmware: EmbeddedFirmware? = null
    /**
     * With default capacity, each send suspends until the collector started in onLoad takes the
     * value.
     */
    private val progressChannel: Channel<Int> = Channel()

    private fun applyFirmwareImage(imageProvider: ImageProvider) {
        // Any failure in the block below, including the duplicate-result exception and a failed
        // cast, returns the screen to firmware selection with the stored embedded firmware and
        // shows an error dialog.
        launchWithHandler(errorHandlerChain().addHandlerPlugin {
            viewState =
                viewState.dispatch(FirmwareUpdateViewModel2.Action.SelectFirmware(embeddedFirmware))
            postEvent(FirmwareUpdateEvent.ShowErrorDialog)
            null
        }.asExceptionHandler()) {
            // The image is read before Progress(0) is dispatched, so a read failure never shows
            // the progress state.
            val file = withContext(dispatcher.ioDispatcher()) { imageProvider.provide() }
            viewState = viewState.dispatch(FirmwareUpdateViewModel2.Action.Progress(0))
            talsaNia.loadLightByAddressC(args.lightAddress).let { light ->
                val updateFlow = talsaNia.updateFirmware(light, file)
                // Events are handled as they arrive; exactly one result is expected and kept
                val result = AtomicReference<VersionUpdateStatus>()
                val resultReceived = AtomicBoolean()
                updateFlow.collect { outcome ->
                    when (outcome) {
                        is Outcome.Success -> outcome.value.handleUpdateEvent()
                        is Outcome.Failure -> {
                            // Only the first Failure-wrapped status is stored; a second one throws
                            // here and ends in the error handler above.
                            if (!resultReceived.compareAndSet(false, true)) {
                                throw IllegalStateException(
                                    """Flow $updateFlow emitted more than one result!
                        |This is conceptually wrong as EventCall that produces this always returns only one result.
                        |Initial = ${result.get()}, new: ${outcome.value}""".trimMargin()
                                )
                            }
                            outcome.value.handleUpdateEvent()
                            result.set(outcome.value)
                        }
                    }
                }
                // If no status was stored, or it is not Complete, this cast throws and the error
                // handler resets the screen.
                val complete = result.get() as VersionUpdateStatus.Complete

                // The flag is true only when the version changed, e.g. 1.9.0 to 2.0.0 gives true,
                // while reinstalling 2.0.0 over 2.0.0 gives false.
                viewState = viewState.dispatch(
                    FirmwareUpdateViewModel2.Action.NewFirmwareVersion(
                        complete.updatedVersion,
                        !complete.updatedVersion.isEqualTo(complete.previousVersion)
                    )
                )
            }
        }
    }

    private suspend fun VersionUpdateStatus.handleUpdateEvent() = when (this) {
        is VersionUpdateStatus.Complete -> Unit
        is VersionUpdateStatus.UploadProgress -> {
            // For example, 512 of 2048 bytes gives 25.0, which rounds to 25.
            val percentage = (current * 100.0 / total).roundToInt()
            progressChannel.sendIfOpen(percentage)
        }
        VersionUpdateStatus.Idle -> {
            viewState = currentViewState().dispatch(FirmwareUpdateViewModel2.Action.Reset)
        }
    }

    private fun needsRemoveSwitchesWarning(
        group: Group,
        light: Light,
        firmwareVersion: FirmwareVersion
    ): Boolean {
        // A group without switches never warns, and an unknown light version always warns.
        // Otherwise it warns only when crossing 2.0.0, e.g. light 1.5.0 to 2.1.0 is true, while
        // 2.0.0 to 2.1.0 is false. The earlier branch has already handled a null version before
        // the non-null assertion.
        return when {
            group.totalSwitches.isEmpty() -> false
            light.firmwareVersion == null -> true
            else ->
                firmwareVersion.isGreaterThanOrEqualTo(VersionConstants.version2_0_0) &&
                        light.firmwareVersion!!.isLessThan(VersionConstants.version2_0_0)
        }
    }

    fun onUpdateRequested() {
        postEvent(FirmwareUpdateEvent.PickFile)
    }

    fun onBackPressed() {
        // While firmware is being selected, a back press posts a distinct event.
        when (currentViewState().state.value) {
            is FirmwareUpdateViewModel2.Action.SelectFirmware -> postEvent(FirmwareUpdateEvent.NavigateBack)
            else -> postEvent(FirmwareUpdateEvent.ShowCloseDialog)
        }
    }

    fun onStartClick() {
        postEvent(FirmwareUpdateEvent.ShowUpdateConfirmationDialog)
    }

    fun onCloseClick() {
        postEvent(FirmwareUpdateEvent.NavigateBack)
    }

    override fun onLoad() {
        launchWithBlockingLoading {
            // The fetched firmware is kept so that failed updates can restore the selection with
            // it.
            talsaNia.loadLightByAddressC(args.lightAddress).let { light ->
                embeddedFirmware = embeddedFirmwareRepository.fetchEmbeddedFirmware(light)
                viewState = viewState.dispatch(FirmwareUpdateViewModel2.Action.SelectFirmware(embeddedFirmware))
            }
        }

        launchWithHandler(SilentErrorChain().asExceptionHandler()) {
            // Errors other than cancellation trigger a retry, so cancelling the ViewModel scope
            // ends collection. Other errors are swallowed by the silent handler.
            progressChannel.consumeAsFlow()
                .retry { it !is CancellationException }
                .collect {
                    viewState = viewState.dispatch(FirmwareUpdateViewModel2.Action.Progress(it))
                }
        }
    }

    fun onEmbeddedVersionAction(firmwareVersion: FirmwareVersion, imageProvider: ImageProvider) {
        launch {
            val light = talsaNia.loadLightByAddressC(args.lightAddress)
            // Light and group are both loaded by the same address. The warning event carries the
            // image provider so the dialog can pass it back to startFirmwareUpdate.
            if (needsRemoveSwitchesWarning(
                    group = talsaNia.loadGroupByDevice(args.lightAddress),
                    light = light,
                    firmwareVersion = firmwareVersion
                )
            ) {
                postEvent(FirmwareUpdateEvent.ShowRemoveSwitchesWarningDialog(imageProvider))
            } else {
                applyFirmwareImage(imageProvider)
            }
        }
    }

    fun startFirmwareUpdate(imageProvider: ImageProvider) {
        // Skips the switches check and applies the image directly.
        applyFirmwareImage(imageProvider)
    }
}
