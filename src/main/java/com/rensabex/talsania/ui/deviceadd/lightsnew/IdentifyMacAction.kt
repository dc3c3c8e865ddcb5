/*
 * Holds a MAC address and, when invoked, passes it to the model's identification use case.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.ByteString

internal class IdentifyMacAction(
  private val model: AddLightsViewModel,
  private val mac: ByteString
) {
  suspend operator fun invoke() {
    model.identificationUseCase.identify(mac)
  }
}
