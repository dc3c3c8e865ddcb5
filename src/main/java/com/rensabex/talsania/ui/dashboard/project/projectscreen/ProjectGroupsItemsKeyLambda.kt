/*
 * Maps a list index to a lazy-list key by applying key to items[index]; an index outside the list
 * throws.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import kotlin.jvm.internal.Lambda
import app.model2.Selectable

class ProjectGroupsItemsKeyLambda(
    private val key: Function1<Selectable<*>, Any>,
    private val items: List<Selectable<*>>,
): Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
