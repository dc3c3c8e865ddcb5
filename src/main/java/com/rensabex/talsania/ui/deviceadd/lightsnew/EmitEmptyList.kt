/*
 * Emits exactly one empty device list into whatever collector it is given.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import kotlinx.coroutines.flow.FlowCollector

internal class EmitEmptyList {
  suspend operator fun invoke(collector: FlowCollector<List<ScannedLed>>) {
    collector.emit(emptyList())
  }
}
