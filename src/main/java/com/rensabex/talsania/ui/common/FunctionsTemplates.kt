@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The template mapper of FunctionsKt.kt, moved here; it waits on the template select screen
// (configuration), whose Template keeps its properties by name. Both files make up one FunctionsKt.

import configuration.Template
import items.TemplateItem

/**
 * Properties with isRemoteEnabled are left out. The rest are ordered by their group's order, and
 * sortedBy is stable, so properties in the same group keep the map's iteration order.
 */
public fun templateToViewModel(template: Template): TemplateItem =
    TemplateItem(
        id = template.id,
        name = template.name,
        description = template.description ?: "",
        properties = template.properties.asSequence()
            .filter { !it.value.isRemoteEnabled }
            .sortedBy { prop -> prop.value.group.order }
            .map { it.value }
            .toList(),
    )
