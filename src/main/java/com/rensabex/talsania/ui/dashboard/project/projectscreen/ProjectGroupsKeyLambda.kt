/*
 * Keys each row by its Group id; ids must be unique, because a lazy list rejects duplicate keys.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import kotlin.jvm.internal.Lambda
import model.Group
import app.model2.Selectable

internal object ProjectGroupsKeyLambda: Lambda<Any>(1),
    Function1<Selectable, Any> {
    override fun invoke(group: Selectable): Any = (group.item as Group).id
}
