package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.calls.JobQueue
import app.core.model.BleDevice
import app.device.DeviceAddArgs
import app.deviceadd.lights.DeviceOperation
import app.identification.SuspendMacIdentification
import app.model2.Commissionable
import app.model2.CommissionableLight
import app.model2.ConfigurationItem
import app.model2.Light2
import app.model2.RemoteDevice
import app.model2.Selectable
import app.model3.ByteString
import app.model3.RevisionRef
import app.devicelist.ui.DeviceListState
import app.repository2.TalsaNiaRepository
import app.zalrinor.ZalriNorFactory
import app.zalrinor.ZalriNorSupplier
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.models.ConfigurationStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The add-lights screen: the nearby lights as the discovery use case lists them for the group
 * (their status from the jobs of the queue), the lights added to the group, and the queue that
 * adds, removes and identifies them one at a time. Finishing commissions the added lights.
 */
class AddLightsViewModel(
    val talsaNia: TalsaNiaRepository,
    queue: JobQueue<DeviceOperation>,
    val notificationManager: NotificationCallbacks,
    val discoverProcessUseCase: ZalriNorFactory,
    val torchlightDiscoveryUseCase: ZalriNorSupplier,
    val identificationUseCase: SuspendMacIdentification,
    val args: DeviceAddArgs,
) : BaseViewModel() {

    private val pageState = PageState()

    /** The jobs' states by device, as the queue reports them; job events redraw the screen. */
    val discoveryQueue = object : JobQueue.JobListener<DeviceOperation> {
        override fun onJobAdded(job: DeviceOperation, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            onQueueChanged(count, executed, inProgress, errors)
        override fun onJobStarted(job: DeviceOperation, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            onQueueChanged(count, executed, inProgress, errors)
        override fun onJobExecuted(job: DeviceOperation, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            onQueueChanged(count, executed, inProgress, errors)
        override fun onJobCanceled(job: DeviceOperation, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            onQueueChanged(count, executed, inProgress, errors)
        override fun onJobFailed(job: DeviceOperation, error: Throwable, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            onQueueChanged(count, executed, inProgress, errors)
    }.toQueue()

    private val jobs = queue.also { it.addListener(discoveryQueue) }

    val addedLights = mutableListOf<Light2>()
    val failedLights = mutableListOf<Light2>()
    val removedAddresses = mutableListOf<RevisionRef>()
    private val identifyingLights = mutableListOf<ByteString>()
    private var isIdentifyEnabled = false
    private var page = Pages.SEARCH
    private var discovery: Job? = null
    /** Set once the discovery has listed the lights nearby: a light torched from then on is added (torchlightRestartable). */
    val listening = AtomicBoolean()

    /** The lights the scan lists now, as they advertise. */
    @Volatile private var advertised = emptyList<app.core.model.Advertisement>()

    /** Counts the queue's changes: each lists the lights again between two scans. */
    private val queueChanges = MutableStateFlow(0)

    init {
        initState(pageState)
        setPage(lights = DeviceListState(emptyList<Any>(), emptySet<Any>(), true, false))
        launch {
            setPage(group = talsaNia.loadGroupById(args.groupId.value).groupToDetails())
        }
        startDiscovery()
        launch { torchlightRestartable(this@AddLightsViewModel) }
    }

    /** The page data as the fragment reads it for its tab titles. */
    class PageStateValue(val data: PageState)

    fun state(): LiveData<PageStateValue> = MutableLiveData(PageStateValue(pageState))

    private fun setPage(
        lights: DeviceListState = pageState.lights.value ?: DeviceListState(emptyList<Any>(), emptySet<Any>(), false, true),
        added: List<LightItem> = addedLights.map { Selectable(it, it.macAddress.value in identifyingLights) },
        queueStats: PageState.QueueStats = pageState.queueStats.value ?: PageState.QueueStats(0, 0, 0, false),
        group: app.model2.Group2? = pageState.group.value,
    ) {
        setData(
            pageState.copyWith(
                lights = lights,
                added = added,
                queueStats = queueStats,
                hasTorchableDeviceNearby = false,
                isFinishVisible = addedLights.isNotEmpty(),
                isFinishEnabled = addedLights.isNotEmpty() && !queueStats.isVisible,
                group = group,
            )
        )
    }

    private fun startDiscovery() {
        discovery?.cancel()
        discovery = launch {
            // Each change of the queue lists the lights seen last again, with their new status.
            val nearby = combine(talsaNia.observeNearbyDevices(), queueChanges) { found, _ -> found.also { advertised = it } }
            (discoverProcessUseCase.create(
                nearby, args.groupId.value, discoveryQueue, addedLights, failedLights, removedAddresses,
            ) as kotlinx.coroutines.flow.Flow<List<CommissionableLight>>)
                .catch { createErrorHandler().invoke(it) }
                .collect { found ->
                    listening.set(true)
                    setPage(lights = DeviceListState(
                        found.map { Selectable<Commissionable>(it, it.device.macAddress in identifyingLights) },
                        found.map { it.groupCompatibilityMatrixResult }.toSet(),
                        false,
                        true,
                    ))
                }
        }
    }

    private fun onQueueChanged(count: Int, executed: Int, inProgress: Int, errors: Int) {
        val total = count + executed + inProgress + errors
        launch {
            setPage(queueStats = PageState.QueueStats(executed, total, errors, count + inProgress > 0))
            queueChanges.value++
        }
    }

    /** Posts an effect of the screen (OnTorchedDevice's dismissal of a light the group can't take). */
    fun publishEvent(event: UiEffect) = postEvent(event)

    private fun Commissionable.address(): ByteString = (device as RemoteDevice).macAddress

    /** Adds the light to the group through the queue. */
    fun onActiveLightClicked(light: Commissionable) {
        val address = light.address()
        launch {
            val added = jobs.inQueue(BleDevice(address), Operation.ADD) {
                // A listed light is commissioned from the scan's advertisement: a scan of its own for
                // each light ran into the scan throttle (4 starts in 30 s), the third add timing out.
                advertised.firstOrNull { it.macAddress == address }?.let { talsaNia.commissionLight(args.groupId.value, it) }
                    ?: talsaNia.commissionLightToGroup(address, args.groupId.value)
            }
            identifyingLights.remove(address)
            addedLights.add(added.lightToViewModel(false, ConfigurationStatus.UNCONFIGURED))
            notificationManager.onUpdate()
            setPage()
        }
    }

    /** Identifies the light, or stops identifying it, through the queue. */
    fun onCompatibleLightClicked(light: Commissionable) = identify(light.address())

    /** Takes the light's job back while it waits in the queue. */
    fun onBlockedLightClicked(light: Commissionable) {
        jobs.pending().filter { it.device.address == light.address() }.forEach { jobs.remove(it) }
    }

    /** Adds the light again after its job failed. */
    fun onUnavailableLightClicked(light: Commissionable) = onActiveLightClicked(light)

    /** Removes a light that was added to the group. */
    fun onPendingLightClicked(light: Commissionable) = remove(light.address())

    fun onTorchDeviceSelected(light: Commissionable) = onActiveLightClicked(light)

    fun onIdentifyClicked(light: ConfigurationItem<*>) = identify((light as Light2).macAddress.value)

    fun onRemoveClicked(light: ConfigurationItem<*>) = remove((light as Light2).macAddress.value)

    private fun identify(address: ByteString) {
        val start = address !in identifyingLights
        if (start) identifyingLights.add(address) else identifyingLights.remove(address)
        launch {
            try {
                jobs.inQueue(BleDevice(address), if (start) Operation.START_IDENTIFY else Operation.STOP_IDENTIFY) {
                    if (start) identificationUseCase.startIdentifying(address) else identificationUseCase.stopIdentifying(address)
                }
            } catch (e: Throwable) {
                if (start) identifyingLights.remove(address) else identifyingLights.add(address)
                throw e
            }
            setPage()
            queueChanges.value++
        }
    }

    private fun remove(address: ByteString) {
        launch {
            jobs.inQueue(BleDevice(address), Operation.REMOVE) {
                talsaNia.decommissionDeviceC(address, com.rensabex.talsania.core.data.DecommissioningType.REGULAR)
            }
            identifyingLights.remove(address)
            addedLights.removeAll { it.macAddress.value == address }
            removedAddresses.add(RevisionRef(address))
            setPage()
        }
    }

    /** The action button offers turning identify on or off. */
    fun onActionButtonClicked() {
        postEvent(UiEffect.ShowOptions(listOf(if (isIdentifyEnabled) AddLightOption.TURN_OFF_IDENTIFY else AddLightOption.TURN_ON_IDENTIFY)))
    }

    fun onOptionSelected(option: AddLightOption) {
        isIdentifyEnabled = option == AddLightOption.TURN_ON_IDENTIFY
    }

    /** Leaving the search page stops identifying the lights. */
    internal fun onPageSelected(selected: Pages) {
        page = selected
        if (selected != Pages.SEARCH) identifyingLights.toList().forEach { identify(it) }
    }

    /** Finishing commissions the added lights; with none added the screen closes. */
    fun onFinishClicked() {
        if (addedLights.isEmpty()) {
            postEvent(UiEffect.Finish(false))
            return
        }
        launch {
            val group = args.groupId.value
            val finished = runCatching {
                talsaNia.commissionLightsToGroup(group, talsaNia.loadGroupById(group).lights.filter { light ->
                    addedLights.any { it.macAddress.value == light.macAddress }
                })
            }
            // A failure offers to retry.
            postEvent(if (finished.isSuccess) UiEffect.Finish(true) else UiEffect.ShowRetryDialog)
        }
    }

    fun onRetryClicked() = onFinishClicked()

    /** Back finishes too: lights added stay in the group and get commissioned. */
    fun onBackClicked() = onFinishClicked()

    fun onStopQueueClicked() {
        jobs.pending().forEach { jobs.remove(it) }
    }

    fun onResetClicked() = postEvent(UiEffect.ShowResetDialog)

    /** Removes every light added on this screen and scans anew. */
    fun onResetConfirmed() {
        addedLights.map { it.macAddress.value }.forEach { remove(it) }
        startDiscovery()
    }
}
