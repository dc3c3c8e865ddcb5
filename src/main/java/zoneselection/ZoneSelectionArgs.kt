/*
 * Bundles a group id, an optional LightAddress and a ZoneSelectionType into one data-class value.
 */
package zoneselection

import model.GroupId
import app.model3.LightAddress
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType

data class ZoneSelectionArgs(val groupId: Long, val lightAddress: LightAddress?, val zoneSelectionType: ZoneSelectionType)
