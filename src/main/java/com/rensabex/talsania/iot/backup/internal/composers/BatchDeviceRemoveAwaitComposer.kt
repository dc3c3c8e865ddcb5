/*
 * Wraps another backup service and, once its removals have been composed, polls the remote
 * containers until the removed devices are gone. Each plus call records its device under its
 * container when the delegate's call starts. Compose runs the delegate's compose and then a wait
 * loop. Each round of the loop loads every pending container in one batch and drops the containers
 * that no longer list any of their recorded devices.
 */
package com.rensabex.talsania.iot.backup.internal.composers

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.doOnStart
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.iot.backup.internal.UuidCase
import config.getConfiguration
import java.util.concurrent.TimeUnit
import app.model3.BatchingClient
import app.model3.ContainerDefinition
import app.model3.RemoteService
import app.sync2.BackupService
import app.util3.toPair
import util.trace

internal class BatchDeviceRemoveAwaitComposer(
    private val remotePipe: RemoteService,
    private val projectId: String,
    private val delegate: BackupService
) : BackupService {

    /**
     * Pending devices keyed by container definition. Plus adds to this map and the wait loop
     * prunes it, and those updates lock on the map itself.
     */
    private val pendingCalls = mutableMapOf<ContainerDefinition, MutableList<UuidCase>>()

    private fun containerDef(uuid: String) = ContainerDefinition(uuid, "bg-led-device-container")

    override fun compose(): Call<Unit> {
        val primary = delegate.compose()
        return callOn {
            trace()
            primary.execute()

            trace()
            composeAwaitLoopCall().execute()
            trace()
        }
    }

    override fun plus(containerId: String, deviceUuid: UuidCase) = delegate
        .plus(containerId, deviceUuid)
        .doOnStart {
            // Recording happens only when the delegate's call starts, so a call that is never
            // started adds nothing to wait for.
            synchronized(pendingCalls) {
                pendingCalls
                    .getOrPut(containerDef(containerId)) { mutableListOf() }
                    .add(deviceUuid)
            }
        }

    private fun composeAwaitLoopCall(): Call<Unit> = callOn {
        fun Long.secondsSince(): Long =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - this)

        val timerStart = System.currentTimeMillis()
        val timerCutoff = 60L
        var wait: Call<Unit>

        trace()
        // At most five rounds, and only while less than a minute has passed
        repeat(5) {
            if (it > 0) {
                // Rounds are spaced 60 / 5 = 12 seconds apart, so they start at about 0, 12, 24,
                // 36 and 48 seconds. Slow loads can push the elapsed time past 60 and fail sooner.
                // Running through all five rounds without emptying the map also fails.
                Thread.sleep(TimeUnit.SECONDS.toMillis(timerCutoff / 5))
            }
            val elapsedTime = timerStart.secondsSince()
            if (elapsedTime >= timerCutoff) {
                error("Containers still not empty!")
            }
            trace()

            if (pendingCalls.isEmpty()) {
                return@callOn
            }

            trace()
            wait = composeAwaitCall()
            wait.execute()

            trace()

            if (pendingCalls.isEmpty()) {
                return@callOn
            }

            trace()
        }

        error("Containers still not empty!")
    }

    fun composeAwaitCall(): Call<Unit> = callOn {
        val batching = BatchingClient(remotePipe.batch())

        trace()
        // Entries are copied under the lock so plus can keep adding while the loads are queued.
        // Each copied entry still holds the same mutable device list.
        val calls = synchronized(pendingCalls) { pendingCalls.entries.toList() }
            .map { remaining ->
                batching.loadContainer(projectId, remaining.key)
                    .mapSuccess { it.toPair(remaining) }
                    .toListenable()
            }

        trace()
        // Every load is queued on this new batching client before this execute runs. Only after it
        // are the results awaited one by one.
        batching.getConfiguration().execute()

        trace()
        calls.forEach { cl ->
            trace()
            val (queryResult, remaining) = cl.awaitResult()

            trace()
            // The loaded container contents are turned into device keys so they can be compared
            // with the recorded UuidCase values.
            val lightsCurr = queryResult.value.map { UuidCase.asDeviceKeys(it) }

            val pending = remaining.value
            // A container is done once none of its pending devices is still listed in it
            when {
                // For example, if a container still lists device B and B is among its pending
                // devices, the container stays pending for the next round. It is removed only when
                // none of its pending devices match.
                synchronized(pendingCalls) { pending.none { curr -> lightsCurr.contains(curr) } } -> {
                    synchronized(pendingCalls) {
                        pendingCalls.remove(remaining.key)
                    }
                }
            }
        }
    }

    private companion object
}
