/*
 * Writes the toString form of each device list to the app log.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.logging.Log2 as Logger

internal class LogDeviceList {
  suspend operator fun invoke(list: List<ScannedLed>) {
    Logger.log(list.toString())
  }
}
