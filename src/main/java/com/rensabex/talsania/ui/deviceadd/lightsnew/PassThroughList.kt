/*
 * Combines a device list with a Unit signal by returning the list unchanged.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

internal class PassThroughList {
  suspend operator fun invoke(list: List<ScannedLed>, unit: Unit) = list
}
