/*
 * Flow collector that passes each add-light queue event to the model's updateQueueState.
 * QueueStateListener feeds it from a stream that is retried on non-cancellation errors.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.addlight.state.AddLightQueueEventData
import kotlinx.coroutines.flow.FlowCollector

internal class QueueStateCollector(
  private val model: AddLightsViewModel
) : FlowCollector<AddLightQueueEventData> {
  override suspend fun emit(value: AddLightQueueEventData) {
    handleQueueState(value)
  }

  private fun handleQueueState(state: AddLightQueueEventData) {
    updateQueueState(model, state)
  }
}
