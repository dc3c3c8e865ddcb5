/*
 * Three sensitivity settings for flashlight detection, declared in order from HIGH to LOW.
 */
package com.rensabex.talsania.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlashlightSensitivity {
    HIGH,
    MEDIUM,
    LOW;

    private static final EnumEntries<FlashlightSensitivity> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
