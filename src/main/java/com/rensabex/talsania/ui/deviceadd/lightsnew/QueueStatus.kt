/*
 * Defines four status constants: ADDED, STARTED, ERROR and AWAY.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

enum class QueueStatus {
    ADDED, STARTED, ERROR, AWAY
}
