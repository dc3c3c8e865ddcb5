/*
 * Maps a TemplateRecord to a ConfigurationTarget by passing the record, together with a value list
 * fixed at construction, to ConfigurationMapper.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.data.TemplateRecord
import com.rensabex.talsania.sdk.features.configuration.ConfigurationTarget
import com.rensabex.talsania.sdk.utils.ConfigurationMapper

private class TemplateTargetMapping(
    private val values: List<*>,
) : (TemplateRecord) -> ConfigurationTarget {
    /**
     * Every record passed in is paired with the same values list.
     */
    override fun invoke(record: TemplateRecord): ConfigurationTarget =
        ConfigurationMapper.createTarget(record, values)
}
