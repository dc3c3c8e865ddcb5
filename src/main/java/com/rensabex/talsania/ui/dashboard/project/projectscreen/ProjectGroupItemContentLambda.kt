/*
 * Draws one row of the project groups lazy list by casting items[index].item to Group and
 * rendering GroupItem with the shared actions. Compose change flags in changed decide whether the
 * row can be skipped. Trace events wrap the call only while tracing is on.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import app.ui.actions.GroupItemActions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import model.Group
import app.model2.Selectable

class ProjectGroupItemContentLambda(
    private val items: List<Selectable>,
    private val actions: GroupItemActions
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Bits 1 to 3 describe the scope; when the caller left them empty, 4 marks a changed scope
        // and 2 an unchanged one.
        if (dirty and 14 == 0) dirty =
            dirty or (if (composer.changed(itemScope)) 4 else 2)
        // Bits 4 to 6 do the same for index, with 32 and 16; for example, changed = 128 with both
        // unchanged gives 128 + 2 + 16 = 146, which passes the skip test below.
        if (dirty and 112 == 0) dirty =
            dirty or (if (composer.changed(index)) 32 else 16)
        // Skips the item when neither the scope nor the index changed
        if (dirty and 731 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // This trace key matches the one given to composableLambdaInstance in
                // ProjectGroupsLazyColumnLambda.
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // Throws if index is out of range or the item does not wrap a Group.
            GroupItem(
                items[index].item as Group,
                actions
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
