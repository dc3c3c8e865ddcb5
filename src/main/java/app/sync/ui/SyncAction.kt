/*
 * Describes a sync button as a label resource, a click callback, a visual style and an optional
 * icon resource. The first four nested subclasses each take one id from AppResourceIds and pass it
 * as both label and icon, so the caller supplies only the click handler. IndexedSyncAction does
 * the same with an id the caller gives. AccentSyncAction and IndexedSyncAction switch the style to
 * ACCENT, and the others keep DEFAULT.
 */
package app.sync.ui

import app.resources.AppResourceIds
import com.rensabex.talsania.ui.dashboard.project.shared.SyncActionStyle

/**
 * The class is abstract, so buttons are made only through the nested subclasses, which fix the
 * style and icon for each kind.
 */
abstract class SyncAction(
    val labelRes: Int,
    val onClick: () -> Unit,
    val style: SyncActionStyle = SyncActionStyle.DEFAULT,
    private val iconRes: Int? = null
) {
    class PrimarySyncAction(
        onClick: () -> Unit
    ) : SyncAction(
        labelRes = AppResourceIds.primarySyncActionRes,
        onClick = onClick,
        iconRes = AppResourceIds.primarySyncActionRes
    )

    class SecondarySyncAction(
        onClick: () -> Unit
    ) : SyncAction(
        labelRes = AppResourceIds.secondarySyncActionRes,
        onClick = onClick,
        iconRes = AppResourceIds.secondarySyncActionRes
    )

    class DefaultSyncAction(
        onClick: () -> Unit
    ) : SyncAction(
        labelRes = AppResourceIds.defaultSyncActionRes,
        onClick = onClick,
        iconRes = AppResourceIds.defaultSyncActionRes
    )

    class AccentSyncAction(
        onClick: () -> Unit
    ) : SyncAction(
        labelRes = AppResourceIds.accentSyncActionRes,
        onClick = onClick,
        style = SyncActionStyle.ACCENT,
        iconRes = AppResourceIds.accentSyncActionRes
    )

    // Uses the given label resource as icon resource too
    class IndexedSyncAction(labelRes: Int, onClick: () -> Unit): SyncAction(
        labelRes = labelRes,
        onClick = onClick,
        style = SyncActionStyle.ACCENT,
        iconRes = labelRes
    )
}
