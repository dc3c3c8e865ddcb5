/*
 * Keeps a registry of publish subjects, keyed by resource id or held in one id-less list, and
 * publishes Unit to them on demand. createEventCall wraps a subject in a task. The task's
 * subscribe registers the subject before forwarding the callback, and its cancel unregisters it.
 * triggerFor and triggerAll copy the registered subjects under the matching lock and publish
 * outside it, so callbacks that subscribe or cancel do not change a list being iterated.
 */
package com.rensabex.talsania.iot.backup.changes

import app.model3.ResourceId
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.Callback2
import com.rensabex.talsania.core.EventCallPublishSubject

class EventTrigger {
    /**
     * withDefault affects only getValue, not get, so subjectsFor must create and store a fresh
     * list itself when an id is missing.
     */
    private val single: MutableMap<ResourceId, MutableList<EventCallPublishSubject<Unit, *>>> =
        mutableMapOf<ResourceId, MutableList<EventCallPublishSubject<Unit, *>>>()
            .withDefault { mutableListOf() }
    private val subjects = mutableListOf<EventCallPublishSubject<Unit, *>>()

    private fun subjectsFor(id: ResourceId): MutableList<EventCallPublishSubject<Unit, *>> = synchronized(
        single
    ) {
        // Even a lookup for an unknown id leaves an empty list in the map, so triggering new ids
        // grows it.
        single[id] ?: mutableListOf<EventCallPublishSubject<Unit, *>>().apply {
            single[id] = this
        }
    }

    fun <T> createEventCall(id: ResourceId, call: EventCallPublishSubject<Unit, T>): CancellableTask =
        PreserveInstanceEventCall(id, call)

    private fun addSubject(call: EventCallPublishSubject<Unit, *>) {
        synchronized(subjects) {
            subjects += call
        }
    }

    private fun addSubjectById(
        id: ResourceId,
        call: EventCallPublishSubject<Unit, *>
    ) {
        synchronized(single) {
            subjectsFor(id) += call
        }
    }

    private fun removeSubject(call: EventCallPublishSubject<Unit, *>): EventCallPublishSubject<Unit, *> {
        synchronized(subjects) {
            subjects -= call
        }
        return call
    }

    private fun removeSubjectById(
        id: ResourceId,
        call: EventCallPublishSubject<Unit, *>
    ): EventCallPublishSubject<Unit, *> {
        synchronized(single) {
            // List -= drops only the first equal entry, so a subject subscribed twice under one id
            // needs two cancels before triggers stop reaching it.
            subjectsFor(id) -= call
        }
        return call
    }

    // Notifies the subscribers of the given ids, then every subscriber without an id.
    fun triggerFor(vararg ids: ResourceId) {
        val subs: MutableSet<EventCallPublishSubject<Unit, *>> = synchronized(single) {
            // Folding into a set publishes each subject once, even when it is registered under
            // several of the given ids or an id is repeated.
            ids.fold(mutableSetOf()) { acc, id ->
                acc += subjectsFor(id)
                acc
            }
        }
        subs.forEach { it.publish(Unit) }
        triggerAll()
    }

    fun triggerAll() {
        val subs = synchronized(subjects) { subjects.toList() }
        subs.forEach { it.publish(Unit) }
    }

    private inner class PreserveInstanceEventCall<T>(
        private val callId: ResourceId?,
        private val delegate: EventCallPublishSubject<Unit, T>
    ) : CancellableTask {
        override fun isRunning(): Boolean = delegate.isRunning
        override fun isCancelled(): Boolean = delegate.isCancelled

        override fun copy(): CancellableTask {
            val duplicate = delegate.copy()
            // The copy keeps the same id, so subscribing it registers the duplicate under that id
            // beside the original.
            return PreserveInstanceEventCall(callId, duplicate as EventCallPublishSubject<Unit, T>)
        }

        override fun subscribe(callback: Callback2) {
            callId?.let { addSubjectById(it, delegate) } ?: addSubject(delegate)
            delegate.subscribe(callback)
        }

        override fun cancel() {
            // Only unregisters the delegate so later triggers skip it; the delegate's own cancel
            // is not invoked here.
            callId?.let { removeSubjectById(it, delegate) } ?: removeSubject(delegate)
        }
    }
}
