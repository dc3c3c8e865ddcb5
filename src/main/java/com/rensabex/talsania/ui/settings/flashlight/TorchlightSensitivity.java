/*
 * Three flashlight sensitivity levels, declared from HIGH down to LOW.
 */
package com.rensabex.talsania.ui.settings.flashlight;

import kotlin.enums.EnumEntries;

public enum TorchlightSensitivity {
    HIGH,
    MEDIUM,
    LOW;

    private static final /* synthetic */ EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
