package com.rensabex.talsania.sdk.features.configuration

import app.configuration2.Configuration2
import app.configuration2.ConfigurationProperty
import app.configuration2.toCommandBuilder

/**
 * Compares new configuration values against every configuration added through the builder. Values
 * are matched by name only.
 */
internal class DiffProcessor private constructor(
    private val configurations: List<Configuration2>,
) {
    class DiffProcessorBuilder {
        private val configurations: MutableList<Configuration2> = mutableListOf()

        fun build(): DiffProcessor =
            DiffProcessor(configurations)

        fun configuration(configuration: Configuration2) =
            apply {
                configurations.add(configuration)
            }

        /** Adds one more configuration to compare against, as the diff processor factories call it. */
        fun add(configuration: Configuration2) = configuration(configuration)

        /** The same, as the applying routine seeds the processor with a light's old configuration. */
        fun configurations(configuration: Configuration2) = configuration(configuration)
    }

    /**
     * Built on the first diff. Each name maps to all baseline values with that name, in the order
     * the configurations were added.
     */
    private val groupedValues: Map<String, List<ConfigurationValue>> by lazy {
        val map: MutableMap<String, MutableList<ConfigurationValue>> = mutableMapOf()
        configurations.forEach({
            it.properties.forEach({
                map.getOrPut(it.value.name) { mutableListOf() }.add(it.value)
            })
        })
        map
    }

    /**
     * Computes the modified values
     * @param newValues the new [ConfigurationValue]s
     */
    fun diffValues(newValues: List<ConfigurationValue>): List<ConfigurationValue> {
        //remove the invisible properties
        val properties =
            newValues.filter({
                it.isVisible
            })

        //compute the modified properties
        val modifiedProperties =
            properties.filter { p ->
                val values = groupedValues[p.name]
                // If baseline values exist, a new value counts as changed when any of them has
                // another current value, or has the same one but is hidden with its visibility
                // flag set. If none exist, it counts as changed only when current differs from
                // default, e.g. default "0" vs current "1".
                val result =
                    values?.any { v ->
                        !(v.currentValue == p.currentValue &&
                            (v.isVisible ||
                                !v.isVisibleFlag))
                    } ?: (p.defaultValue != p.currentValue)
                // Pending updates are always reported, even when nothing else differs.
                result || p.isUpdatePending
            }

        //compute dependencies, iterate over modified dependencies
        val properties1 =
            modifiedProperties.let { mp ->
                val set: MutableSet<String> =
                    hashSetOf<String>().apply {
                        // These are the dependents named by changed values. They are kept only if
                        // they also appear among the visible new values, matched by name.
                        addAll(
                            mp.flatMap({
                                if (!it.isVisible) {
                                    return@flatMap emptyList<String>()
                                }
                                return@flatMap it.propertiesToUpdate
                            }),
                        )
                    }
                properties
                    .filter({
                        it.isVisible
                    }).filter { p ->
                        set.contains(p.name)
                    }
            }

        //compute the final list of modified elements
        val properties2 =
            properties1.let { mp1 ->
                val set1: MutableSet<ConfigurationValue> =
                    hashSetOf<ConfigurationValue>().apply {
                        addAll(modifiedProperties)
                        addAll(mp1)
                    }
                val names = set1.map { it.name }
                // Visible values whose command arguments name a changed or dependent value are
                // added too, so their commands are rebuilt. The result keeps the order of
                // newValues.
                newValues.filter { p ->
                    (
                        p.isVisible && p.commandSpecification.any { c ->
                            c
                                .toCommandBuilder()
                                .args
                                .any { a ->
                                    names.contains(a.key)
                                }
                        }
                    ) || set1.contains(p)
                }
            }

        return properties2
    }

    /**
     * Computes the modified [ConfigurationProperty]s
     * @param new The new [Configuration2]
     */
    fun diffConfiguration(new: Configuration2): List<ConfigurationProperty> {
        val diffedValues = diffValues(new.properties.map({ it.value }))
        return diffedValues.flatMap { v ->
            val p =
                new.properties.firstOrNull { p ->
                    p.value.name == v.name
                }
            // Value names come from new.properties, so a match exists. With duplicate names, the
            // first property gets the value.
            if (p != null) {
                listOf(p.copy(p.id, v))
            } else {
                emptyList()
            }
        }
    }
}
