/*
 * Chooses whether deleting an account clears local data only, or the remote copy as well.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountDeletionMode {
    LOCAL,
    REMOTE_AND_LOCAL;

    private static final EnumEntries<AccountDeletionMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
