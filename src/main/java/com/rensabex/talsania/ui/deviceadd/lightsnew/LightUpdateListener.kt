/*
 * Builds the light-update stream with the model's discover-process factory, and feeds each emitted
 * list to onNearbyDevicesUpdated through UpdatedDevicesCollector.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

internal class LightUpdateListener(
  private val model: AddLightsViewModel
) {
  suspend fun run() {
    val factory = model.discoverProcessUseCase
    val flow = model.advertisementFlow
    val id = model.args.id
    val discoveryQueue = model.discoveryQueue
    val lights = model.addedLights
    val failedLights = model.failedLights
    val removeFn = model.removedAddresses
    // The arguments are positional, and removedAddresses sits between addedLights and
    // failedLights, so reordering them must follow create's parameter order.
    val updates = factory.create(
      flow,
      id,
      discoveryQueue,
      lights,
      removeFn,
      failedLights
    )
    updates.collect(UpdatedDevicesCollector(model))
  }
}

internal fun collectUpdates(model: AddLightsViewModel, list: List<ScannedLed>) {
  applyUpdates(model, list)
}

private fun applyUpdates(model: AddLightsViewModel, list: List<ScannedLed>) {
  model.onNearbyDevicesUpdated(list)
}
