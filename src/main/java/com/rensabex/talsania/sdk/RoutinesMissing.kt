package com.rensabex.talsania.sdk

import app.factory2.RequestFactory
import app.model3.ByteString
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.eventsFrom

/*
 * The parts of light and zone commissioning whose routines are not in the build yet: handing a new light
 * the group's sensors (SensorCommissioningRoutine). Each
 * call fails, naming the job; commissioning runs these steps quietly.
 */

private fun <T> notYet(job: String): Call<T> = callOn { throw UnsupportedOperationException("$job is not available yet") }

private fun notYetTask(job: String): CancellableTask = eventsFrom<Any> { throw UnsupportedOperationException("$job is not available yet") }

internal object SensorCommissioningMissing : RequestFactory {
    override fun createGroupRequest(mac: ByteString, data: Group): Call<Unit> = notYet("createGroupRequest")
    override fun createZoneRequest(mac: ByteString, data: Zone): Call<Unit> = notYet("createZoneRequest")
    override fun createSensorRequest(id: Long, type: SensorType): CancellableTask = notYetTask("createSensorRequest")
    override fun createSensorUpdate(id: Long, newSensor: SensorType): CancellableTask = notYetTask("createSensorUpdate")
}
