/*
 * Flow collector that hands every discovered device list to collectDevices, which forwards it to
 * onNearbyDevicesDiscovered.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import kotlinx.coroutines.flow.FlowCollector

internal class NearbyDevicesCollector(
  private val model: AddLightsViewModel
) : FlowCollector<List<ScannedLed>> {
  override suspend fun emit(value: List<ScannedLed>) {
    handleDiscovered(value)
  }

  private fun handleDiscovered(list: List<ScannedLed>) {
    collectDevices(model, list)
  }
}
