/*
 * Waits 10000 milliseconds with delay, then emits a single Unit.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.startListeningCommissioningStopFlow() {
    delay(10000)
    emit(Unit)
}
