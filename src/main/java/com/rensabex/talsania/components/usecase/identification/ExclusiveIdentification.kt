/*
 * Wraps another IdentificationUseCase so that starting an operation first stops the one started
 * before it. current remembers the last started operation and is the only state kept here, while
 * queries and clear go straight to the delegate.
 */
package com.rensabex.talsania.components.usecase.identification

import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.ext.asCompletable
import com.rensabex.talsania.ext.blockingAwait
import app.identification.IdentificationOperation
import app.identification.IdentificationUseCase
import app.model3.RevisionRef as MacAddress

class ExclusiveIdentification(
    private val delegate: IdentificationUseCase = DefaultIdentification(),
) : IdentificationUseCase {
    private var current: IdentificationOperation? = null

    /** Java callers' form of the default-argument call: bit 1 of mask means "use the default delegate". */
    constructor(delegate: IdentificationUseCase?, mask: Int, marker: Any?) :
        this(if (delegate == null || mask and 1 != 0) DefaultIdentification() else delegate)

    // Stops the currently running operation before starting the new one.
    override fun start(operation: IdentificationOperation) =
        callOn {
            // For start(A) then start(B), this calls delegate.stop(A), then delegate.start(B),
            // then sets current to B; starting A again stops A and restarts it.
            current?.let { delegate.stop(it).blockingAwait() }
            delegate.start(operation).blockingAwait()
            current = operation
        }.asCompletable()

    override fun stop(operation: IdentificationOperation) =
        callOn {
            delegate.stop(operation).blockingAwait()
            // current is cleared for any operation passed in, not only the current one.
            current = null
        }.asCompletable()

    /**
     * current is left unchanged here, so the next start still passes it to delegate.stop.
     */
    override fun clear() = delegate.clear()
    override fun hasAddress(macAddress: MacAddress): Boolean = delegate.hasAddress(macAddress)
    override val entries: List<MacAddress>
        get() = delegate.entries
}
