/*
 * Fills the groups LazyColumn with one row per entry in groups. Each row is keyed by Group id, has
 * a null content type and is drawn by ProjectGroupItemContentLambda. The key and content type
 * functions take a Selectable, so they are wrapped in index-based adapters. These adapters look up
 * the same items list that the row content reads.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import app.ui.actions.GroupItemActions
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.collections.immutable.ImmutableList
import kotlin.jvm.internal.Lambda
import app.model2.Selectable

internal class ProjectGroupsLazyColumnLambda(
    private val groups: ImmutableList<Selectable>,
    private val actions: GroupItemActions
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        val items: List<Selectable> = groups
        val key1: Function1<Selectable, Any> = ProjectGroupsKeyLambda
        val contentType: Function1<Selectable, Any?> = ProjectGroupsItemsNullLambda
        val actions: GroupItemActions = actions
        lazyColumn.items(
            count = items.size,
            key = if (key1 != null) ProjectGroupsItemsKeyLambda(key1, items) else null,
            contentType = ProjectGroupsItemsContentLambda(contentType, items),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                ProjectGroupItemContentLambda(items, actions)
            )
        )
    }
}
