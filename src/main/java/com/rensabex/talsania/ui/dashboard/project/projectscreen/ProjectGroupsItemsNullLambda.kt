/*
 * Content type function that returns null for every group, so all rows share one type.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import kotlin.jvm.internal.Lambda
import app.model2.Selectable

object ProjectGroupsItemsNullLambda : Lambda<Nothing?>(1), Function1<Selectable<*>, Nothing?> {
    override fun invoke(it: Selectable<*>): Nothing? = null
}
