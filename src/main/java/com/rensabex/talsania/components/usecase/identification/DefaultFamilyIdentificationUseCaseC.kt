/*
 * Adapts a GroupIdentification to the suspending LightIdentification and IdentificationStore
 * interfaces. Starting and stopping a light both switch to the IO dispatcher taken from
 * dispatchers and wait on the delegate's result inside runInterruptible, so cancelling the calling
 * coroutine interrupts the blocked thread. clear, entries and hasAddress forward unchanged to the
 * same delegate, which holds all the state.
 */
package com.rensabex.talsania.components.usecase.identification

import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.ext.blockingAwait
import app.di2.DispatcherSourceSet
import app.identification.GroupIdentification
import app.identification.IdentificationStore
import app.identification.LightIdentification
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import app.model3.RevisionRef

class DefaultFamilyIdentificationUseCaseC(
    private val delegate: GroupIdentification,
    private val dispatchers: DispatcherSourceSet,
) : LightIdentification, IdentificationStore {
    override suspend fun startIdentifying(light: Light) = withContext(dispatchers.ioDispatcher()) {
        runInterruptible { delegate.startLight(light).blockingAwait() }
    }

    override suspend fun stopIdentifying(light: Light) = withContext(dispatchers.ioDispatcher()) {
        runInterruptible { delegate.stopLight(light).blockingAwait() }
    }

    override fun clear() = delegate.clear()

    override val entries get() = delegate.entries

    override fun hasAddress(macAddress: RevisionRef) = delegate.hasAddress(macAddress)
}
