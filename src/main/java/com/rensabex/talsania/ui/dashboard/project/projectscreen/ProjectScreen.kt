/*
 * Draws a project dashboard screen in Compose: a header with the project name, an optional
 * cloud-name line and a light count, then either the loaded project content or a no-projects
 * placeholder, with a floating add button laid over everything. ProjectScreen reads a
 * ProjectUiState and branches on its contentState. A Loaded state goes to ProjectState, which
 * overlays an empty-project message and a sync card above a group pager; any other state shows
 * NoProjectsState. The add button reports its measured height through a remembered state, and that
 * height becomes bottom padding for the pager. Callbacks and action objects are passed down
 * unchanged, and that height is the only state these composables hold.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rensabex.talsania.ui.dashboard.project.ProjectName
import com.rensabex.talsania.ui.shared.compose.composables.gradient.LargeBrushGradientBackground as GradientBackground
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText.Body.Bold
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText.Body.Regular
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText.Caption.Regular as CaptionRegular
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText.H2.Bold as H2Bold
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import com.rensabex.talsania.R
import state.ProjectContentState
import state.SyncCardState
import groups.GroupItemList
import app.ui.actions.GroupItemActions
import app.ui.actions.SyncCardActions
import projectstate.ProjectUiState

/**
 * Shows project.name across the full width, tagged "lblProjectName" so UI tests can find the
 * title.
 */
@Composable
private fun ProjectTitle(
    project: ProjectName
) =
    H2Bold(
        text = project.name,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.title_horizontal_padding))
            .testTag("lblProjectName")
    )

@Composable
private fun CloudProjectTitleIndicator(project: ProjectName) {
    // The format argument is displayName, but only when hasCloudName is true; otherwise the text
    // is empty and the alpha below also hides the line.
    val text = if (project.hasCloudName) {
        stringResource(R.string.cloud_project_name, project.displayName)
    } else {
        ""
    }
    Regular(
        text = text,
        // Keeps its space in the layout even when the project is not a cloud project
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (project.hasCloudName) 1f else 0f)
            .padding(horizontal = dimensionResource(R.dimen.title_horizontal_padding))
            .padding(top = dimensionResource(R.dimen.title_top_padding))
    )
}

/**
 * The count both picks the plural form and fills the format argument, so a count of 1 and a count
 * of 3 can use different wordings while both print their number; the result is then uppercased.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun LightCountIndicator(count: Int) =
    CaptionRegular(
        text = pluralStringResource(R.plurals.light_count, count, count).uppercase(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.title_horizontal_padding))
            .padding(top = dimensionResource(R.dimen.title_top_padding))
    )

/**
 * The caller's modifier comes first so ProjectScreen can align and measure the button, and the
 * "btnAdd" test tag is appended after it.
 */
@Composable
private fun AddGroupButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.testTag("btnAdd")
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = null
        )
    }
}

/**
 * Entry point of the screen: every callback and action object is forwarded to the child that uses
 * it, and the screen itself decides only the content branch and the pager's bottom padding.
 */
@Composable
fun ProjectScreen(
    projectState: ProjectUiState,
    onSyncCardTapAction: () -> Unit,
    onMenuItemClick: () -> Unit,
    onAddAction: () -> Unit,
    syncCardActions: SyncCardActions,
    groupItemActions: GroupItemActions
) {
    McTheme {
        // Height of the add button, used as bottom padding of the group list
        var addButtonHeight by remember { mutableStateOf(0.dp) }
        // Density is read here in composable scope because the onSizeChanged callback below runs
        // outside composition and gets pixels, which need this density to become Dp.
        val density = LocalDensity.current
        val contentState = projectState.contentState
        GradientBackground {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Weight 1 gives the title all width the menu icon does not take, so the
                        // icon stays at the row's end.
                        Box(modifier = Modifier.weight(1f)) {
                            ProjectTitle(project = projectState.displayName)
                        }
                        IconButton(onClick = onMenuItemClick) {
                            Icon(
                                painter = painterResource(R.drawable.ic_more_vert_white),
                                contentDescription = null
                            )
                        }
                    }
                    CloudProjectTitleIndicator(project = projectState.displayName)
                    LightCountIndicator(count = projectState.lightsCountDisplay)
                    // Only Loaded shows project content; every other content state falls through
                    // to the no-projects placeholder with the tutorial bubble turned on.
                    when (contentState) {
                        is ProjectContentState.Loaded -> ProjectState(
                            state = contentState,
                            onSyncCardTapAction = onSyncCardTapAction,
                            syncCardActions = syncCardActions,
                            bottomPadding = addButtonHeight,
                            groups = projectState.groups,
                            groupItemActions = groupItemActions
                        )
                        else -> NoProjectsState(showTutorial = true)
                    }
                }
                // Declared after the Column in the same Box, so it is drawn on top of the content,
                // pinned to the bottom-end corner.
                AddGroupButton(
                    onClick = onAddAction,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .onSizeChanged {
                            // Pixels are converted to Dp, so a 168 px button at density 2.625
                            // gives 64.dp. Writing the state recomposes ProjectScreen with the new
                            // padding, and until the first measurement the padding is 0.dp.
                            addButtonHeight = with(density) { it.height.toDp() }
                        }
                )
            }
        }
    }
}

/**
 * Inflates an XML layout into Compose through AndroidView. With a null parent and attachToRoot
 * false, the inflated root is returned detached. The factory runs once per composition of this
 * node, so a later change of layoutId does not reinflate.
 */
@Composable
private fun TutorialBubbleMessage(
    @LayoutRes layoutId: Int,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context: Context ->
            LayoutInflater.from(context).inflate(layoutId, null, false)
        },
        modifier = modifier
    )
}

/**
 * Lays out the loaded content: a full-width overlay area for the empty message and the sync card,
 * then the group pager beneath it.
 */
@Composable
private fun ProjectState(
    state: ProjectContentState.Loaded,
    onSyncCardTapAction: () -> Unit,
    syncCardActions: SyncCardActions,
    bottomPadding: Dp,
    groups: GroupItemList,
    groupItemActions: GroupItemActions
) {
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Both children share this Box, so when the project is empty and a sync card shows,
            // the two are drawn in the same area.
            EmptyProjectMessage(visible = state.isEmpty)
            // A Hide state composes no card at all, so SyncActionCard only ever gets the states
            // that need a card.
            if (state.syncCardState !is SyncCardState.Hide) {
                SyncActionCard(state.syncCardState, syncCardActions, onSyncCardTapAction)
            }
        }
        // While loading or syncing, ProjectGroups is left out of composition entirely; showGroups
        // decides its visibility only once both flags are false.
        if (!state.isLoading && !state.isSyncing) {
            ProjectGroups(
                visible = state.showGroups,
                bottomPadding = bottomPadding,
                groups = groups,
                groupItemActions = groupItemActions
            )
        }
    }
}

@Composable
private fun ProjectGroups(
    visible: Boolean,
    bottomPadding: Dp,
    groups: GroupItemList,
    groupItemActions: GroupItemActions
) {
    // Uses AnimatedVisibility's default enter and exit transitions, unlike the plain fades of the
    // empty-project message.
    AnimatedVisibility(visible = visible) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.groups_top_padding))
        ) {
            // One reference is enough, because the pager is the only child of this
            // ConstraintLayout.
            val pager = createRef()
            GroupsPager(
                groups = groups,
                addAction = groupItemActions,
                padding = PaddingValues(bottom = bottomPadding),
                modifier = Modifier.constrainAs(pager) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Linked to both parent edges with fillToConstraints, the pager's height is
                    // exactly the space between the top padding and the parent's bottom, and the
                    // add button's height is then applied inside it as bottom padding.
                    height = Dimension.fillToConstraints
                }
            )
        }
    }
}

@Composable
private fun EmptyProjectMessage(visible: Boolean) {
    // Fade-only transitions, so the message appears and disappears without changing size within
    // the shared Box.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EmptyStateImage(imageId = R.drawable.img_empty_project)
            EmptyStateTitle(textId = R.string.empty_project_title, testTag = "lblEmptyProjectState")
            EmptyStateDescription(textId = R.string.empty_project_description, testTag = "descEmptyProjectState")
        }
    }
}

/**
 * Public so it can be shown on its own. The opt-in covers testTagsAsResourceId, which exposes the
 * test tags below as resource ids to view-based UI test tools.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NoProjectsState(
    showTutorial: Boolean
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                testTagsAsResourceId = true
            }
    ) {
        // Two references: one for the centered empty-state column and one for the optional
        // tutorial bubble.
        val (emptyState, tutorialBubble) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(emptyState) {
                    // Constrained to all four parent edges, the column is centered on both axes,
                    // and Arrangement.Center also centers its children vertically inside it.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EmptyStateImage(imageId = R.drawable.img_no_projects)
            EmptyStateTitle(
                textId = R.string.no_projects_title,
                testTag = "lblProjectDoesNotExistsState"
            )
            EmptyStateDescription(
                textId = R.string.no_projects_description,
                testTag = "descProjectDoesNotExistsState"
            )
        }
        // The bubble is pinned to the bottom-end corner and declared after the column, so it draws
        // over the column where they overlap; ProjectScreen always passes true.
        if (showTutorial) {
            TutorialBubbleMessage(
                layoutId = R.layout.tutorial_bubble_no_projects,
                modifier = Modifier.constrainAs(tutorialBubble) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

/**
 * Both empty states use this image with the same "icEmptyState" tag, so tests tell the two states
 * apart by the title and description tags.
 */
@Composable
private fun EmptyStateImage(@DrawableRes imageId: Int) {
    Image(
        painter = painterResource(imageId),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("icEmptyState")
    )
}

@Composable
private fun EmptyStateTitle(@StringRes textId: Int, testTag: String) {
    Bold(
        text = stringResource(textId),
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.empty_state_title_horizontal_padding))
            .fillMaxWidth()
            .testTag(testTag),
        textAlign = TextAlign.Center
    )
}

/**
 * Unlike the title, this text is not forced to full width, so it takes its own wrapped width; the
 * parent columns' horizontal centering places it, and TextAlign.Center centers its wrapped lines.
 */
@Composable
private fun EmptyStateDescription(@StringRes textId: Int, testTag: String) {
    Regular(
        text = stringResource(textId),
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.empty_state_description_horizontal_padding),
                vertical = dimensionResource(R.dimen.empty_state_description_vertical_padding)
            )
            .testTag(testTag),
        textAlign = TextAlign.Center
    )
}
