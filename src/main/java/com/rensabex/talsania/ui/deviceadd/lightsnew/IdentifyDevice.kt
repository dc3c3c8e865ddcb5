/*
 * Hands the device address to identificationUseCase to identify that device.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.MacAddress

suspend fun AddLightsViewModel.identifyDevice(macAddress: MacAddress) {
    identificationUseCase.identify(macAddress)
}
