/*
 * Builds a dismissible card that shows an icon, a title, an optional description and a wrapping
 * row of sync action buttons. ActionCard owns a remembered visibility flag and wraps the card in
 * AnimatedVisibility, then hands layout to SyncState, which positions everything with
 * ConstraintLayout. SyncState gets a close callback that clears that flag, so tapping the close
 * icon animates the whole card away. The description is drawn by ActionCardDescription according
 * to its Args variant, and the buttons come from Actions, one per SyncAction in list order.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rensabex.talsania.ui.dashboard.project.shared.SyncActionButton
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import kotlinx.collections.immutable.ImmutableList
import com.rensabex.talsania.R.dimen as Dimens
import com.rensabex.talsania.R.drawable as Drawables
import app.sync.ui.SyncAction

@Composable
fun ActionCard(
    titleRes: Int,
    description: Args?,
    iconRes: Int,
    syncActions: ImmutableList<SyncAction>,
    isSyncing: Boolean = true,
    isAppsDoneVisible: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // remember has no key, so isAppsDoneVisible is read only on first composition. Later values of
    // that parameter do not reset the flag, and once the card is dismissed it stays hidden while
    // this composable remains in composition.
    val visibleState = remember {
        mutableStateOf(isAppsDoneVisible)
    }
    val isVisible = visibleState.value
    AnimatedVisibility(visible = isVisible) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(Dimens.cardHorizontalPadding),
                    top = dimensionResource(Dimens.cardTopPadding),
                    end = dimensionResource(Dimens.cardHorizontalPadding),
                ).then(
                    onClick?.let {
                        // The card is clickable only when onClick is given. With null, an empty
                        // Modifier is chained, so taps on the card body do nothing.
                        Modifier.clickable(onClick = it)
                    } ?: Modifier
                ),
            elevation = dimensionResource(Dimens.cardElevation),
            shape = RoundedCornerShape(dimensionResource(Dimens.cardCornerRadius)),
        ) {
            SyncState(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(Dimens.contentTopPadding),
                        bottom = dimensionResource(Dimens.contentSpacing),
                    )
                    .padding(horizontal = dimensionResource(Dimens.contentHorizontalPadding)),
                iconRes = iconRes,
                isSyncing = isSyncing,
                // Dismissing hides the card
                onClick = remember {
                    {
                        // Flipping the shared flag to false makes the AnimatedVisibility above
                        // animate the card out. Nothing in this code sets it back to true.
                        visibleState.value = false
                    }
                },
                titleRes = titleRes,
                description = description,
                syncActions = syncActions,
            )
        }
    }
}

@Composable
private fun SyncState(
    @DrawableRes iconRes: Int,
    isSyncing: Boolean,
    onClick: () -> Unit,
    @StringRes titleRes: Int,
    description: Args?,
    syncActions: ImmutableList<SyncAction>,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        val (filesIcon, titleIcon, titleLabel, descriptionLabel, actions) = createRefs()
        Icon(
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(Dimens.iconPadding))
                .constrainAs(filesIcon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = McTheme.colors.cyan,
        )
        // The close icon exists only while syncing. The title's end constraint below depends on
        // this same flag, so the title never links to an icon that is not laid out.
        if (isSyncing) {
            Icon(
                modifier = Modifier
                    .constrainAs(titleIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .clickable(onClick = onClick),
                painter = painterResource(Drawables.icClose),
                contentDescription = null,
            )
        }
        val titleMargin = dimensionResource(Dimens.titleMargin)
        McText.Body.Bold.invoke(
            modifier = Modifier
                .constrainAs(titleLabel) {
                    start.linkTo(filesIcon.end, titleMargin)
                    // With the icon present, the title stops one titleMargin short of it. Without
                    // the icon, it runs to the parent end with no margin.
                    end.linkTo(
                        if (isSyncing) titleIcon.start else parent.end,
                        if (isSyncing) titleMargin else 0.dp,
                    )
                    top.linkTo(parent.top)
                    // fillToConstraints makes the title take exactly the width between its start
                    // and end links, so long text wraps instead of overlapping the close icon.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .testTag("lblTitle"),
            text = stringResource(titleRes),
        )
        description?.let {
            val descriptionMargin = dimensionResource(Dimens.contentSpacing)
            ActionCardDescription(
                description = description,
                modifier = Modifier
                    .constrainAs(descriptionLabel) {
                        // Linking to the title's start and end keeps the description in the same
                        // column as the title, indented past the leading icon.
                        linkTo(start = titleLabel.start, end = titleLabel.end)
                        top.linkTo(titleLabel.bottom, descriptionMargin)
                        width = Dimension.fillToConstraints
                    }
                    .testTag("lblDescription"),
            )
        }

        Actions(
            syncActions = syncActions,
            modifier = Modifier
                .padding(top = dimensionResource(Dimens.actionsTopPadding))
                .constrainAs(actions) {
                    centerHorizontallyTo(parent)
                    // The actions hang below the description only when one exists. Otherwise
                    // descriptionLabel is never constrained, so they anchor to the title instead.
                    top.linkTo(if (description != null) descriptionLabel.bottom else titleLabel.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
        )
    }
}

@Composable
private fun ActionCardDescription(
    description: Args,
    modifier: Modifier = Modifier,
) {
    // Annotated and plain text go to different McText styles. A description that is neither
    // variant renders nothing, leaving an empty slot that the actions still anchor below.
    if (description is Args.Annotated) {
        McText.Caption.Light.primaryAnnotated(
            modifier = modifier,
            text = description.text,
        )
    } else if (description is Args.Done) {
        McText.Caption.Light.primary(
            modifier = modifier,
            text = description.text,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Actions(
    syncActions: ImmutableList<SyncAction>,
    modifier: Modifier = Modifier,
) {
    // FlowRow puts buttons side by side and wraps them onto new lines when the card width runs
    // out. An empty list yields an empty row.
    FlowRow(
        modifier = modifier,
    ) {
        syncActions.forEach { action ->
            SyncActionButton(
                onClick = action.onClick,
                stringResId = action.labelRes,
                actionStyle = action.style,
            )
        }
    }
}
