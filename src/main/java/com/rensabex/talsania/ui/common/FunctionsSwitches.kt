/*
 * Maps a switch type to its UI item, picking a button layout from the switch's identification and
 * its scene count.
 */
@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The switch type mappers of FunctionsKt.kt that the switch screens use, moved here; both files
// make up the one FunctionsKt class.

import app.model2.SwitchType as SwitchTypeItem
import app.model3.SwitchType
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.ui.models.SwitchTypeRepresentation

/** [switchTypeToModel] in the extension form the switch selection calls. */
@JvmName("switchTypeToModelOf")
public fun SwitchType.switchTypeToModel(): SwitchTypeItem = switchTypeToModel(this)

/**
 * The representation is derived here by getSwitchTypeRepresentation rather than read from the
 * type.
 */
public fun switchTypeToModel(type: SwitchType): SwitchTypeItem =
    SwitchTypeItem(
        type.id,
        type.name,
        type.brand,
        type.model,
        getSwitchTypeRepresentation(type)
    )

/**
 * Each brand gets its 4-button layout when sceneCount is exactly 2 and its 2-button layout for any
 * other count, so a sceneCount of 0, 1 or 3 all give 2 buttons. SWS200 is always 4 buttons, and
 * UNKNOWN is GENERIC whatever the count.
 */
public fun getSwitchTypeRepresentation(type: SwitchType): SwitchTypeRepresentation {
    return when (type.identification) {
        SwitchIdentification.ILLUMRA -> {
            if (type.sceneCount == 2) SwitchTypeRepresentation.ILLUMRA_4_BUTTONS
            else SwitchTypeRepresentation.ILLUMRA_2_BUTTONS
        }
        SwitchIdentification.LEGRAND -> {
            if (type.sceneCount == 2) SwitchTypeRepresentation.LEGRAND_4_BUTTONS
            else SwitchTypeRepresentation.LEGRAND_2_BUTTONS
        }
        SwitchIdentification.UBISYS -> {
            if (type.sceneCount == 2) SwitchTypeRepresentation.UBISYS_4_BUTTONS
            else SwitchTypeRepresentation.UBISYS_2_BUTTONS
        }
        SwitchIdentification.PHILIPS_LEGACY -> {
            if (type.sceneCount == 2) SwitchTypeRepresentation.PHILIPS_LEGACY_4_BUTTONS
            else SwitchTypeRepresentation.PHILIPS_LEGACY_2_BUTTONS
        }
        SwitchIdentification.UNKNOWN -> SwitchTypeRepresentation.GENERIC
        SwitchIdentification.SWS200 -> {
            SwitchTypeRepresentation.SWS200_4_BUTTONS
        }
        SwitchIdentification.FOH -> {
            if (type.sceneCount == 2) SwitchTypeRepresentation.FOH_4_BUTTONS
            else SwitchTypeRepresentation.FOH_2_BUTTONS
        }
    }
}
