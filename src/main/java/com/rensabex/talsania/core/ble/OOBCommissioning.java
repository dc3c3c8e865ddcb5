/*
 * Two commissioning modes, each fixing whether a short address is generated:
 * getShouldGenerateShortAddress() is true only for GENERATE_AND_SET and false for
 * AWAIT_AND_READOUT.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OOBCommissioning {
    AWAIT_AND_READOUT(false),
    GENERATE_AND_SET(true);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final boolean shouldGenerateShortAddress;

    private OOBCommissioning(boolean shouldGenerateShortAddress) {
        this.shouldGenerateShortAddress = shouldGenerateShortAddress;
    }

    public final boolean getShouldGenerateShortAddress() {
        return this.shouldGenerateShortAddress;
    }
}
