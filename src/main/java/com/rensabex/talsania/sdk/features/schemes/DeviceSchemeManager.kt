/*
 * Loads device type, feature, tool and supported-device scheme documents through one shared job
 * queue. Each public method gives the caller a Call that blocks until its queued job answers. The
 * method wraps a loader call and a BlockingCallback in a CallRunner tagged with a RequestKey,
 * queues it through offerIfNotRunning, then waits up to BLOCKING_TIMEOUT_SECONDS for the text.
 * Fetch methods use the update calls, which begin with the local loader and chain a cache loader
 * call, while refresh methods use the cache loader alone. Device type and supported-device text is
 * parsed again with the matching SchemeFactory resolver before it is returned.
 */
package com.rensabex.talsania.sdk.features.schemes

import app.calls.BlockingCallback
import app.calls.CallRunner
import app.calls.JobQueue
import app.calls.NoOpJobListener
import app.calls.TaggedRunnable
import java.util.concurrent.TimeUnit
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.chain
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.features.schemes.serialization.DeviceTypeSchemes
import com.rensabex.talsania.sdk.features.schemes.serialization.SupportedDevices
import app.model3.DeviceTypeDefinition
import app.model3.SchemeDefinition
import app.schemes.SchemeFactory
import app.schemes.SchemeResolver
import app.zcl.ZclRequestFactory

/**
 * cacheLoader serves every refresh method and the second step of every fetch chain, and
 * localLoader only the first step of the fetch chains. parser supplies the resolvers that validate
 * loader output and that reparse the returned text.
 */
internal class DeviceSchemeManager(
    private val cacheLoader: ZclRequestFactory,
    private val localLoader: ZclRequestFactory,
    private val parser: SchemeFactory,
) {
    /**
     * Shared by every public method, so fetch and refresh requests from any caller land in this
     * one queue; offerIfNotRunning also locks on this object.
     */
    private val mutex = JobQueue<TaggedRunnable>(1, NoOpJobListener())
    /**
     * Shares RequestKey.DeviceType with refreshDeviceTypeSchemes, so a pending refresh for an
     * equal definition is replaced by this fetch, and the reverse.
     */
    fun fetchDeviceTypeSchemes(definition: SchemeDefinition): Call<DeviceTypeDefinition> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(
                        updateDeviceTypeCall(definition),
                        callback,
                    ),
                    RequestKey.DeviceType(definition),
                )
            )
            // Blocks the running thread for at most BLOCKING_TIMEOUT_SECONDS; a result that is not
            // a String makes the cast throw.
            val response = (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
            // Only text comes through the queued call, because asText maps the loader result to
            // String, so the document is parsed again here.
            val deviceTypeSchemes = parser.deviceType().resolve(response) as DeviceTypeSchemes
            // Missing metadata or schemas gives an empty schema list here, whereas
            // SupportedDevicesMapper, used in the loader validators, throws on the same nulls.
            DeviceTypeDefinition(
                deviceTypeSchemes.reference,
                deviceTypeSchemes.description,
                deviceTypeSchemes.metadata?.schemas?.toList().orEmpty()
            )
        }
    }

    /**
     * Differs from fetchDeviceTypeSchemes only in using updateDeviceTypeSpecificCall and the
     * DeviceTypeSpecific tag; the response is parsed the same way.
     */
    fun fetchDeviceTypeSpecificSchemes(definition: SchemeDefinition): Call<DeviceTypeDefinition> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(
                        updateDeviceTypeSpecificCall(definition),
                        callback,
                    ),
                    RequestKey.DeviceTypeSpecific(definition),
                )
            )
            val response = (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
            val deviceTypeSchemes = parser.deviceType().resolve(response) as DeviceTypeSchemes
            DeviceTypeDefinition(
                deviceTypeSchemes.reference,
                deviceTypeSchemes.description,
                deviceTypeSchemes.metadata?.schemas?.toList().orEmpty()
            )
        }
    }

    /**
     * Supplies the factory's featureScheme() resolver to the overload below.
     */
    fun fetchFeatureScheme(definition: SchemeDefinition): Call<String> {
        return fetchFeatureScheme(definition, parser.featureScheme())
    }

    /**
     * Inside this overload parser names the SchemeResolver argument, which shadows the
     * SchemeFactory property; the text is returned without a second parse.
     */
    fun fetchFeatureScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver,
    ): Call<String> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(
                        updateFeatureSchemeCall(definition, parser),
                        callback,
                    ),
                    RequestKey.FeatureScheme(definition),
                )
            )
            (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
        }
    }

    /**
     * Supplies the factory's toolScheme() resolver to the overload below.
     */
    fun fetchToolScheme(definition: SchemeDefinition): Call<String> {
        return fetchToolScheme(definition, parser.toolScheme())
    }

    /**
     * As in the feature overload, parser here is the argument, and the loader text is returned as
     * it arrives.
     */
    fun fetchToolScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver,
    ): Call<String> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(
                        updateToolSchemeCall(definition, parser),
                        callback,
                    ),
                    RequestKey.ToolScheme(definition),
                )
            )
            (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
        }
    }

    /**
     * Goes straight to the cache loader via groupDeviceTypeCall, skipping the local loader, yet
     * uses the same key as fetchDeviceTypeSchemes.
     */
    fun refreshDeviceTypeSchemes(definition: SchemeDefinition): Call<DeviceTypeDefinition> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(groupDeviceTypeCall(definition), callback),
                    RequestKey.DeviceType(definition),
                )
            )
            val response = (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
            val deviceTypeSchemes = parser.deviceType().resolve(response) as DeviceTypeSchemes
            DeviceTypeDefinition(
                deviceTypeSchemes.reference,
                deviceTypeSchemes.description,
                deviceTypeSchemes.metadata?.schemas?.toList().orEmpty()
            )
        }
    }

    /**
     * Cache-only counterpart of fetchDeviceTypeSpecificSchemes; sceneDeviceTypeCall is also the
     * second step of that fetch.
     */
    fun refreshDeviceTypeSpecificSchemes(definition: SchemeDefinition): Call<DeviceTypeDefinition> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(sceneDeviceTypeCall(definition), callback),
                    RequestKey.DeviceTypeSpecific(definition),
                )
            )
            val response = (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
            val deviceTypeSchemes = parser.deviceType().resolve(response) as DeviceTypeSchemes
            DeviceTypeDefinition(
                deviceTypeSchemes.reference,
                deviceTypeSchemes.description,
                deviceTypeSchemes.metadata?.schemas?.toList().orEmpty()
            )
        }
    }

    /**
     * Supplies the factory's featureScheme() resolver to the cache-only overload below.
     */
    fun refreshFeatureScheme(definition: SchemeDefinition): Call<String> {
        return refreshFeatureScheme(definition, parser.featureScheme())
    }

    /**
     * Shares RequestKey.FeatureScheme with fetchFeatureScheme, so either replaces the other while
     * it is still pending.
     */
    fun refreshFeatureScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver,
    ): Call<String> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(
                        readFeatureCall(definition, parser),
                        callback,
                    ),
                    RequestKey.FeatureScheme(definition),
                )
            )
            (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
        }
    }

    /**
     * SupportedDevices2 is one object, so each new supported-devices request replaces any pending,
     * non-canceled one.
     */
    fun refreshSupportedDevices(): Call<List<String>> {
        return callOn {
            val callback = BlockingCallback()
            mutex.offerIfNotRunning(
                TaggedRunnable(
                    CallRunner(
                        createSupportedDevicesCall(),
                        callback,
                    ),
                    RequestKey.SupportedDevices2
                )
            )
            val response = (callback.await(BLOCKING_TIMEOUT_SECONDS, TimeUnit.SECONDS) as String)
            val supportedDevices =
                parser.supportedSchemes().resolve(response) as SupportedDevices
            // Unlike the device type methods, a missing payload or enum list is not defaulted; the
            // !! throws NullPointerException.
            supportedDevices.payload?.jsonMemberEnum?.toList()!!
        }
    }

    /**
     * Cache loader only; the validator comes from the given resolver, so the caller chooses how
     * the feature document is checked.
     */
    private fun readFeatureCall(
        schemeDefinition: SchemeDefinition,
        schemeProvider: SchemeResolver,
    ): Call<String> {
        return cacheLoader.featureScheme(schemeDefinition, schemeProvider.validator()).asText()
    }

    /**
     * Gives the validator SupportedDevicesMapper2, which throws on a document without
     * payload.jsonMemberEnum.
     */
    private fun createSupportedDevicesCall(): Call<String> {
        return cacheLoader
            .supportedDevices(parser.supportedSchemes().validator { SupportedDevicesMapper2(it as SupportedDevices) })
            .asText()
    }

    /**
     * Used directly by refreshDeviceTypeSpecificSchemes and as the second step of
     * updateDeviceTypeSpecificCall.
     */
    private fun sceneDeviceTypeCall(schemeDefinition: SchemeDefinition): Call<String> {
        return cacheLoader
            .deviceTypeSpecificScheme(
                schemeDefinition,
                parser.deviceType().validator { SupportedDevicesMapper(it as DeviceTypeSchemes) }
            )
            .asText()
    }

    /**
     * Used by refreshDeviceTypeSchemes; updateDeviceTypeCall builds the same cache request inline
     * instead of calling this.
     */
    private fun groupDeviceTypeCall(schemeDefinition: SchemeDefinition): Call<String> {
        return cacheLoader
            .deviceTypeScheme(
                schemeDefinition,
                parser.deviceType().validator { SupportedDevicesMapper(it as DeviceTypeSchemes) }
            )
            .asText()
    }

    // The update calls try the local loader first and fall back to the cache loader when it fails.
    private fun updateToolSchemeCall(
        schemeDefinition: SchemeDefinition,
        schemeProvider: SchemeResolver,
    ): Call<String> {
        // The flatMap lambda ignores its argument, so when it runs the text delivered is the cache
        // loader's, validated by a fresh validator from the same resolver.
        return localLoader
            .toolScheme(schemeDefinition, schemeProvider.validator())
            .asText()
            .flatMap {
                cacheLoader.toolScheme(
                    schemeDefinition,
                    schemeProvider.validator()
                ).asText()
            }
    }

    private fun updateFeatureSchemeCall(
        schemeDefinition: SchemeDefinition,
        schemeProvider: SchemeResolver,
    ): Call<String> {
        // Same two-step shape as updateToolSchemeCall, using the feature scheme request on both
        // loaders.
        return localLoader
            .featureScheme(schemeDefinition, schemeProvider.validator())
            .asText()
            .flatMap {
                cacheLoader.featureScheme(
                    schemeDefinition,
                    schemeProvider.validator()
                ).asText()
            }
    }

    private fun updateDeviceTypeSpecificCall(schemeDefinition: SchemeDefinition): Call<String> {
        // The second step reuses sceneDeviceTypeCall instead of building the cache request inline.
        return localLoader
            .deviceTypeSpecificScheme(
                schemeDefinition,
                parser.deviceType().validator { SupportedDevicesMapper(it as DeviceTypeSchemes) }
            )
            .asText()
            .flatMap {
                sceneDeviceTypeCall(schemeDefinition)
            }
    }

    private fun updateDeviceTypeCall(schemeDefinition: SchemeDefinition): Call<String> {
        // Each step builds its own SupportedDevicesMapper validator; the lambda's argument is
        // unused.
        return localLoader
            .deviceTypeScheme(
                schemeDefinition,
                parser.deviceType().validator { SupportedDevicesMapper(it as DeviceTypeSchemes) }
            )
            .asText()
            .flatMap {
                cacheLoader.deviceTypeScheme(
                    schemeDefinition,
                    parser.deviceType().validator { SupportedDevicesMapper(it as DeviceTypeSchemes) }
                ).asText()
            }
    }

    // A pending, non-canceled job with the same key is replaced; its callback is chained onto the new one.
    private fun JobQueue<TaggedRunnable>.offerIfNotRunning(runnable: TaggedRunnable): Boolean {
        // Locking on the queue makes the search, removal and re-offer one step with respect to
        // other callers of this method.
        synchronized(this) {
            // Every job this class queues wraps a CallRunner, so the cast holds. Canceled pending
            // jobs are skipped, so a new request with their key is queued beside them rather than
            // replacing them.
            val sameRunning = this.pending().find {
                it.tag == runnable.tag && !(it.delegate as CallRunner).call.isCanceled()
            }
            // Example: refreshFeatureScheme(D) is pending when fetchFeatureScheme(D) arrives. Both
            // carry FeatureScheme(D), so the pending job is removed and the fetch's call is queued
            // with the fetch callback chained to the refresh callback.
            return if (sameRunning != null) {
                mutex.remove(sameRunning)
                // Only the new call is queued; the removed job's call is dropped from the queue
                // and just its callback is kept.
                mutex.offer(
                    TaggedRunnable(
                        CallRunner(
                            (runnable.delegate as CallRunner).call,
                            (runnable.delegate as CallRunner).callback.chain((sameRunning.delegate as CallRunner).callback)
                        ),
                        runnable.tag
                    )
                )
            } else {
                // No pending job with an equal key, so the job is queued unchanged and the offer
                // result is returned.
                mutex.offer(runnable)
            }
        }
    }

    /**
     * Passed to the supported-devices validator; throws NullPointerException when payload or its
     * jsonMemberEnum is null.
     */
    private object SupportedDevicesMapper2 : (SupportedDevices) -> List<String> {
        override fun invoke(input: SupportedDevices): List<String> {
            return input.payload?.jsonMemberEnum?.toList()!!
        }
    }

    /**
     * Used by every device type validator in this class; null metadata or schemas throws here.
     */
    private object SupportedDevicesMapper : (DeviceTypeSchemes) -> List<String> {
        override fun invoke(input: DeviceTypeSchemes): List<String> {
            return input.metadata?.schemas?.toList()!!
        }
    }

    /**
     * Data classes compare by SchemeDefinition, so requests for equal definitions share a key.
     * Tool and feature requests for the same definition stay distinct.
     * So do device type and device-type-specific requests.
     */
    private sealed class RequestKey {
        data class ToolScheme(val id: SchemeDefinition) : RequestKey()
        data class FeatureScheme(val id: SchemeDefinition) : RequestKey()
        data class DeviceType(val id: SchemeDefinition) : RequestKey()
        data class DeviceTypeSpecific(val id: SchemeDefinition) : RequestKey()
        /**
         * An object, so every supported-devices request carries this same key.
         */
        object SupportedDevices2 : RequestKey()
    }

    /**
     * The loaders hand back what the resolver returns; the validating resolvers used here return
     * the document text itself.
     */
    private fun Call<Any>.asText(): Call<String> = mapSuccess { it as String }

    /**
     * Each public method waits with this value in TimeUnit.SECONDS.
     */
    private companion object {
        /**
         * How long a caller waits for its queued scheme request.
         */
        const val BLOCKING_TIMEOUT_SECONDS = 30L
    }
}
