@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The template mapper of FunctionsKt.kt, moved here; it waits on the template select screen
// (configuration), whose Template keeps its properties by name. Both files make up one FunctionsKt.

import app.configuration2.Template
import app.model2.Template as TemplateItem

/**
 * Properties with isRemoteEnabled are left out. The rest are ordered by their group's order, and
 * sortedBy is stable, so properties in the same group keep the map's iteration order.
 */
public fun templateToViewModel(template: Template): TemplateItem =
    TemplateItem(
        template.id,
        template.name,
        template.description ?: "",
        template.properties.asSequence()
            .filter { !it.value.isRemoteEnabled }
            .sortedBy { prop -> prop.value.group.order }
            .map { it.value }
            .toList(),
    )

/** The mapper in the extension form the template selection calls. */
@JvmName("templateToViewModelOf")
fun Template.templateToViewModel(): TemplateItem = templateToViewModel(this)
