/*
 * Places a lazy list and a fixed-height gradient box in one ConstraintLayout. The list is pinned
 * to the top and the box to the bottom, both centred horizontally. The list's bottom content
 * padding lets its last card scroll clear of the caller's bottom inset and the extra spacing. Each
 * card gets its group and the shared addAction.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.actions.GroupItemActions
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import groups.GroupItemList
import com.rensabex.talsania.R.dimen as Dimens

/**
 * The project's groups as a scrolling list of group cards, keyed by group id, with a gradient
 * along the bottom edge drawn over the list.
 */
@Composable
fun GroupsPager(
    groups: GroupItemList,
    addAction: GroupItemActions,
    padding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        // There are two references: one for the list and one for the gradient box.
        val (list, gradient) = createRefs()
        LazyColumn(
            modifier = Modifier
                .constrainAs(list) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
                .testTag("groupsContainer"),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(
                bottom = dimensionResource(Dimens.groupsBottomSpacing) + padding.calculateBottomPadding()
            ),
        ) {
            // Keying by group id keeps each card's composed state with its group when the list
            // changes order.
            items(groups, key = { it.item.id.value }) { GroupItem(it.item, addAction) }
        }
        // Composed after the list, so the gradient is drawn on top of it.
        Box(
            modifier = Modifier
                .constrainAs(gradient) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                    // Because the box is linked to both parent edges, fillToConstraints stretches
                    // it across the full layout width.
                    width = Dimension.fillToConstraints
                }
                .height(dimensionResource(Dimens.gradientSize))
                .background(
                    Brush.verticalGradient(listOf(McTheme.colors.gradientStart, McTheme.colors.gradientEnd))
                )
        )
    }
}
