/*
 * Keeps a list of identification operations and answers address queries from the devices of each
 * one. start and stop wait on the operation's own result inside callOn before changing the list,
 * and clear stops a snapshot of the operations before emptying the list.
 */
package com.rensabex.talsania.components.usecase.identification

import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.ext.asCompletable
import com.rensabex.talsania.ext.blockingAwait
import app.identification.IdentificationOperation
import app.identification.IdentificationUseCase
import app.model3.RevisionRef as MacAddress

class DefaultIdentification : IdentificationUseCase {
    /**
     * Because this is a list, one operation started twice is held twice, and each stop removes
     * only one occurrence.
     */
    private val operations = mutableListOf<IdentificationOperation>()
    override fun start(operation: IdentificationOperation) =
        callOn {
            operation.start().blockingAwait()
            operations += operation
        }.asCompletable()

    override fun stop(operation: IdentificationOperation) =
        callOn {
            operation.stop().blockingAwait()
            operations -= operation
        }.asCompletable()

    override fun clear() {
        // Stop a snapshot of the running operations, then forget them.
        val copy = operations.toList()
        callOn {
            copy.forEach { it.stop().blockingAwait() }
        }.toListenable()
        operations.clear()
    }

    /**
     * Returns false when no operation is tracked.
     */
    override fun hasAddress(macAddress: MacAddress): Boolean =
        operations.any { macAddress in it.devices }

    /**
     * Two operations with devices [A, B] and [B, C] give [A, B, C], keeping first-seen order.
     */
    override val entries: List<MacAddress>
        get() = operations.flatMap { it.devices }.distinct()
}
