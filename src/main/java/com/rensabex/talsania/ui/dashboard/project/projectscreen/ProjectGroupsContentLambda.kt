/*
 * Composable body of the ConstraintLayout for the project groups. It draws a scrollable LazyColumn
 * of groups and a gradient Box, each bound to one of the two references taken from the scope. The
 * rows come from ProjectGroupsLazyColumnLambda. The list's constraints come from
 * ProjectGroupsConstrainLambda and the Box's from ProjectGroupsDimensionLambda. After both are
 * placed, it compares scope.b() with the value read at the start and calls onLayout when they
 * differ.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import app.ui.actions.GroupItemActions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import kotlinx.collections.immutable.ImmutableList
import kotlin.jvm.internal.Lambda
import app.model2.Selectable
import com.rensabex.talsania.R.dimen as Dimens

class ProjectGroupsContentLambda(
    private val scope: ConstraintLayoutScope,
    private val changeCount: Int,
    private val onLayout: () -> Unit,
    private val offset: Dp,
    private val groups: ImmutableList<Selectable>,
    private val actions: GroupItemActions,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the composer allows skipping and changed masked with 11
        // equals 2.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This value is read before any child is added, so the check at the end can see
            // whether composing the children changed it.
            val container = scope.b()
            scope.c()
            val refs = scope.f()
            val listRef = refs.a()
            val lineRef = refs.b()

            // The state is remembered, so the scroll position survives recomposition of this
            // block.
            val scrollState = rememberLazyListState()
            // The bottom padding adds offset to the groupsBottomSpacing dimension; for example,
            // 16dp plus an offset of 56dp gives 72dp below the last group.
            LazyColumn(
                modifier = scope.d(
                    Modifier,
                    listRef,
                    ProjectGroupsConstrainLambda
                ).testTag("groupsContainer"),
                state = scrollState,
                contentPadding = PaddingValues(
                    bottom = dimensionResource(Dimens.groupsBottomSpacing) + offset
                ),
                content = ProjectGroupsLazyColumnLambda(groups, actions)
            )
            // The Box is placed after the list, so it draws above it, filled with a brush built
            // from the theme's gradientStart and gradientEnd colors.
            Box(
                modifier = scope.d(
                    Modifier
                        .i(dimensionResource(Dimens.gradientSize))
                        .background(
                            Brush.c(
                                listOf(
                                    McTheme.colors.gradientStart,
                                    McTheme.colors.gradientEnd
                                )
                            )
                        ),
                    lineRef,
                    ProjectGroupsDimensionLambda
                )
            )
            // Notifies when the helpers of the scope changed during this composition
            if (scope.b() != container) {
                onLayout()
            }
        }
    }
}
