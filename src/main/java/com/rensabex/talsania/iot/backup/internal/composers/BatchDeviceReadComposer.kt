/*
 * Reads device data through a primary and a secondary batch pipe. Each readDevice first queues a
 * read with the primary uuid half. On failure it queues a read with the secondary half through
 * onErrorResumeAndReleaseWall, which also receives the shared wall. compose syncs the primary
 * pipe, acquires the wall, and only then syncs the secondary pipe.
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
import app.model3.CollectionAdapters
import app.model3.DeviceData
import app.model3.RemoteService
import app.sync2.SyncComponent
import util.trace

internal class BatchDeviceReadComposer(remotePipe: RemoteService, syncComponent: SyncComponent? = null) {

    /**
     * Both pipes use the sync component's client, or null when none is given.
     */
    private val primaryPipe =
        CollectionAdapters.toHandle(remotePipe.createBatchRemotePipe(syncComponent?.client))
    private val secondaryPipe =
        CollectionAdapters.toHandle(remotePipe.createBatchRemotePipe(syncComponent?.client))

    private val wall = Wall()

    fun compose(): Call<Unit> = callOn {
        trace(primaryPipe.subscribable.count)
        primaryPipe.subscribable.sync().execute()

        trace(wall.count)
        // Acquiring between the two syncs makes the secondary sync wait until acquire returns.
        wall.acquire()

        trace(secondaryPipe.subscribable.count)
        secondaryPipe.subscribable.sync().execute()

        trace()
    }

    // Falls back to the secondary pipe when the primary one fails.

    fun readDevice(deviceUuid: UuidCase): Call<DeviceData> {
        val (primary, secondary) = deviceUuid.splitNode()
        // If the secondary read also fails, its error m is combined with the primary error it.
        return onErrorResumeAndReleaseWall(primaryPipe.readDevice(primary.text), wall) {
            secondaryPipe.readDevice(secondary.text)
                .mapError { m -> CompositeException(it, m) }
        }
    }
}
