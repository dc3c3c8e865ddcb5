package com.rensabex.talsania.sdk.internal.routines.configuration.loading

import app.codec.util.rethrowIfInterrupted
import app.configuration.SchemaConfigurationLoader as SchemeLoader
import app.configuration4.ConfigurationMapper
import app.extensions.DateFactory
import app.model3.ApiServices
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.isLocal
import com.rensabex.talsania.core.data.isRemote
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.sdk.ext.toConfiguration
import com.rensabex.talsania.sdk.ext.toKey
import com.rensabex.talsania.sdk.features.configuration.ConfigurationDefaults
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import config.loading.HybridGroupLoading
import com.rensabex.talsania.sdk.internal.routines.configuration.copy

/**
 * Loads the configuration of a hybrid group by combining the schemes of its
 * two kinds of lights.
 *
 * Values that exist on both sides are merged: integer ranges are narrowed to
 * their common range, bools become true when any of them is true, enum values
 * are only taken when all of them share the same reference, and disabled or
 * locked flags are propagated.
 */
internal class DefaultHybridLoading(
    private val localPipe: ApiServices,
    private val configurationLoader: SchemeLoader,
) : HybridGroupLoading {

    private fun combineBool(
        bool: ConfigurationValue.Bool,
        list: List<ConfigurationValue.Bool>,
    ) {
        // The first value counts as well, so a single true on either side makes the result true.
        val values = listOf(bool).plus(list)
        bool.setValue(values.any { it.value })
        updateFlags(bool, list)
    }

    private fun combineString(
        string: ConfigurationValue.EnumValue2,
        list: List<ConfigurationValue.EnumValue2>,
    ) {
        // If all enum values have the same propertyReference, we can load the
        // value. Otherwise, we do nothing.
        val values = listOf(string).plus(list)
        // distinctBy keeps the first entry for each reference, so a single entry means that entry
        // is string itself. When the references differ, neither the value nor the flags are
        // merged.
        val entry = values.distinctBy { it.value.propertyNameRef }
        if (entry.size == 1) {
            // we have a single reference, take its current value
            string.setValue(entry.first().value)
            updateFlags(string, list)
        }
    }

    private fun combineInteger(
        integer: ConfigurationValue.Integer,
        list: List<ConfigurationValue.Integer>,
    ) {
        // Resolve the smallest allowed range over all values.
        // If multiple copies fall into the range, take the first one,
        // otherwise fall back to the lower bound.
        // This is arbitrary as any value in that range is accepted.
        val values = listOf(integer).plus(list)
        // The common range is the tightest one: the highest lower bound and the lowest upper
        // bound. For example, 0..100 and 10..50 give 10..50, and current values 80 and 30 give 30,
        // because 80 is outside that range.
        val minBound = values.maxOf { it.minBound }
        val maxBound = values.minOf { it.maxBound }
        // The list starts with integer itself, so its own current value wins whenever it fits the
        // common range.
        val value = values.firstOrNull {
            it.currentValue in minBound..maxBound
        }?.currentValue ?: minBound
        integer.setMinValue(minBound)
        integer.setMaxValue(maxBound)
        integer.setIntValue(value)
        updateFlags(integer, list)
    }

    private fun mergeByKey(
        local: List<ConfigurationValue>,
        remote: List<ConfigurationValue>,
    ): List<ConfigurationValue> {
        // This function merges two sources of values based on the unique value name.
        // Values that only exist locally are kept as they are; values whose key is
        // matched on both sides are combined into a single value.

        val values = mutableListOf<ConfigurationValue>()

        // associateBy keeps the last value for a repeated name, so earlier duplicates within
        // either list are dropped.
        val localMap = local.associateBy { it.name }
        val remoteMap = remote.associateBy { it.name }

        // Names that exist only in the remote list never reach the result.
        val localOnlySet = localMap.keys.minus(remoteMap.keys)
        val combinedSet = localMap.keys.intersect(remoteMap.keys)

        // Local-only values come first, then the combined ones, and both follow the order of the
        // local list.
        localOnlySet.forEach { values.add(localMap.getValue(it)) }
        combinedSet.forEach {
            val localValue = localMap.getValue(it)
            val remoteValue = remoteMap.getValue(it)
            // Combine both values and learn about the reconciled value
            values.add(combine(localValue, remoteValue))
        }

        return values
    }

    /**
     * The first value is changed in place and returned, while the others are only read. Any of
     * them with a different subtype than the first are ignored.
     */
    private fun combine(value: ConfigurationValue, vararg values: ConfigurationValue): ConfigurationValue {
        when (value) {
            is ConfigurationValue.Bool -> combineBool(value, values.filterIsInstance<ConfigurationValue.Bool>())
            is ConfigurationValue.EnumValue2 -> combineString(value, values.filterIsInstance<ConfigurationValue.EnumValue2>())
            is ConfigurationValue.Integer -> combineInteger(value, values.filterIsInstance<ConfigurationValue.Integer>())
        }
        return value
    }

    private fun updateFlags(value: ConfigurationValue, list: List<ConfigurationValue>) {
        // The result is disabled if any side is disabled, and locked if any side is locked.
        val (disabled, locked) = listOf(value).plus(list).let { items ->
            return@let items.any { !it.isRemoteEnabled } to items.any { it.isLocked }
        }
        value.isRemoteEnabled = !disabled
        value.isLocked = locked
    }

    override fun loadHybridConfigurationCall(group: Group) = callOn {
        // load both local and remote schema, and combine them with keys
        val templateId = group.toConfiguration(localPipe).execute()
        // first throws if the group lacks a local or a remote light. This happens before the try,
        // so the fallback below does not catch it.
        val light = group.totalLights.first { it.type.isLocal() }
        val localValues = configurationLoader.loadWithOptions(light.toKey(), templateId)
            .execute()
        val version = group.totalLights.first { it.type.isRemote() }
        val remoteValues = configurationLoader.loadWithOptions(version.toKey(), templateId)
            .execute()
        val allValues = mergeByKey(localValues, remoteValues)

        return@callOn try {
            val source = localPipe.provideLightingApi().groupConfiguration(group).execute()
            ConfigurationMapper.fromInternalConfiguration(source, allValues).let {
                ConfigurationDefaults.applyToConfiguration(it)
            }
        } catch (e: Throwable) {
            // Fall back to default values.
            e.rethrowIfInterrupted()
            // There is no configuration from the backend, so create one based on the
            // current set of values, timestamped with the first light's creation date.
            ConfigurationMapper.createDefaultConfiguration(allValues).let { config ->
                val now = group.totalLights.firstOrNull()?.createdAt ?: DateFactory.now()
                ConfigurationDefaults.applyToConfiguration(config.copy(timestamp = now))
            }
        }
    }

    /**
     * This path never reads the stored configuration and does not apply ConfigurationDefaults.
     */
    override fun loadHybridDefaultConfigurationCall(group: Group) = callOn {
        // load both local and remote schema, and combine them with keys
        val templateId = group.toConfiguration(localPipe).execute()
        val light = group.totalLights.first { it.type.isLocal() }
        val localValues = configurationLoader.loadWithOptions(light.toKey(), templateId)
            .execute()
        val version = group.totalLights.first { it.type.isRemote() }
        val remoteValues = configurationLoader.loadWithOptions(version.toKey(), templateId)
            .execute()
        val allValues = mergeByKey(localValues, remoteValues)
        val config = ConfigurationMapper.createDefaultConfiguration(allValues)
        val now = group.totalLights.firstOrNull()?.createdAt ?: DateFactory.now()
        // Return the mapped component values.
        ConfigurationMapper.getValues(config.copy(timestamp = now))
    }
}
