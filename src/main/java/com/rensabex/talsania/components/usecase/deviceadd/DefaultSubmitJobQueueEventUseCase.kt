/*
 * Turns each job-queue event into a status-update function for one device and posts it on the
 * event bus along with running batch counters. accept picks a handler from the event's UiState,
 * and most handlers first adjust the shared ProgressTracker before returning a (Status) -> Status
 * lambda. The tracker is read only after the handler runs, so the posted QueueStats already
 * include the current event. The counters live in the injected tracker, so they carry over between
 * calls until a loading event clears them.
 */
package com.rensabex.talsania.components.usecase.deviceadd

import com.rensabex.talsania.ui.deviceadd.lightsnew.Operation
import com.rensabex.talsania.ui.deviceadd.lightsnew.PageState
import com.rensabex.talsania.ui.models.Status
import jobqueue.AttributeSourceG
import model.UiState
import model.UiState.ErrorState.ErrorCause
import app.addlight.state.AddLightQueueEventData
import app.support2.EventBus
import app.support2.ProgressTracker
import app.zalrinor.QueueResultListener

class DefaultSubmitJobQueueEventUseCase(
    private val queueSession: ProgressTracker,
    private val addLightZalriNor: EventBus
) : QueueResultListener {
    override fun accept(eventData: AttributeSourceG) {
        val setOperation = when (val state = eventData.state) {
            UiState.LoadingState -> handleAddLightEvent(eventData)
            UiState.ReadyState -> handleStartAddingLightEvent(eventData.operation)
            UiState.EmptyState -> handleLightSuccessfullyAddedEvent(eventData.operation)
            is UiState.ErrorState -> handleLightAddingErrorEvent(state.cause)
            UiState.IdleState -> handleLightAddingCanceledEvent(eventData.operation)
        }

        // Stats map committed to processed, count to total and pending to failed; the last
        // argument is always null here.
        addLightZalriNor.post(
            AddLightQueueEventData(
                PageState.QueueStats(
                    processed = queueSession.committed,
                    total = queueSession.count,
                    failed = queueSession.pending,
                    isInProgress = queueSession.isLagging
                ),
                eventData.deviceId,
                setOperation,
                null
            )
        )
    }

    /**
     * The start event changes no counter; ADD shows ATTACHING, REMOVE shows REMOVING, and any
     * other operation keeps the current status.
     */
    private fun handleStartAddingLightEvent(operation: Operation) = { status: Status ->
        when (operation) {
            Operation.ADD -> Status.ATTACHING
            Operation.REMOVE -> Status.REMOVING
            else -> status
        }
    }

    private fun handleAddLightEvent(eventData: AttributeSourceG): (Status) -> Status {
        // Reset the session on the first job of a batch
        if (eventData.totalCount ==
            eventData.succeededCount + eventData.failedCount + eventData.canceledCount + 1
        ) {
            // This holds when exactly one job is unsettled: totalCount 4 with 2 succeeded, 1
            // failed and 0 canceled gives 4 == 4, so the tracker is cleared before the increment
            // below.
            queueSession.clear()
        }
        queueSession.count++
        return { status ->
            Status.WAITING
        }
    }

    private fun handleLightSuccessfullyAddedEvent(
        operation: Operation
    ): (Status) -> Status {
        queueSession.committed++
        return { status ->
            when (operation) {
                Operation.ADD -> Status.ATTACHED
                Operation.REMOVE -> Status.DETACHED
                else -> status
            }
        }
    }

    private fun handleLightAddingErrorEvent(cause: ErrorCause): (Status) -> Status {
        // Errors are counted in pending, which is posted as the failed count; only UnknownCause
        // yields FAULTY.
        queueSession.pending++
        return if ((cause == ErrorCause.UnknownCause)) {
            { status -> Status.FAULTY }
        } else {
            { status -> Status.ERROR }
        }
    }

    private fun handleLightAddingCanceledEvent(operation: Operation): (Status) -> Status {
        // Undoes the increment made by the loading event, so a canceled job no longer counts
        // toward total; the status reverts to the opposite of the requested operation.
        queueSession.count--
        return { status ->
            when (operation) {
                Operation.ADD -> Status.DETACHED
                Operation.REMOVE -> Status.ATTACHED
                else -> status
            }
        }
    }
}
