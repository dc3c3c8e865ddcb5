/*
 * Flow collector that hands every updated device list to collectUpdates, which forwards it to
 * onNearbyDevicesUpdated.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import kotlinx.coroutines.flow.FlowCollector

internal class UpdatedDevicesCollector(
  private val model: AddLightsViewModel
) : FlowCollector<List<ScannedLed>> {
  override suspend fun emit(value: List<ScannedLed>) {
    handleUpdated(value)
  }

  private fun handleUpdated(list: List<ScannedLed>) {
    collectUpdates(model, list)
  }
}
