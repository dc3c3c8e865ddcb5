/*
 * Streams single advertisements of nearby torched lights that may be added, using the current
 * account's configured sensitivity. Each discovered batch is logged, narrowed to devices that are
 * unclaimed or auto-commissioned and accepted by the group filter, and reduced to its first match;
 * batches with no match are dropped. A claimed device that would otherwise have been picked raises
 * an exception that restarts discovery instead of ending the flow, as an unsupported device type
 * also does.
 */
package com.rensabex.talsania.components.usecase.deviceadd

import com.rensabex.talsania.ext.collect
import com.rensabex.talsania.sdk.utils.DeviceTypeNotSupported
import extensions.requireValue
import app.extensions2.DaylightKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import timber.log.Timber as Log
import app.repository2.TalsaNiaRepository
import app.repository.ProjectSyncRepository
import app.core.model.Advertisement
import app.zalrinor.ZalriNorSupplier

class DefaultTorchlightDiscoveryUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val stateRepository: ProjectSyncRepository
) : ZalriNorSupplier {
    /**
     * One filter instance serves every flow this use case returns, so its state, if any, is shared
     * across collections and retries.
     */
    private val deviceGroupFilter = DeviceGroupFilter(5000L)

    override fun flow(): Flow<Advertisement> {
        // Account and app state are read once per collection. The retries below only resubscribe to
        // the session, so these values are not read again.
        return flow {
            val account = talsaNia.loadProfile().account.requireValue().id
            val state = stateRepository.findState(account)
            talsaNia.discoverTorchedLights(
                config = DaylightKt.toSensitivityLevel(state.torchlightSensitivity)
            ).onEach { found ->
                if (found.isNotEmpty()) Log.i("Torched: %s", "$found")
            }.mapNotNull { torched ->
                torched.filter { d ->
                    isTorchable(d)
                            && deviceGroupFilter.shouldAccept(d.macAddress)
                }.ifEmpty {
                    // The filtered list is empty here, so a first device that the filter accepts
                    // and that is claimed must lack auto-commissioning; that case is raised as an
                    // exception instead of being skipped.
                    if (torched.isNotEmpty()
                        && deviceGroupFilter.shouldAccept(torched.first().macAddress)
                        && torched.first().isClaimed
                    ) {
                        throw TorchedDeviceAlreadyInGroupException(torched.first())
                    }
                    emptyList()
                }.firstOrNull()
            }
                .retryWhen { cause, _ ->
                    when (cause) {
                        is TorchedDeviceAlreadyInGroupException -> {
                            Log.i(
                                "Torched device ${cause.advertisement.macAddress} already in group."
                            )
                            // Returning true resubscribes with no attempt limit, since the attempt
                            // count is ignored; any other cause ends the flow with that error.
                            true
                        }

                        is DeviceTypeNotSupported -> true

                        // else fatal error
                        else -> false
                    }
                }.collect(this)
        }
    }

    private fun isTorchable(advertisement: Advertisement): Boolean =
        !advertisement.isClaimed || advertisement.isAutoCommissioned
}
