/*
 * Forwards only the given mac to the view model's identificationUseCase.stop.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.ByteString

suspend fun AddLightsViewModel.stopIdentifyingAllLights(mac: ByteString) {
    identificationUseCase.stop(mac)
}
