/*
 * Runs the nearby-device scan for the add-lights screen. The model's observed device lists pass
 * through the EmitEmptyList, LogDeviceList and PassThroughList stages. Each resulting list then
 * reaches onNearbyDevicesDiscovered through NearbyDevicesCollector.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import kotlinx.coroutines.flow.C
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.I
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.t

internal class DeviceDiscoveryListener(
  private val model: AddLightsViewModel,
  private val queue: Flow<Unit>
) {
  suspend fun run() {
    val flow = model.talsaNia.observeNearbyDevices()
      .C(EmitEmptyList()::invoke)
      // log when a new device list is posted
      .onEach(LogDeviceList()::invoke)
      .t(queue, PassThroughList()::invoke)
      .I(1)

    // collect suspends until the flow completes, so run holds its calling coroutine for that long.
    flow.collect(NearbyDevicesCollector(model))
  }
}

internal fun collectDevices(model: AddLightsViewModel, list: List<ScannedLed>) {
  updateDevices(model, list)
}

private fun updateDevices(model: AddLightsViewModel, list: List<ScannedLed>) {
  model.onNearbyDevicesDiscovered(list)
}
