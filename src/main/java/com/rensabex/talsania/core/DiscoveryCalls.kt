/*
 * Helpers that build discovery Tasks. cancelableDiscoveryCall passes the same CallRegistry to the
 * job and to withCancelableDiscovery.
 */
package com.rensabex.talsania.core

import app.core.model.Task
import java.util.concurrent.ExecutorService

/**
 * The default bag is a new CallRegistry for each call unless the caller passes one to share.
 */
fun cancelableDiscoveryCall(
    executor: ExecutorService = AsyncCalls.EXECUTOR,
    bag: CallRegistry = CallRegistry(),
    job: (listener: DiscoveryListener, bag: CallRegistry) -> Unit
): Task =
    withCancelableDiscovery(discoveryCall(executor = executor) { listener -> job(listener, bag) }, bag)

fun discoveryCall(executor: ExecutorService, job: (DiscoveryListener) -> Unit): Task =
    VelteRel2(job, executor)

fun Task.withCancelAction(doOnCancel: () -> Unit): Task =
    OnCancelScanner(this, doOnCancel)
