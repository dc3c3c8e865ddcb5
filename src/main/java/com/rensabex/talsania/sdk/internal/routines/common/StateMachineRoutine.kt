/*
 * Runs a call on a light group between a stop and a restart of the group's behavior, using
 * per-light counts to decide when each of those steps is actually sent. start executes
 * stopDeferred, then the given call, then startDeferred in a finally block. Both deferred steps
 * update a PendingOperations, which holds a ReferenceCounter keyed by light address and the list
 * of operations still running. Instances made by withReferenceCounter share that
 * PendingOperations, so overlapping groups see the same counts even when they use different
 * starters.
 */
package com.rensabex.talsania.sdk.internal.routines.common

import app.model3.ByteString
import app.sdk.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light

internal class StateMachineRoutine private constructor(
    private val behavior: RoutineFactory.Starter,
    private val operations: PendingOperations
) : RoutineFactory {
    constructor(behavior: RoutineFactory.Starter) :
        this(behavior, PendingOperations())

    /**
     * Executes the starter's startRoutineWithCounter, which in StopStartBehavior starts the FSM,
     * so this is the resume step.
     */
    private fun startBehavior(address: ByteString, destination: Destination) =
        behavior.startRoutineWithCounter(address, destination).execute()

    /**
     * Executes the starter's startRoutine, which in StopStartBehavior stops the FSM, so this is
     * the halt step.
     */
    private fun stopBehavior(address: ByteString, destination: Destination) =
        behavior.startRoutine(address, destination).execute()

    private class PendingOperations {
        private val addressSet = ReferenceCounter()
        private val operations = ArrayList<Operation>()

        fun trackAddress(address: ByteString) {
            addressSet.release(address)
        }

        fun untrackAddress(address: ByteString) {
            addressSet.retain(address)
        }

        fun isTracked(address: ByteString): Boolean {
            // Reports the counter's isZero for the address; the deferred steps use it to decide
            // whether a stop or a start must be sent.
            return addressSet.isZero(address)
        }

        fun removeOperation(address: ByteString, destination: Destination) {
            // ArrayList.remove drops only the first equal entry, so if the same pair is pending
            // twice, one start removes one of them.
            operations.remove(Operation(address, destination))
        }

        fun addOperation(address: ByteString, destination: Destination) {
            operations.add(Operation(address, destination))
        }

        fun copyOperations(): List<Operation> {
            return operations.toList()
        }
    }

    private data class Operation(val address: ByteString, val destination: Destination)

    /**
     * Sorts by light count, smallest first, so the subsumption check only has to look ahead.
     */
    private class SizeComparator : Comparator<Operation> {
        override fun compare(left: Operation, right: Operation): Int {
            return left.destination.lights.size.compareTo(right.destination.lights.size)
        }
    }

    /**
     * Picks the pending operations to stop again: those touching a remaining light, minus any
     * whose lights all lie in a later, not smaller one. Example: A {L1}, B {L1,L2}, C {L3} with
     * remaining {L1,L3} all match and sort to A, C, B; A lies inside B and is dropped, so B and C
     * are returned. Of two operations with equal light sets, only the later one is kept.
     */
    private fun pruneOperationList(
        operations: List<Operation>,
        remainingLights: List<Light>
    ): List<Operation> {
        // find pending operations that touch affected lights
        val temp = ArrayList<Operation>()
        operations.forEach { op ->
            val intersection = op.destination.lights.intersect(remainingLights)
            if (intersection.isNotEmpty()) {
                temp.add(op)
            }
        }
        // sort by the number of lights in the group, smallest to largest
        if (temp.size > 1) {
            temp.sortWith(SizeComparator())
        }
        // keep behavior of any operation that is not subsumed by another
        val realOperations = ArrayList<Operation>()
        for (ndx in temp.indices) {
            var subsumed = false
            for (nested in ((ndx + 1)..temp.lastIndex)) {
                if (temp[nested].destination.lights
                    .containsAll(temp[ndx].destination.lights)
                ) {
                    subsumed = true
                    break
                }
            }
            if (!subsumed) {
                realOperations.add(temp[ndx])
            }
        }
        return realOperations
    }

    @Synchronized
    private fun startDeferred(address: ByteString, destination: Destination): Call<*> {
        // Locks the shared PendingOperations because @Synchronized only covers this instance, and
        // instances from withReferenceCounter share the same state.
        return callOn { synchronized(operations) {
            val lights = destination.lights
            lights.forEach { operations.trackAddress(it.macAddress) }
            // The start is sent only when at least one light is now at zero, which means no other
            // pending operation holds it.
            val restore = lights.any { operations.isTracked(it.macAddress) }
            operations.removeOperation(address, destination)
            if (restore) {
                startBehavior(address, destination)
                // The group-wide start also reaches lights still held by other pending operations,
                // so those operations are stopped again.
                val remainingLights = lights
                    .filter { !operations.isTracked(it.macAddress) }
                pruneOperationList(operations.copyOperations(), remainingLights).forEach { op ->
                    stopBehavior(op.address, op.destination)
                }
            }
        } }
    }

    @Synchronized
    private fun stopDeferred(address: ByteString, destination: Destination): Call<*> {
        return callOn { synchronized(operations) {
            // This is checked before retaining, so the stop is sent only if some light was at zero
            // and not held by another pending operation.
            val behavior = destination.lights
                .any { operations.isTracked(it.macAddress) }
            destination.lights.forEach { operations.untrackAddress(it.macAddress) }
            operations.addOperation(address, destination)
            if (behavior) {
                stopBehavior(address, destination)
            }
        } }
    }

    override fun withReferenceCounter(behavior: RoutineFactory.Starter): RoutineFactory {
        return StateMachineRoutine(behavior, operations)
    }

    override fun start(address: ByteString, destination: Destination, call: Call<*>): Call<*> {
        return callOn {
            try {
                // If this step or the call throws, the finally block still releases the counts and
                // removes the operation. The try's value, call.execute(), is the result.
                stopDeferred(address, destination).execute()
                call.execute()
            } finally {
                startDeferred(address, destination).execute()
            }
        }
    }
}
