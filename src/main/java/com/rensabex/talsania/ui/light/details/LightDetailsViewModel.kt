/*
 * Backs a light-details screen. On init it loads the light, its device info, any incomplete-device
 * record, its group and zone, and the online-backup feature flag in parallel, then either fills
 * the screen state or posts Close. The repository lookups in that init path turn failures into
 * nulls, so one missing record does not abort the screen. The group id saved during init is reused
 * later by the retry action. Removal actions share an error handler whose plugins map specific BLE
 * errors to Refresh, Confirm or Cancel events, and the firmware check holds the loading state for
 * a minimum time before posting Back.
 */
package com.rensabex.talsania.ui.light.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.HybridDisableError
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.awaitPair
import com.rensabex.talsania.ext.awaitTriple
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.common.incompleteDeviceToViewModel
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.common.zoneToSummary
import app.features.PerAccountFeatureSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import app.repository2.TalsaNiaRepository
import app.model3.ByteString
import app.core.model.DeviceInfoData as DeviceInfo
import app.model3.IncompleteDevice
import app.model3.LocalIdValue
import app.model3.RevisionRef
import repository.DecommissioningService
import repository.ProjectDeleter
import state.LightDetailsState

/**
 * Every lookup in init and every removal call is keyed by args.lightAddress.
 */
class LightDetailsViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val lightRemovalUseCase: DecommissioningService,
    private val lightRemovalWarningCheckUseCase: ProjectDeleter,
    private val featureFlags: PerAccountFeatureSource,
    private val args: Args,
) : BaseViewModel() {

    /**
     * Set by init from the loaded group's groupId. It stays null until init finishes or when no
     * group was found, and it is read by onUnableToReachLightsTryAgainClicked.
     */
    private var group: LocalIdValue? = null

    /**
     * The three lookups run concurrently, and each catches its own failure, so a null result does
     * not cancel its siblings.
     */
    private suspend fun loadLight(): Triple<Light?, DeviceInfo?, IncompleteDevice?> =
        coroutineScope {
            // Fall back to empty results if the lookups cannot be started
            val (lightDeferred, deviceInfoDeferred) = runCatching {
                Pair(
                    async { runCatching { talsaNia.getLight(args.lightAddress) }.getOrNull() },
                    async { runCatching { talsaNia.getDeviceInfo(args.lightAddress) }.getOrNull() },
                )
            }.getOrDefault(
                Pair(
                    CompletableDeferred(null),
                    CompletableDeferred(null),
                )
            )

            // The incomplete-device lookup is started outside the outer runCatching, so it runs
            // even when the fallback pair was used.
            Triple(
                lightDeferred,
                deviceInfoDeferred,
                async {
                    runCatching { talsaNia.getIncompleteDevice(args.lightAddress) }.getOrNull()
                }
            ).awaitTriple()
        }

    override fun init() {
        launch {
            // All three loads start before any is awaited, and awaitTriple suspends until every
            // one has finished.
            val (lightData, groupAndZone, isOnlineBackupEnabled) = Triple(
                async { loadLight() },
                async { loadGroupAndZone() },
                async { featureFlags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP) },
            ).awaitTriple()
            val (light, deviceInfo, incompleteLight) = lightData
            val (group, zone) = groupAndZone

            this@LightDetailsViewModel.group = group?.groupId?.let(::LocalIdValue)

            // A real light takes priority, and the incomplete device is used only when no light
            // was found. Example: with no light but an incomplete record, the incomplete-device
            // view model is shown.
            val lightVM =
                light?.let {
                    // This is false only when both conditions hold. For example, an incomplete
                    // record with backup disabled still counts as commissioned.
                    val isCommissioned = !(incompleteLight != null && isOnlineBackupEnabled)
                    lightToViewModel(it, isCommissioned)
                } ?: incompleteLight?.let { incompleteDeviceToViewModel(it) }

            // With neither a light nor an incomplete device, the state is left unchanged and only
            // Close is posted.
            if (lightVM == null) {
                postEvent(LightDetailsEvent.Close)
            } else {
                setData(
                    currentState().copy(
                        device = lightVM,
                        name = deviceInfo?.deviceTag,
                        firmwareVersion = light?.firmwareVersion?.toString() ?: "",
                        group = group?.let { groupToDetails(it) },
                        zone = zone?.let { zoneToSummary(it) },
                    )
                )
            }
        }
    }

    private suspend fun loadGroupAndZone() = coroutineScope {
        Pair(
            async { runCatching { talsaNia.getGroup(args.lightAddress) }.getOrNull() },
            async { runCatching { talsaNia.getZone(args.lightAddress) }.getOrNull() },
        ).awaitPair()
    }

    /**
     * Local removals attach only the HybridDisable plugin. Non-local ones also map a delayed reset
     * to Refresh and an immediate reset to Confirm. The trailing addPlugins applies to both cases.
     */
    private fun onRemoveDeviceAction(type: DecommissioningType) {
        val errorHandler = errorHandler().apply {
            if (!type.isLocal) {
                addPlugins(
                    false,
                    InstanceCheckPlugin(DelayedFactoryResetError::class.java) {
                        postEvent(LightDetailsEvent.Refresh)
                    })
                addPlugins(
                    false,
                    InstanceCheckPlugin(ImmediateFactoryResetError::class.java) {
                        postEvent(LightDetailsEvent.Confirm)
                    })
            }
        }.addPlugins(
            false,
            InstanceCheckPlugin(HybridDisableError::class.java) {
                postEvent(LightDetailsEvent.Cancel)
            }).asExceptionHandler()

        // The screen blocks while removal runs. A thrown error goes to the handler above instead
        // of reaching Dismiss.
        launchWithBlockingLoading(errorHandler) {
            removeDeviceFromGroup(type)
        }
    }

    private suspend fun removeDeviceFromGroup(type: DecommissioningType) {
        lightRemovalUseCase.removeLightFromGroupC(args.lightAddress, type)
        // This is reached only if the removal call returns without throwing.
        postEvent(LightDetailsEvent.Dismiss)
    }

    /**
     * When no data has been set yet, a default state is used, so copy always has a base.
     */
    private fun currentState() = currentData as LightDetailsState? ?: LightDetailsState()

    fun onCheckFirmwareAction(macAddress: ByteString) {
        launchWithBlockingLoading {
            val startTime = System.currentTimeMillis()
            val deviceInfo = talsaNia.readDeviceInfo(macAddress)
            setData(
                currentState().copy(
                    firmwareVersion = deviceInfo.firmwareVersion.toString()
                )
            )
            val endTime = System.currentTimeMillis()

            // Measured from before the read, so the time spent in setData counts as well.
            val duration = endTime - startTime
            // Keep the loading state visible for at least 2 seconds
            val remainingTime = (2000 - duration).coerceAtLeast(0)
            // Example: if the read took 500 ms, this waits 1500 ms; if it took 2500 ms, the
            // difference is negative and is clamped to 0.
            delay(remainingTime)
            postEvent(LightDetailsEvent.Back)
        }
    }

    /** [onCheckFirmwareAction] for the light's address, as the screen's check button calls it. */
    fun onCheckFirmware(macAddress: RevisionRef) = onCheckFirmwareAction(macAddress.value)

    fun onEditClicked() {
        postEvent(LightDetailsEvent.OpenConfiguration)
    }

    fun onRemoveLocalClicked() {
        onRemoveDeviceAction(DecommissioningType.LOCAL)
    }

    fun onRetryClicked() {
        postEvent(LightDetailsEvent.Retry)
    }

    /**
     * The warning check suspends before the notice is posted, so the notice carries its result.
     */
    fun onRemoveAction() = launch {
        val hasProjectToSync =
            lightRemovalWarningCheckUseCase.shouldShowDevicePoweredOnWarning(args.lightAddress)
        postEvent(LightDetailsEvent.RemoveNotice(hasProjectToSync))
    }

    fun onRemoveRegularClicked() {
        onRemoveDeviceAction(DecommissioningType.REGULAR)
    }

    fun onRemoveFallbackClicked() {
        onRemoveDeviceAction(DecommissioningType.FALLBACK)
    }

    fun onUnableToReachLightsTryAgainClicked() = launch {
        // Because this plugin matches Throwable, any failure of the retry posts Cancel.
        val transferErrorHandler = errorHandler().addPlugins(
            false,
            InstanceCheckPlugin(Throwable::class.java) {
                postEvent(LightDetailsEvent.Cancel)
            }).asExceptionHandler()

        launchWithBlockingLoading(transferErrorHandler) {
            // Nothing is fetched when init has not stored a group, and the loading state then ends
            // immediately.
            if (group != null) talsaNia.getGroup(group!!.value)
        }
    }

    fun onFirmwareUpdateClicked() {
        postEvent(LightDetailsEvent.Submit)
    }

    data class Args(val lightAddress: ByteString)
}
