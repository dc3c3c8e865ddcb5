/*
 * Adapts a MacIdentification to the suspending SuspendMacIdentification and IdentificationStore
 * interfaces. Each start or stop runs on the IO dispatcher from dispatchers and waits on the
 * delegate's result inside runInterruptible, so cancelling the caller interrupts the waiting
 * thread.
 */
package com.rensabex.talsania.components.usecase.identification

import com.rensabex.talsania.ext.blockingAwait
import app.di2.DispatcherSourceSet
import app.identification.IdentificationStore
import app.identification.MacIdentification
import app.identification.SuspendMacIdentification
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import app.model3.ByteString
import app.model3.RevisionRef

class DefaultSingleIdentificationUseCaseC(
    private val delegate: MacIdentification,
    private val dispatchers: DispatcherSourceSet,
) : SuspendMacIdentification, IdentificationStore {
    override suspend fun startIdentifying(macAddress: ByteString) =
        withContext(dispatchers.ioDispatcher()) {
            runInterruptible { delegate.startAddress(macAddress).blockingAwait() }
        }

    override suspend fun stopIdentifying(macAddress: ByteString) =
        withContext(dispatchers.ioDispatcher()) {
            runInterruptible { delegate.stopAddress(macAddress).blockingAwait() }
        }

    override fun clear() = delegate.clear()
    /**
     * Start and stop take a ByteString, while hasAddress takes a RevisionRef; both store queries
     * forward to the delegate unchanged.
     */
    override val entries get() = delegate.entries

    override fun hasAddress(macAddress: RevisionRef) = delegate.hasAddress(macAddress)
}
