/*
 * Suspends while the view model's identificationUseCase.stop handles the given mac.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.ByteString

suspend fun AddLightsViewModel.stopIdentify(mac: ByteString) {
    identificationUseCase.stop(mac)
}
