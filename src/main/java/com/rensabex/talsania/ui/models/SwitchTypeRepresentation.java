/*
 * Switch layouts, mostly a product prefix paired with a two- or four-button variant, plus GENERIC,
 * which carries no button count.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwitchTypeRepresentation {
    FOH_2_BUTTONS,
    FOH_4_BUTTONS,
    ILLUMRA_2_BUTTONS,
    ILLUMRA_4_BUTTONS,
    LEGRAND_2_BUTTONS,
    LEGRAND_4_BUTTONS,
    PHILIPS_LEGACY_2_BUTTONS,
    PHILIPS_LEGACY_4_BUTTONS,
    SWS200_4_BUTTONS,
    UBISYS_2_BUTTONS,
    UBISYS_4_BUTTONS,
    GENERIC;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private SwitchTypeRepresentation() {
    }
}
