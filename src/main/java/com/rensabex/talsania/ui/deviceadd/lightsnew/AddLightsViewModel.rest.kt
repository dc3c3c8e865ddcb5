/*
 * Runs the add-lights screen for one group: it discovers advertising lights, adds, removes and
 * identifies them through a job queue, and publishes the result as PageState. onLoad starts the
 * collectors in startListening. Discovery results go into advertisementFlow, whose collector
 * rebuilds the discovered rows, while queue events patch row statuses in applyStatusUpdate. Adds
 * run on discoveryQueue, whose listener reports each job as a UI job state; identify and remove
 * jobs run on identifyJobs, which only logs. The lists of added, succeeded, identifying, selected
 * and removed lights are shared by these coroutines, and most changes to them end with
 * advertisementFlow.reset().
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.MacAddress
import address.toMacAddress
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.data.ConfigurationCompatibilityException
import com.rensabex.talsania.core.data.CorruptUuidException
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.sdk.utils.FailedToApplyConfigurationException
import com.rensabex.talsania.sdk.utils.IncompatibleIaReadyVersionException
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.models.ConfigurationStatus
import com.rensabex.talsania.utils.ResettableFlow
import com.rensabex.talsania.utils.RestartOptions
import com.rensabex.talsania.utils.createRestartableJob
import com.rensabex.talsania.utils.restart
import app.core.model.Advertisement
import devices.DeviceIdentifier
import errorhandling.SilentErrorHandler
import identify.IdentificationUseCase
import java.util.concurrent.atomic.AtomicBoolean
import com.rensabex.talsania.ui.deviceadd.lightsnew.JobState
import jobevents.UiEffectJobState
import app.calls.JobQueue
import jobs.QueuedJob
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import listitems.CommissionableDevice
import app.model2.CommissionableLight
import listitems.DeviceInfo
import app.model2.Light2
import app.model2.Selectable
import app.logging.Log2 as Logger
import app.device.DeviceAddArgs
import app.util2.LoggingJobListener
import queuelisteners.QueueTimeouts
import queuelisteners.withLogging
import app.repository2.TalsaNiaRepository
import sections.DiscoveredLights
import app.addlight.state.AddLightQueueEventData
import usecases.DiscoverProcessUseCase
import app.zalrinor.LightFlowProvider
import app.zalrinor.QueueStateProvider
import usecases.SubmitJobQueueEventUseCase
import usecases.TorchlightDiscoveryUseCase

class AddLightsViewModel constructor(
    private val talsaNia: TalsaNiaRepository,
    queue: JobQueue,
    private val notificationManager: NotificationCallbacks,
    private val discoverProcessUseCase: DiscoverProcessUseCase,
    private val torchlightDiscoveryUseCase: TorchlightDiscoveryUseCase,
    private val getQueueSessionStateUseCase: QueueStateProvider,
    private val submitJobQueueEventUseCase: SubmitJobQueueEventUseCase,
    private val observeAddLightQueueUseCase: LightFlowProvider,
    private val identificationUseCase: IdentificationUseCase,
    private val args: DeviceAddArgs,
) : BaseViewModel<PageState, AddLightsEvent>() {

    /**
     * Off until setIdentifyOption turns it on. autoStartIdentify does nothing while it is false,
     * and emitIdentifyToggle offers its opposite.
     */
    private var isIdentifyEnabled = false

    /**
     * Reports each job of the discovery queue as a UiEffectJobState with the queue's running
     * totals and the device's MAC. A start is reported as Idle and an end as Done, and the other
     * callbacks report Success, Cancel or Failed.
     */
    private val torchlightJobListener = object : JobQueue.JobListener<QueuedJob> {
        override fun onJobStart(
            job: QueuedJob,
            total: Int,
            completed: Int,
            progress: Int,
            success: Int,
            fail: Int,
        ) {
            submitJobQueueEventUseCase.submit(
                UiEffectJobState(
                    JobState.Idle,
                    job.operation,
                    job.device.address.toMacAddress(),
                    total,
                    completed,
                    progress,
                    success,
                    fail,
                ),
            )
        }

        override fun onJobEnd(
            job: QueuedJob,
            total: Int,
            completed: Int,
            progress: Int,
            success: Int,
            fail: Int,
        ) {
            submitJobQueueEventUseCase.submit(
                UiEffectJobState(
                    JobState.Done,
                    job.operation,
                    job.device.address.toMacAddress(),
                    total,
                    completed,
                    progress,
                    success,
                    fail,
                ),
            )
        }

        override fun onJobSuccess(
            job: QueuedJob,
            total: Int,
            completed: Int,
            progress: Int,
            success: Int,
            fail: Int,
        ) {
            submitJobQueueEventUseCase.submit(
                UiEffectJobState(
                    JobState.Success,
                    job.operation,
                    job.device.address.toMacAddress(),
                    total,
                    completed,
                    progress,
                    success,
                    fail,
                ),
            )
        }

        override fun onJobCancel(
            job: QueuedJob,
            total: Int,
            completed: Int,
            progress: Int,
            success: Int,
            fail: Int,
        ) {
            submitJobQueueEventUseCase.submit(
                UiEffectJobState(
                    JobState.Cancel,
                    job.operation,
                    job.device.address.toMacAddress(),
                    total,
                    completed,
                    progress,
                    success,
                    fail,
                ),
            )
        }

        override fun onJobFailure(
            job: QueuedJob,
            throwable: Throwable,
            total: Int,
            completed: Int,
            progress: Int,
            success: Int,
            fail: Int,
        ) {
            // Look for a CorruptUuidException anywhere in the cause chain
            var current = throwable
            // Walks the cause chain until a CorruptUuidException is found, a cause is null, or a
            // cause points back to the exception it hangs from. A failure wrapping an IOException
            // that wraps a CorruptUuidException reports CorruptUuid; a chain without one reports
            // Other.
            var corruptUuid = current as? CorruptUuidException
            var cause = current.cause
            while (corruptUuid == null && cause != current && cause != null) {
                val next = cause.cause
                corruptUuid = cause as? CorruptUuidException
                current = cause
                cause = next
            }

            val reason = if (corruptUuid != null)
                JobState.Failed.Reason.CorruptUuid
            else
                JobState.Failed.Reason.Other

            submitJobQueueEventUseCase.submit(
                UiEffectJobState(
                    JobState.Failed(reason),
                    job.operation,
                    job.device.address.toMacAddress(),
                    total,
                    completed,
                    progress,
                    success,
                    fail,
                ),
            )
        }
    }

    /**
     * Holds the reporting listener and is added to the shared queue as discoveryQueue, where the
     * ADD jobs go. onLightSelected and onOperationFinished use its find, and startListening
     * collects its changes.
     */
    private val identifyQueue = torchlightJobListener
        .withLogging()
        .toQueue()

    /**
     * Only logs, and backs identifyJobs, which carries the START_IDENTIFY, STOP_IDENTIFY and
     * REMOVE jobs. removeDeviceFromGroupByAddress reads its job state to skip duplicate removals.
     */
    private val loggingQueue = LoggingJobListener()
        .toQueue()

    private val discoveryQueue = queue.add(
        identifyQueue
    )

    private val identifyJobs = queue.add(
        loggingQueue
    )

    /**
     * Lights added in this session, shown as the added rows; handleFailure moves the configured
     * ones to succeededLights.
     */
    private val addedLights = mutableListOf<Light2>()
    /**
     * Lights already configured, passed to toLights on every rebuild of the discovered rows.
     */
    private val succeededLights = mutableListOf<Light2>()
    /**
     * MACs being identified. startIdentify keeps this list to at most one entry, and its members
     * show as selected rows.
     */
    private val identifyingLights = mutableListOf<MacAddress>()
    /**
     * MACs that stopIdentify has added; while this list is not empty, autoStartIdentify does
     * nothing.
     */
    private val selectedLights = mutableListOf<MacAddress>()
    /**
     * MACs removed in this session, passed to toLights; onInitialLights clears the list on the
     * first result after startListening.
     */
    private val removedAddresses = mutableListOf<MacAddress>()

    /**
     * The latest advertisement list; the collector in startListening turns each emission into
     * discovered rows.
     */
    private val advertisementFlow = ResettableFlow<List<Advertisement>>()

    /**
     * Set by the first discovery result after startListening, so onInitialLights applies only that
     * one result.
     */
    private val listening = AtomicBoolean()

    /**
     * Collects torchlight discovery and torches each device found. startListening stops this job,
     * and finishCommissioning restarts it around the finish call.
     */
    private val torchlightJob = createRestartableJob {
        launchJob {
            torchlightDiscoveryUseCase
                .discover()
                .collect {
                    onTorchedDevice(it)
                }
        }
    }

    /**
     * Gates auto identify, which only the SEARCH page starts.
     */
    private var page: Pages = Pages.SEARCH

    override fun onLoad() {
        clearError()

        // A state kept from before keeps its discovered rows but is marked loading with the types
        // cleared, and the find-light restart stays off until discovery reports again.
        currentState?.discovered?.data?.lights?.let { lights ->
            currentStateOrDefault().copy(
                discoveredLights = DiscoveredLights(lights, emptySet(), true, false),
                shouldRestartFindLight = false,
            ).let {
                setData(it)
            }
        }

        // The state is read before observeAccount is awaited, so the copy with the group details
        // is built on that earlier snapshot. Failures go to the silent handler.
        launchWithHandler(SilentErrorHandler().asExceptionHandler()) {
            val state = currentStateOrDefault()
            talsaNia
                .observeAccount(args.groupId)
                .let { group ->
                    state.copy(
                        group = group.groupToDetails()
                    )
                }.also {
                    setData(it)
                }
        }

        startListening()
    }

    fun onAddEvent(light: CommissionableDevice<DeviceInfo>) {
        // The plugins for these two exception types have empty bodies.
        val handler = createErrorHandler()
            .catching(
                false,
                InstanceCheckPlugin(IncompatibleIaReadyVersionException::class.java) { }
            )
            .catching(
                false,
                InstanceCheckPlugin(CorruptUuidException::class.java) { }
            )

        launchWithHandler(handler.asExceptionHandler()) {
            // The add runs as an ADD job on discoveryQueue, keyed by MAC and device id. The steps
            // below run only once inQueue returns the added light.
            val addedLight = discoveryQueue.inQueue(
                light.toIdentifier(),
                Operation.ADD,
                QueueTimeouts.addTimeout
            ) {
                talsaNia.addLight(
                    args.groupId,
                    light.device.macAddress
                )
            }

            selectedLights.clear()
            identifyingLights.removeAll {
                it == light.device.macAddress
            }

            // A new row starts as UNCONFIGURED and, with contributor false, as LOCAL.
            addedLights.add(
                addedLight.lightToViewModel(
                    false,
                    ConfigurationStatus.UNCONFIGURED
                )
            )

            advertisementFlow.reset()

            notificationManager.clear()
        }
    }

    fun onFinish() {
        finishCommissioning(
            retry = false
        )
    }

    fun onFinishWithRetry() {
        finishCommissioning(
            retry = true
        )
    }

    fun onDoneEvent() {
        // With added lights the screen asks for confirmation first and leaves finishing to
        // onFinish or onFinishWithRetry; with none it navigates at once.
        if (addedLights.size > 0)
            postEvent(
                AddLightsEvent.ConfirmFinish
            )
        else
            emitNavigationEvent()
    }

    fun onPauseEvent() {
        // Only the discovery queue is paused here; jobs on identifyJobs are not touched.
        discoveryQueue.pause(
            true
        )
    }

    fun onExitEvent() {
        postEvent(
            AddLightsEvent.Exit(true)
        )
    }

    fun onAddAllEvent() {
        // With nothing discovered, an empty AddAll is posted.
        val lights = currentStateOrDefault()
            .discovered
            .data
            ?.lights
            ?.map {
                it.item
            } ?: emptyList()

        postEvent(
            AddLightsEvent.AddAll(lights)
        )
    }

    fun onStartIdentify(
        commissionableLight: CommissionableDevice<DeviceInfo>,
    ) {
        startIdentify(
            mac = commissionableLight.device.macAddress,
        )
    }

    fun onStartIdentifyLight(
        light: Light2,
    ) {
        startIdentify(
            mac = light.mac,
        )
    }

    fun onLightSelected(
        light: CommissionableDevice<DeviceInfo>,
    ) {
        // Drops this device's queued job from the discovery queue, looked up by MAC and device id.
        // If there is no such job, nothing happens.
        identifyQueue
            .find(light.toIdentifier())
            ?.let {
                discoveryQueue.remove(it)
            }
    }

    fun setIdentifyOption(option: AddLightOption) {
        isIdentifyEnabled = when (option) {
            AddLightOption.TURN_OFF_IDENTIFY -> false
            AddLightOption.TURN_ON_IDENTIFY -> true
        }
    }

    fun setPage(newPage: Pages) {
        page = newPage

        selectedLights.clear()

        // Leaving SEARCH stops identify on every identifying light with errors filtered out, and
        // each stopped MAC lands in selectedLights. Coming back to SEARCH only resets the
        // advertisements.
        if (newPage != Pages.SEARCH)
            identifyingLights.forEach {
                stopIdentify(
                    mac = it,
                    removeFromIdentifying = true
                )
            }
        else
            advertisementFlow.reset()
    }

    fun onRemoveLight(commissionableLight: CommissionableDevice<DeviceInfo>) {
        removeDeviceFromGroupByAddress(
            mac = commissionableLight.device.macAddress,
        )
    }

    fun onRemoveLightItem(light: Light2) {
        removeDeviceFromGroupByAddress(
            mac = light.mac,
        )
    }

    fun onOperationFinished(
        light: CommissionableDevice<DeviceInfo>,
    ) {
        // Takes the device's pending job off the queue and replays its operation directly. Any
        // other operation, or no job at all, does nothing.
        identifyQueue.find(
            light.toIdentifier()
        )?.also {
            discoveryQueue.remove(it)
            when (it.operation) {
                Operation.ADD -> onAddEvent(light)
                Operation.REMOVE -> onRemoveLight(light)
                Operation.STOP_IDENTIFY -> stopIdentify(
                    mac = light.device.macAddress,
                )
                Operation.START_IDENTIFY -> startIdentify(
                    mac = light.device.macAddress,
                )
                else -> {}
            }
        }
    }

    fun emitIdentifyToggle() {
        // Only the option that flips the current setting is offered.
        postEvent(
            AddLightsEvent.ShowOptions(
                listOf(
                    if (isIdentifyEnabled)
                        AddLightOption.TURN_OFF_IDENTIFY
                    else
                        AddLightOption.TURN_ON_IDENTIFY,
                )
            )
        )
    }

    fun onTorchDevice(commissionableDevice: CommissionableDevice<DeviceInfo>) {
        // Looks up the device's advertisement by MAC in the latest list; without one, an error is
        // shown instead.
        advertisementFlow.value?.find {
            it.macAddress == commissionableDevice.device.macAddress
        }?.let {
            onTorchedDevice(it)
        } ?: showError("Could not find advertisement for torched device")
    }

    @Suppress("OPT_IN_USAGE")
    override fun onCleared() {
        // Launched in GlobalScope, so stopping identify is not tied to this view model's lifetime
        // and can run after it is cleared.
        GlobalScope.launch {
            stopIdentifyingAllLights()
        }
        super.onCleared()
    }

    private fun onTorchedDevice(advertisement: Advertisement) =
        launchJob {
            torchlightDiscoveryUseCase.torch(
                advertisement
            )
        }

    private suspend fun stopIdentifyingAllLights() {
        // Queues one STOP_IDENTIFY job per identifying MAC with errors ignored, and leaves
        // clearing the list to the callers.
        identifyingLights.map { mac ->
            identifyJobs.inQueueIgnoringErrors(
                DeviceIdentifier(mac),
                Operation.STOP_IDENTIFY,
                QueueTimeouts.identifyTimeout
            ) {
                identificationUseCase.stop(mac)
            }
        }
    }

    private fun startListening() =
        launchJob {
            // Torchlight discovery is stopped and listening cleared before the collectors start,
            // so the next discovery result counts as the first.
            torchlightJob.stop()
            listening.set(
                false
            )

            // An empty flow that completes without emitting, passed to discovery as its stop
            // signal.
            val commissioningStopFlow = flow<Unit> { }

            launch {
                discoverProcessUseCase
                    .discover(commissioningStopFlow)
                    .collect {
                        onInitialLights(it)
                    }
            }

            launch {
                observeAddLightQueueUseCase
                    .observe()
                    .collect {
                        applyStatusUpdate(it)
                    }
            }

            launch {
                // Each advertisement list is turned into discovered rows by toLights, which also
                // receives the removed addresses and the configured lights.
                advertisementFlow.collect {
                    onLightsUpdated(
                        discoverProcessUseCase.toLights(
                            it,
                            removedAddresses,
                            succeededLights
                        )
                    )
                }
            }

            launch {
                // Any change in the identify queue triggers a row rebuild through reset.
                identifyQueue
                    .changes()
                    .collect {
                        advertisementFlow.reset()
                    }
            }
        }

    private fun onInitialLights(
        lights: List<Advertisement>,
    ) {
        // compareAndSet succeeds only for the first result after startListening, so later results
        // are ignored until listening is cleared again.
        listening.compareAndSet(
            false, true
        ).takeIf {
            it
        }?.also {
            // The rows are emptied and marked not loading until the advertisements set below are
            // turned into rows. The find-light restart is offered once lights have been added.
            currentStateOrDefault().copy(
                discoveredLights = DiscoveredLights(emptyList(), emptySet(), false, true),
                anyIsReadyForCommissioning = lights.any { it.status.isReady },
                shouldRestartFindLight = addedLights.isNotEmpty(),
            ).let {
                setData(it)
            }

            removedAddresses.clear()
            advertisementFlow.setValue(
                lights
            )
        }
    }

    private fun onLightsUpdated(
        lights: List<CommissionableLight>,
    ) {
        val state = currentStateOrDefault()
        val lightItems = lights.map {
            // A row is selected while its light is being identified.
            Selectable(it, identifyingLights.contains(it.device.macAddress))
        }
        // Loading is carried over from the previous state, not derived here.
        val isLoading = currentState?.discovered?.data?.isLoading == true
        val isQueueIdle = !getQueueSessionStateUseCase.state().isRunning
        // The type filter set holds every non-null type and subtype among the lights.
        val types = lights.flatMap {
            setOfNotNull(it.type, it.subtype)
        }.toSet()
        val discovered = DiscoveredLights(lightItems, types, isLoading, isQueueIdle)
        val added = addedLights.map {
            Selectable(it, identifyingLights.contains(it.mac))
        }
        // Done is enabled, and stored as shouldRestartFindLight, only with added lights and no
        // loading in progress.
        val isDoneEnabled = addedLights.isNotEmpty() &&
                currentState?.discovered?.data?.isLoading != true

        setData(
            state.copy(
                discoveredLights = discovered,
                addedLights = added,
                shouldRestartFindLight = isDoneEnabled,
            )
        )

        if (getQueueSessionStateUseCase.state().isRefreshEnabled) {
            autoStartIdentify(
                lights = lights,
            )
        }
    }

    /**
     * Identifies only the first light, and only when identify is enabled, the page is SEARCH, and
     * no light is identifying or selected. A light whose identify was stopped therefore keeps auto
     * identify off until the selection is cleared. force is true, so the handler's filter
     * predicate is false.
     */
    private fun autoStartIdentify(
        lights: List<CommissionableDevice<DeviceInfo>>,
    ) {
        lights.firstOrNull()?.also {
            val currentState =
                identifyingLights.isEmpty() &&
                        selectedLights.isEmpty()

            if (isIdentifyEnabled && page == Pages.SEARCH && currentState) {
                startIdentify(
                    it.device.macAddress,
                    true
                )
            }
        }
    }

    /**
     * A FailedToApplyConfigurationException goes to handleFailure, and a
     * ConfigurationCompatibilityException posts IncompatibleConfiguration.
     */
    private fun createFinishCommissioningHandler() =
        createErrorHandler()
            .with(
                InstanceCheckPlugin(FailedToApplyConfigurationException::class.java) { failedToInitialConfigurationException ->
                    handleFailure(failedToInitialConfigurationException)
                }
            )
            .with(
                InstanceCheckPlugin(ConfigurationCompatibilityException::class.java) {
                    postEvent(AddLightsEvent.IncompatibleConfiguration)
                }
            )

    private fun applyStatusUpdate(
        data: AddLightQueueEventData,
    ) {
        // Without a state, newState is null, and that null is what goes to setData.
        val newState = currentState?.let { state ->
            val lights = state.discovered.data?.lights?.map { selectable ->
                val status = data.statusResolver(selectable.item.statusKey)
                val light = selectable.item as CommissionableLight
                if (light.device.macAddress == data.macAddress)
                    selectable.copy(item = light.copy(status = status))
                else
                    selectable
            } ?: emptyList()

            val isLoading = state.discovered.data?.isLoading == true
            val isQueueIdle = !getQueueSessionStateUseCase.state().isRunning
            val types = state.discovered.data?.lights?.flatMap {
                setOfNotNull((it.item as CommissionableLight).type, it.item.subtype)
            }?.toSet() ?: emptySet()

            // Types and loading come from the existing rows and state. Queue idleness is read from
            // the session both for the discovered block and for the state's own isQueueIdle.
            val discovered = DiscoveredLights(lights, types, isLoading, isQueueIdle)
            val queueState = data.queueState
            val isQueueIdleNow = !getQueueSessionStateUseCase.state().isRunning
            val isDoneEnabled = addedLights.isNotEmpty() &&
                    currentState?.discovered?.data?.isLoading != true

            state.copy(
                discoveredLights = discovered,
                queueState = queueState,
                shouldRestartFindLight = isDoneEnabled,
                isQueueIdle = isQueueIdleNow,
            )
        }

        setData(newState)
    }

    /**
     * Loads every added light and is true when at least one is a wireless driver that is ready for
     * commissioning.
     */
    private suspend fun shouldShowCommissioningSuccessful() =
        addedLights
            .map {
                talsaNia.loadLight(it.mac)
            }
            .asSequence()
            .filter {
                it.isWirelessDriver
            }
            .filter {
                it.isReadyForCommissioning
            }
            .count()
            .let {
                it > 0
            }

    private fun emitNavigationEvent() =
        launchCatching {
            shouldShowCommissioningSuccessful().let {
                if (it)
                    // In that case Done is posted; otherwise Exit carries whether any light was
                    // added.
                    AddLightsEvent.Done
                else
                    AddLightsEvent.Exit(addedLights.isNotEmpty())
            }.also {
                postEvent(it)
            }
        }

    private fun stopIdentify(
        mac: MacAddress,
        removeFromIdentifying: Boolean = false,
    ) {
        // The handler's filter predicate is false when removeFromIdentifying is set, as it is from
        // setPage.
        val handler = createErrorHandler()
            .filter { !removeFromIdentifying }

        launchWithHandler(handler.asExceptionHandler()) {
            identifyJobs.inQueue(
                DeviceIdentifier(mac),
                Operation.STOP_IDENTIFY,
                QueueTimeouts.identifyTimeout
            ) {
                identificationUseCase.stop(mac)
            }

            // After a stop, the MAC moves from identifying to selected, which keeps
            // autoStartIdentify from restarting it.
            identifyingLights.removeAll {
                it == mac
            }
            selectedLights.add(
                mac
            )
            advertisementFlow.reset()
        }
    }

    private fun startIdentify(
        mac: MacAddress,
        force: Boolean = false,
    ) {
        // On a light already being identified this stops it instead, so the method acts as a
        // toggle.
        if (identifyingLights.contains(mac))
            stopIdentify(
                mac = mac,
            )
        else {
            val handler = createErrorHandler()
                .filter { !force }

            launchCatching(handler.asExceptionHandler()) {
                // All identifying lights are stopped and the list cleared before the new
                // START_IDENTIFY, so at most one light is identified at a time.
                stopIdentifyingAllLights()
                identifyingLights.clear()

                identifyJobs.inQueue(
                    DeviceIdentifier(mac),
                    Operation.START_IDENTIFY,
                    QueueTimeouts.identifyTimeout
                ) {
                    identificationUseCase.start(mac)
                }

                selectedLights.clear()
                identifyingLights.add(
                    mac
                )
                advertisementFlow.reset()
            }
        }
    }

    private suspend fun removeDevice(
        identifier: DeviceIdentifier,
        removeFromGroup: Boolean,
        mac: MacAddress,
        decommissioningType: DecommissioningType,
    ) {
        // The bookkeeping below runs only once the REMOVE job's inQueue returns.
        identifyJobs.inQueue(
            identifier,
            Operation.REMOVE,
            QueueTimeouts.removeTimeout,
        ) {
            talsaNia.decommission(
                mac,
                decommissioningType,
                removeFromGroup
            )
        }

        selectedLights.clear()
        // The MAC goes into removedAddresses, so the next row rebuild receives it, and it leaves
        // the identifying and added lists.
        removedAddresses.add(mac)
        identifyingLights.removeAll {
            it == mac
        }
        addedLights.removeAll {
            it.mac == mac
        }
        advertisementFlow.reset()
    }

    private fun removeDeviceFromGroupByAddress(
        mac: MacAddress,
        removeFromGroup: Boolean = true,
    ) {
        val identifier = DeviceIdentifier(mac)
        val jobState = loggingQueue.state(identifier)
        val job = loggingQueue.find(identifier)

        // A REMOVE job for this MAC that is neither Done nor Failed means a removal is under way,
        // so the call is ignored. Any other job, or a finished one, lets a new removal start.
        if (job?.operation == Operation.REMOVE &&
            jobState != DeviceJobState.Done &&
            jobState !is DeviceJobState.Failed
        ) {
            Logger.debug("Device already in remove queue, ignoring it.")
            return
        }

        // A DelayedFactoryResetError from the regular removal starts a second removal with DELAYED
        // decommissioning.
        val handler = createErrorHandler()
            .catching(
                false,
                InstanceCheckPlugin(DelayedFactoryResetError::class.java) {
                    launchJob {
                        removeDevice(
                            identifier,
                            removeFromGroup,
                            mac,
                            DecommissioningType.DELAYED
                        )
                    }
                }
            )

        launchCatching(handler.asExceptionHandler()) {
            removeDevice(
                identifier,
                removeFromGroup,
                mac,
                DecommissioningType.REGULAR
            )
        }
    }

    private fun finishCommissioning(
        retry: Boolean,
    ) {
        // With no added lights there is nothing to finish, and navigation follows at once.
        if (addedLights.size > 0) {
            launchCatching(createFinishCommissioningHandler().asExceptionHandler()) {
                // Identify is stopped on every light, with errors ignored, before the finish call.
                identifyingLights.map { mac ->
                    identifyJobs.inQueueIgnoringErrors(
                        DeviceIdentifier(mac),
                        Operation.STOP_IDENTIFY,
                        QueueTimeouts.identifyTimeout
                    ) {
                        identificationUseCase.stop(mac)
                    }
                }

                identifyingLights.clear()

                // The finish call receives the MACs of the added lights and the retry flag.
                // emitNavigationEvent runs only if the block reaches it without throwing.
                torchlightJob.restart(
                    RestartOptions.NoOp
                ) {
                    discoverProcessUseCase.finish(
                        addedLights.map { it.mac },
                        retry
                    )
                }

                emitNavigationEvent()
            }
        } else
            emitNavigationEvent()
    }

    private fun handleFailure(
        throwable: FailedToApplyConfigurationException,
    ) {
        // Lights that were configured move to the succeeded list, the rest are marked as failed
        succeededLights.addAll(
            addedLights.filter {
                // Suppose A, B and C were added and B is in lightMacAddresses. A and C move to
                // succeededLights, while B stays, unselected and marked FAILED_TO_CONFIGURE.
                it.mac !in throwable.lightMacAddresses
            }
        )

        // removeAll matches by equals, and succeededLights also holds lights from earlier
        // failures.
        addedLights.removeAll(
            succeededLights
        )

        addedLights
            .replaceAll {
                it.copy(
                    isSelected = false,
                    configurationStatus = if (it.mac in throwable.lightMacAddresses)
                        ConfigurationStatus.FAILED_TO_CONFIGURE
                    else
                        ConfigurationStatus.CONFIGURED,
                )
            }

        AddLightsEvent.ConfigurationFailed.also {
            postEvent(
                it
            )
        }

        // Only the added rows are republished; the discovered rows wait for the next rebuild.
        with(currentStateOrDefault()) {
            val mapping = addedLights.map {
                Selectable(
                    it,
                    identifyingLights.contains(it.mac),
                )
            }

            copy(
                addedLights = mapping,
            )
        }.also {
            setData(
                it
            )
        }
    }

    /**
     * An empty PageState stands in until a state has been set.
     */
    private fun currentStateOrDefault() = currentState ?: PageState()

    /**
     * Discovery-side identifiers carry the MAC and the device id, while identify and remove jobs
     * use a DeviceIdentifier with the MAC alone.
     */
    private fun CommissionableDevice<DeviceInfo>.toIdentifier() =
        DeviceIdentifier(
            device.macAddress,
            device.deviceId
        )
}
