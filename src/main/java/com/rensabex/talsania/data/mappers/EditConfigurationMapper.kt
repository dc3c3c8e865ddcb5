/*
 * Turns a flat list of configuration values into a map of groups sorted by each group's order.
 * Each value in a group is expanded into the items its value mapper returns.
 */
package com.rensabex.talsania.data.mappers

import app.configuration2.ConfigurationGroup
import app.customersupport.mapping.SuspendFunction
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

class EditConfigurationMapper(
    private val valueMapper: SuspendFunction<Any, Any?>
) : SuspendFunction<Any, Any?> {

    override fun invoke(input: Any): Any? {
        return groupAndMap(input as List<ConfigurationValue>)
    }

    fun groupAndMap(input: List<ConfigurationValue>): Map<ConfigurationGroup, List<Any>> {

        return input.groupBy(ConfigurationValue::group)
            .toSortedMap(compareBy { it.order })
            .mapValues { (_, values) ->
                values.flatMap { value ->
                    valueMapper.invoke(value) as List<Any>
                }
            }
    }
}
