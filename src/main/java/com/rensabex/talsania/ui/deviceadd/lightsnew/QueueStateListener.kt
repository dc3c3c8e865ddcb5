package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.addlight.state.AddLightQueueEventData
import kotlinx.coroutines.flow.retry

/** Collect incoming Add Light queue data, and pass data to model state setter. */
internal class QueueStateListener(
  private val model: AddLightsViewModel
) {
  suspend fun run() {
    // Resubscribes after any non-cancellation error with no retry limit given, so a source that
    // keeps failing keeps restarting.
    model.observeAddLightQueueUseCase.observe().retry(
      predicate = QueueErrorHandler()::invoke
    ).collect(QueueStateCollector(model))
  }
}

internal fun updateQueueState(model: AddLightsViewModel, state: AddLightQueueEventData) {
  model.updateQueueState(state)
}
