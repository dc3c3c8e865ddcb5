/*
 * Runs the add-switch flow. onLoad awaits the switch type, publishes a SwitchTypeSelected state,
 * then collects the composition's commissioning command and maps each outcome to a new state
 * dispatched from the current one. title and subtitle are filled during onLoad and reused by later
 * intents, so onAllGoodAction, onSubmit and the step handlers use empty texts if they run before
 * onLoad sets them. deviceId is set only from a Failure outcome; onAssignSceneClicked needs it,
 * and the next onLoad deletes that switch before commissioning again. onBackClicked picks the
 * navigation event from the state's current intent.
 */
package com.rensabex.talsania.ui.deviceadd.switches.add

import addswitch.AddSwitchArgs
import addswitch.AddSwitchComposition
import extensions.requireValue
import app.model3.Switch2 as Switch
import app.model3.SwitchType
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks
import com.rensabex.talsania.core.ZgpCommissioningStep
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.subscribeCompletable
import com.rensabex.talsania.sdk.utils.DeviceAlreadyCommissioned
import com.rensabex.talsania.sdk.utils.DeviceAnnounceNotificationTimeoutException
import com.rensabex.talsania.ui.common.switchTypeToModel
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.create as cached
import app.errors.ErrorCallbackHandler
import app.errors.ErrorHandlerChain as ErrorHandler
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel2 as AddSwitchState
import kotlinx.coroutines.Job
import io.reactivex.rxjava3.core.Completable

class AddSwitchViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val composition: AddSwitchComposition,
    private val notificationManager: NotificationCallbacks,
    args: AddSwitchArgs
) : BaseViewModel() {

    private var subscriptions: Completable? = null
    /**
     * Id of the last commissioned switch. It stays null until a Failure outcome arrives in
     * onLoad's collection.
     */
    private var deviceId: Long? = null
    /**
     * The commissioning collection started inside loadJob. Both jobs are cancelled at the start of
     * onLoad.
     */
    private var job: Job? = null
    private var loadJob: Job? = null
    private var title: String = ""
    private var subtitle: String = ""

    init {
        addObserver(composition)
    }

    /**
     * onLoad and onAllGoodAction both await this same instance for the type named by
     * args.switchTypeId.
     */
    private val switchTypeStream: Cached<SwitchType> = cached {
        talsaNia.loadSwitchType(args.switchTypeId)
    }

    /**
     * Text errors reach the screen as a ShowText event, and error states go to the base class's
     * errorPublisher.
     */
    private val listener = object : ErrorCallbackHandler {
        override fun report(text: ErrorText) {
            postEvent(AddSwitchAction.ShowText(text))
        }

        override fun reportWith(errorState: ErrorState) {
            errorPublisher.reportWith(errorState)
        }
    }

    /**
     * Picks the next state from the switch type. A sceneCount above zero (for example 2) gives
     * ToggleIntent, and 0 gives VisibilityIntent. Both carry title, subtitle and
     * composition.isAvailable.
     */
    fun onAllGoodAction() {
        launch {
            val data = currentStateOrDefault()

            val switchType = switchTypeStream.await()

            this@AddSwitchViewModel.setData(data.dispatch(
                if (switchType.sceneCount > 0) {
                    AddSwitchState.AddSwitchIntent.TitledIntent.ToggleIntent(
                        title, subtitle, composition.isAvailable
                    )
                } else {
                    AddSwitchState.AddSwitchIntent.TitledIntent.VisibilityIntent(
                        title, subtitle, composition.isAvailable
                    )
                }
            ))
        }

    }

    /** [onAllGoodAction] under the name the add-switch screen's button calls it. */
    fun onAllGood() = onAllGoodAction()

    fun onAssignSceneClicked() {
        // deviceId goes through requireValue, so this expects a Failure outcome to have set it
        // first.
        postEvent(composition.getSwitchItem(deviceId.requireValue()))
    }

    /**
     * Falls back to a fresh default state while no data has been set. Any other non-null value
     * must be an AddSwitchState or the cast fails.
     */
    private fun currentStateOrDefault() : AddSwitchState {
        val state = currentData
        if(state == null)
            return AddSwitchState()
        return state as AddSwitchState
    }


    override fun onLoad() {
        // Both earlier jobs are cancelled so that a repeated load does not leave an old
        // commissioning collection running beside the new one.
        loadJob?.cancel()
        job?.cancel()

        loadJob = launchWithBlockingLoading {
            val switchType = switchTypeStream.await()
            val switchTypeModel = switchTypeToModel(switchType)
            val representation = switchTypeModel.representation
            val label = switchTypeModel.label
            title = label
            subtitle = composition.subtitle.await()

            val state = currentStateOrDefault()

            this@AddSwitchViewModel.setData(state.dispatch(AddSwitchState.AddSwitchIntent.SwitchTypeSelected(representation)))

            // A device-announce timeout ends the flow with a Finish event and hides the loading,
            // instead of reaching the listener.
            fun handleTimeout(error: ErrorHandler): ErrorHandler =
                error.addPlugins(
                    false,
                    InstanceCheckPlugin(DeviceAnnounceNotificationTimeoutException::class.java) {
                        postEvent(AddSwitchAction.Finish)
                        hideLoading()
                    }
                )

            // A device that is already commissioned skips ahead with a Next event and hides the
            // loading.
            fun handleAlreadyCommissioned(error: ErrorHandler): ErrorHandler =
                error.addPlugins(
                    false,
                    InstanceCheckPlugin(DeviceAlreadyCommissioned::class.java) {
                        postEvent(AddSwitchAction.Next)
                        hideLoading()
                    }
                )

            // The handlers are stacked in this order: the listener-backed handler, then the
            // timeout plugin, then the already-commissioned plugin. The result becomes the
            // commissioning job's exception handler.
            val timeoutHandler = ::handleTimeout.invoke(createErrorHandler(listener))

            val errorHandler = ::handleAlreadyCommissioned.invoke(timeoutHandler)

            job = launchWithBlockingLoading(errorHandler.asExceptionHandler()) {

                // A switch kept from an earlier run is deleted first. runCatching discards a
                // failed delete so commissioning still starts.
                deviceId?.let {id
                    ->
                    runCatching {
                        talsaNia.deleteSwitchById(id)
                    }
                }

                // A Success carries a ZgpCommissioningStep. STARTED re-publishes the type
                // selection and hides the blocking loading. DETECTED moves to the text state and
                // shows a notification. Other steps change nothing.
                composition.getSwitchCommand(switchType).collect { value ->
                    if(value is Outcome.Success) {
                        val step = value.value as ZgpCommissioningStep
                        when(step) {
                            ZgpCommissioningStep.STARTED -> {

                                val current = currentStateOrDefault()

                                this@AddSwitchViewModel.setData(current.dispatch(AddSwitchState.AddSwitchIntent.SwitchTypeSelected(representation)))

                                hideLoading()
                            }
                            ZgpCommissioningStep.DETECTED -> {
                                val current = currentStateOrDefault()

                                this@AddSwitchViewModel.setData(current.dispatch(AddSwitchState.AddSwitchIntent.TitledIntent.TextIntent(title, subtitle)))
                                notificationManager.onShow()
                            }
                            else -> {}
                        }
                    }
                    else if((value) is Outcome.Failure) {
                        // A Failure outcome carries the commissioned Switch; its id is kept for
                        // onAssignSceneClicked and for the next onLoad.
                        val commissioned = (value).value as Switch
                        deviceId = commissioned.id

                        val current = currentStateOrDefault()

                        this@AddSwitchViewModel.setData(current.dispatch(AddSwitchState.AddSwitchIntent.TitledIntent.SwitchTypeTitledIntent(title, subtitle, representation)))
                    }
                }

            }
        }
    }

    fun onBackClicked() {
        // The intent is null when there is no data or the state holds no value, and that case
        // posts Done.
        val intent = ((currentData as AddSwitchState?)?.state?.value) as AddSwitchState.AddSwitchIntent?

        if(intent == null || intent is AddSwitchState.AddSwitchIntent.SwitchTypeSelected || intent is AddSwitchState.AddSwitchIntent.TitledIntent.SimpleIntent || intent is AddSwitchState.AddSwitchIntent.TitledIntent.SwitchTypeTitledIntent) {
            postEvent(AddSwitchAction.Done)
        }
        else if(intent is AddSwitchState.AddSwitchIntent.TitledIntent.TextIntent) {
            // Only the text state that follows detection leads back.
            postEvent(AddSwitchAction.Back)
        }
        else if(intent is AddSwitchState.AddSwitchIntent.TitledIntent.ToggleIntent || intent is AddSwitchState.AddSwitchIntent.TitledIntent.VisibilityIntent) {
            // The toggle and visibility states reached from onAllGoodAction post Idle.
            postEvent(AddSwitchAction.Idle)
        }
    }

    /**
     * Moves to SimpleIntent with the stored title and subtitle, and from that state onBackClicked
     * posts Done.
     */
    fun onSubmit() {
        val state = currentStateOrDefault()

        this.setData(state.dispatch(AddSwitchState.AddSwitchIntent.TitledIntent.SimpleIntent(title, subtitle)))
    }

    fun onFinishClicked() {
        postEvent(AddSwitchAction.Idle)
    }

    fun onDismissed() {
        reloadIfLoaded()
    }

    /**
     * Cancels the commissioning collection so that it stops dispatching states after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        if(job != null) {
            job?.cancel()
        }
        subscriptions?.let {
            it.subscribeCompletable(
                {},{},{},
            )
        }
    }
}
