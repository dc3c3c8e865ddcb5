/*
 * Removes devices from a fixed-type container through two batching clients on one remote service.
 * Each plus call queues the removal of the first split node on the primary batch and, if that
 * fails, falls back to removing the second node on the secondary batch. Compose then sends the
 * primary batch, acquires the wall, sends the secondary batch and resets the validation gate.
 */
package com.rensabex.talsania.iot.backup.internal.composers

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.utils.Wall
import com.rensabex.talsania.iot.backup.internal.UuidCase
import com.rensabex.talsania.iot.backup.internal.splitNode
import com.rensabex.talsania.iot.backup.sync.onErrorResumeAndReleaseWall
import app.model3.BatchingClient
import app.model3.ContainerDefinition
import app.model3.RemoteService
import app.sync2.BackupService
import util.trace
import util.traceCount
import validation.ModelValidation
import validation.validateWith

internal class BatchDeviceRemovalComposer(
    remotePipe: RemoteService,
    private val projectId: String,
) : BackupService {

    private val primaryPipe = BatchingClient(remotePipe.batch())
    private val secondaryPipe = BatchingClient(remotePipe.batch())
    private val wall = Wall()
    private val gate = ModelValidation()

    private fun containerDef(uuid: String) = ContainerDefinition(uuid, "bg-led-device-container")

    override fun compose(): Call<Unit> = callOn {
        traceCount(primaryPipe.subscribable.count)
        primaryPipe.subscribable.subscribe().execute()

        traceCount(wall.count)
        // The wall is acquired only after the primary batch has executed. The fallback in plus is
        // given this same wall.
        wall.acquire()
        traceCount(secondaryPipe.subscribable.count)
        secondaryPipe.subscribable.subscribe().execute()

        trace()
        gate.reset()

        trace()
    }

    override fun plus(
        containerId: String,
        deviceUuid: UuidCase
    ): Call<*> {
        val (firstDevice, secondDevice) = deviceUuid.splitNode()
        val containerDef = containerDef(containerId)
        // If both removals fail, the caller gets a CompositeException holding the primary error
        // first and the secondary error second.
        return primaryPipe.removeContainerMembers(projectId, containerDef, listOf(firstDevice.text))
            .onErrorResumeAndReleaseWall(wall) { remExc ->
                secondaryPipe.removeContainerMembers(projectId, containerDef, listOf(secondDevice.text))
                    .mapError { secExc -> CompositeException(remExc, secExc) }
            }
            .validateWith(gate)
    }
}
