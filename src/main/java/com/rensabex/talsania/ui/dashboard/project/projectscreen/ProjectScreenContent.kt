/*
 * Renders the project screen body inside a top-bar scaffold. It shows an empty-state view when
 * there are no groups, and otherwise a constraint layout holding the title, the sync progress or
 * loaded content, and a floating add-group button. The caller owns the button height state. This
 * function writes the measured height into that state each time the button is positioned, and
 * passes it into the loaded content on a later composition. The pulsating circle and tutorial
 * bubble are anchored to the button and sit inside the same sync check. They are composed only
 * when the button is.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import app.ui.actions.GroupItemActions
import app.ui.actions.SyncCardActions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.rensabex.talsania.R
import com.rensabex.talsania.ui.dashboard.project.progressbar.CloudSyncProgressBar
import com.rensabex.talsania.ui.shared.compose.composables.scaffolds.TopAppBarScaffold

import kotlinx.collections.immutable.persistentListOf

import project.ProjectInfo

import app.model2.SyncState

import app.toolbar.ToolbarMenuItem

/**
 * The density passed in converts the button's pixel height to Dp, so the stored height depends on
 * it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ProjectScreenContent(
    projectInfo: ProjectInfo,
    onOptionsClick: () -> Unit,
    syncState: SyncState,
    onAddGroupClick: () -> Unit,
    onProjectStateClick: () -> Unit,
    syncCardActions: SyncCardActions,
    groupItemActions: GroupItemActions,
    addGroupButtonHeight: MutableState<Dp>,
    density: Density,
) {
    TopAppBarScaffold(
        null,
        actions =
        if (projectInfo.hasOptions) {
            // The options entry is added only when the project reports options; otherwise the
            // toolbar gets an empty action list.
            persistentListOf(ToolbarMenuItem.Options(onClick = onOptionsClick))
        } else {
            persistentListOf()
        },
        backgroundColor = Color.White,
        content = {
            if (projectInfo.groups.isEmpty()) {
                // An empty group list takes precedence over syncState, so neither the progress bar
                // nor the add-group button is drawn here.
                NoProjectsState(projectInfo.hasNoProjects)
            } else {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics { testTagsAsResourceId = true },
                ) {
                    // All four refs are created even when the circle, bubble or button are
                    // skipped; constraints naming addGroupButton are only set inside the same
                    // branch that composes it.
                    val (column, pulsatingCircle, addGroupButton, tutorialBubble) = createRefs()

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .constrainAs(column) {
                                top.linkTo(parent.top)
                            },
                    ) {
                        showProjectTitle(projectInfo.titleSource)
                        // Only Syncing and Loaded draw content below the title; any other state
                        // leaves just the title.
                        when (syncState) {
                            is SyncState.Syncing -> CloudSyncProgressBar(syncState.progress)
                            is SyncState.Loaded -> {
                                if (!syncState.isCloudSyncing && !syncState.isSyncComplete) {
                                    showLightCountIndicator(projectInfo.lightCount)
                                }
                                showCloudProjectTitleIndicator(projectInfo.titleSource)
                                // The height read here is the value stored by the last positioning
                                // pass; before the button is first measured it is whatever the
                                // caller initialised.
                                showProjectState(
                                    syncState,
                                    onProjectStateClick,
                                    syncCardActions,
                                    addGroupButtonHeight.value,
                                    projectInfo.deviceSelection,
                                    groupItemActions,
                                )
                            }
                            else -> Unit
                        }
                    }

                    if (!syncState.isCloudSyncing && !syncState.isSyncComplete) {
                        if (projectInfo.isCircleVisible) {
                            // Composed before the button, so the button draws over the circle that
                            // is centred on it.
                            PulsatingCircleAnimation(
                                Modifier.constrainAs(pulsatingCircle) {
                                    centerTo(addGroupButton)
                                },
                            )
                            showTutorialBubbleMessage(
                                R.string.add_group_tutorial_message,
                                Modifier.constrainAs(tutorialBubble) {
                                    // The bubble's bottom meets the button's top and their right
                                    // edges align, so it sits directly above the button.
                                    bottom.linkTo(addGroupButton.top)
                                    end.linkTo(addGroupButton.end)
                                },
                            )
                        }
                        val margin = dimensionResource(R.dimen.add_group_button_margin)
                        AddGroupButton(
                            onAddGroupClick,
                            Modifier
                                .constrainAs(addGroupButton) {
                                    bottom.linkTo(parent.bottom, margin = margin)
                                    end.linkTo(parent.end, margin = margin)
                                }
                                // Keeps the add-group button's measured height in state.
                                .onGloballyPositioned {
                                    // For example, a height of 168 px at density 2.625 is stored
                                    // as 64 dp.
                                    addGroupButtonHeight.value = with(density) { it.size.height.toDp() }
                                },
                        )
                    }
                }
            }
        },
    )
}
