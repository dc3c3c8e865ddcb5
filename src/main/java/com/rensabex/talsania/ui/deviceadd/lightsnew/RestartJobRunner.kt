/*
 * Restarts the model's torchlightJob each time run is called.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

internal class RestartJobRunner(
  private val model: AddLightsViewModel
) {
  suspend fun run() {
    model.torchlightJob.restart()
  }
}
