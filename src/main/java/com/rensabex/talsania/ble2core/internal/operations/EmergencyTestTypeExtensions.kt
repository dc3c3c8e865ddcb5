@file:JvmName("EmergencyTestTypeExtensions")

package com.rensabex.talsania.ble2core.internal.operations

import app.model3.EmergencyTestType2

/** [EmergencyTestTypeKt.toEmergencyTestType] as the pipes call it, on the test type. */
fun EmergencyTestType2.toEmergencyTestType(): EmergencyTestType = EmergencyTestTypeKt.toEmergencyTestType(this)
