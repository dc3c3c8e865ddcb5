/*
 * Turns a sync event into the content of one ActionCard. SyncCard picks a title resource, a
 * description, a list of actions wired to SyncCardActions callbacks, an icon resource, a busy flag
 * and a tap handler for each event variant, then renders a single card from them. SyncActionCard
 * is the entry point and calls SyncCard only for a Show state. Idle and null keep the defaults, so
 * that card gets resource id 0 for its title and icon, no description and no actions.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.resources.AppResourceIds
import app.resources.DimenIds
import app.sync.ui.SyncAction
import app.ui.actions.SyncCardActions
import app.model2.SyncEvent
import com.rensabex.talsania.ui.models.SourceApp
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.ui.res.stringResource
import state.SyncCardState

@Composable
fun SyncCard(
    syncUiType: SyncEvent?,
    syncCardActions: SyncCardActions,
    onTapAction: () -> Unit,
) {
    // Click handler for cards that do not react to taps
    val tapAction = {}

    // These defaults reach ActionCard wherever a branch leaves them alone: FromAnotherApp and
    // FromAppWithIncompatibleSchemas keep isIndeterminate false, and Idle or null keep both
    // resource ids at 0.
    var labelRes = 0
    var descriptionArgs: Args? = null
    var actions = persistentListOf<SyncAction>()
    var isIndeterminate = false
    var iconRes = 0
    var tapActionLocal = tapAction

    when (syncUiType) {
        is SyncEvent.ProjectEvent.ContributorDevicesNotSyncedOnly -> {
            labelRes = AppResourceIds.resourceIdM1
            descriptionArgs = Args.Done(
                stringResource(
                    AppResourceIds.resourceIdL1,
                )
            )
            actions = persistentListOf(
                SyncAction.PrimarySyncAction(
                    onClick = { syncCardActions.onViewAction() },
                ),
            )
            // The card's only button goes to onViewAction.
            isIndeterminate = true
            iconRes = DimenIds.dimenSlotG
            tapActionLocal = tapAction
        }
        is SyncEvent.ProjectEvent.LocalDevicesNotSynced -> {
            labelRes = AppResourceIds.resourceIdZa
            // links is formatted into text, and its first occurrence there marks the span to bold
            // and tag. For example, text "Sync failed, see Help" with links "Help" gives
            // startIndex 17 and endIndex 21. The range holds only while the translated template
            // keeps the argument verbatim.
            val links = stringResource(
                AppResourceIds.resourceIdSmallVa,
            )
            val text = stringResource(AppResourceIds.resourceIdSmallV1, links)
            val startIndex = text.indexOf(links)
            val endIndex = startIndex + links.length
            descriptionArgs = Args.Annotated(
                buildAnnotatedString {
                    append(text)
                    addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        ),
                        start = startIndex,
                        end = endIndex,
                    )
                    // Tag and annotation are both the link text, so a click handler can find this
                    // span by querying annotations with that same string at the tapped offset.
                    addStringAnnotation(
                        tag = links,
                        annotation = links,
                        start = startIndex,
                        end = endIndex,
                    )
                },
            )
            iconRes = DimenIds.dimenSlotJ
            // Two buttons: report-bug through a SecondarySyncAction, and sync through an
            // IndexedSyncAction with its own label. UploadFailed builds the same pair.
            actions = persistentListOf(
                SyncAction.SecondarySyncAction(
                    onClick = { syncCardActions.onReportBugAction() },
                ),
                SyncAction.IndexedSyncAction(
                    labelRes = AppResourceIds.resourceIdD6,
                    onClick = { syncCardActions.onSyncAction() },
                ),
            )
            isIndeterminate = true
            tapActionLocal = onTapAction
        }
        is SyncEvent.ProjectEvent.Sync -> {
            labelRes = AppResourceIds.resourceIdQa
            descriptionArgs = Args.Done(
                stringResource(
                    AppResourceIds.resourceIdW7,
                ),
            )
            // Sync, Upload, DownloadRemote and Download share this dimenSlotF0 icon.
            // LocalDevicesNotSynced, FromAppWithIncompatibleSchemas and UploadFailed use
            // dimenSlotJ instead.
            iconRes = DimenIds.dimenSlotF0
            actions = persistentListOf(
                SyncAction.IndexedSyncAction(
                    labelRes = AppResourceIds.resourceIdR7,
                    onClick = { syncCardActions.onSyncAction() },
                ),
            )
            isIndeterminate = true
            tapActionLocal = tapAction
        }
        is SyncEvent.ForeignAppEvent.FromAnotherApp -> {
            labelRes = AppResourceIds.resourceIdSmallZ5
            // A Matched source has its name resource resolved and then formatted into
            // resourceIdI3, while an Unmatched source uses its raw name as is. Either result
            // becomes the argument of resourceIdSmallY5.
            val appName = when (val source = syncUiType.sourceAppName) {
                is SourceApp.Matched -> {
                    stringResource(AppResourceIds.resourceIdI3, stringResource(source.nameRes))
                }
                is SourceApp.Unmatched -> {
                    source.name
                }
            }
            descriptionArgs = Args.Done(
                stringResource(
                    AppResourceIds.resourceIdSmallY5,
                    appName,
                ),
            )
            iconRes = DimenIds.dimenSlotY
            actions = persistentListOf(
                SyncAction.DefaultSyncAction(
                    onClick = { syncCardActions.onRemoveAction() },
                ),
            )
            tapActionLocal = tapAction
        }
        is SyncEvent.ForeignAppEvent.FromAppWithIncompatibleSchemas -> {
            labelRes = AppResourceIds.resourceIdSmallU5
            descriptionArgs = Args.Done(
                stringResource(
                    AppResourceIds.resourceIdSmallT5,
                ),
            )
            iconRes = DimenIds.dimenSlotJ
            // The only branch that routes to onOpenAppStoreAction.
            actions = persistentListOf(
                SyncAction.AccentSyncAction(
                    onClick = { syncCardActions.onOpenAppStoreAction() },
                ),
            )
            tapActionLocal = tapAction
        }
        is SyncEvent.ProjectEvent.UploadFailed -> {
            labelRes = AppResourceIds.resourceIdXa
            descriptionArgs = Args.Done(
                stringResource(
                    AppResourceIds.resourceIdV7,
                ),
            )
            iconRes = DimenIds.dimenSlotJ
            actions = persistentListOf(
                SyncAction.SecondarySyncAction(
                    onClick = { syncCardActions.onReportBugAction() },
                ),
                SyncAction.IndexedSyncAction(
                    labelRes = AppResourceIds.resourceIdD6,
                    onClick = { syncCardActions.onSyncAction() },
                ),
            )
            tapActionLocal = tapAction
            isIndeterminate = true
        }
        is SyncEvent.ProjectEvent.Upload -> {
            labelRes = AppResourceIds.resourceIdVa
            // Same bold-and-annotate pattern as LocalDevicesNotSynced, with resourceIdB5 formatted
            // into resourceIdX7, and the same span rule applies.
            val links = stringResource(
                AppResourceIds.resourceIdB5,
            )
            val text = stringResource(AppResourceIds.resourceIdX7, links)
            val startIndex = text.indexOf(links)
            val endIndex = startIndex + links.length
            descriptionArgs = Args.Annotated(
                buildAnnotatedString {
                    append(text)
                    addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        ),
                        start = startIndex,
                        end = endIndex,
                    )
                    addStringAnnotation(
                        tag = links,
                        annotation = links,
                        start = startIndex,
                        end = endIndex,
                    )
                },
            )
            iconRes = DimenIds.dimenSlotF0
            actions = persistentListOf(
                SyncAction.IndexedSyncAction(
                    labelRes = AppResourceIds.resourceIdUa,
                    onClick = { syncCardActions.onSyncAction() },
                ),
            )
            tapActionLocal = tapAction
            isIndeterminate = true
        }
        is SyncEvent.ProjectEvent.DownloadRemote -> {
            labelRes = AppResourceIds.resourceIdSmallS4
            descriptionArgs = Args.Done(
                stringResource(
                    AppResourceIds.resourceIdU7,
                ),
            )
            iconRes = DimenIds.dimenSlotF0
            actions = persistentListOf(
                SyncAction.IndexedSyncAction(
                    labelRes = AppResourceIds.resourceIdF1,
                    onClick = { syncCardActions.onSyncAction() },
                ),
            )
            // DownloadRemote shares Download's resourceIdF1 action label and icon, but it is the
            // only project event that sets isIndeterminate false.
            isIndeterminate = false
            tapActionLocal = tapAction
        }
        is SyncEvent.ProjectEvent.Download -> {
            labelRes = AppResourceIds.resourceIdG1
            descriptionArgs = Args.Done(
                stringResource(
                    AppResourceIds.resourceIdT7,
                ),
            )
            iconRes = DimenIds.dimenSlotF0
            actions = persistentListOf(
                SyncAction.IndexedSyncAction(
                    labelRes = AppResourceIds.resourceIdF1,
                    onClick = { syncCardActions.onSyncAction() },
                ),
            )
            isIndeterminate = true
            tapActionLocal = tapAction
        }
        // Idle and null keep every default except isIndeterminate, so ActionCard still gets
        // isSyncing true with empty content.
        SyncEvent.Idle,
        null,
        -> {
            isIndeterminate = true
        }
    }

    // isIndeterminate is passed on as isSyncing, and tapActionLocal is the card's only click
    // handler.
    ActionCard(
        titleRes = labelRes,
        description = descriptionArgs,
        syncActions = actions,
        isSyncing = isIndeterminate,
        iconRes = iconRes,
        onClick = tapActionLocal,
    )
}

/**
 * The sync card the project screen shows for its sync card state; Hide shows none.
 */
@Composable
fun SyncActionCard(
    state: SyncCardState,
    syncCardActions: SyncCardActions,
    onTapAction: () -> Unit,
) {
    // A Show whose event is null still renders a card, through SyncCard's Idle/null branch.
    if (state is SyncCardState.Show) SyncCard(state.event, syncCardActions, onTapAction)
}
