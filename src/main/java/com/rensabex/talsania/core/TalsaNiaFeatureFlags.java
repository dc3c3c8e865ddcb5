/*
 * Feature toggles that each start disabled. The enabled value is a mutable field on the enum
 * constant itself, so setEnabled changes it for every reader in the process.
 */
package com.rensabex.talsania.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TalsaNiaFeatureFlags {
    USE_NEW_APP_ID(false),
    HYBRID_COMMISSIONING(false),
    HYBRID_SECURITY_FOR_LE_LIGHTS(false),
    ZCL_CENTRAL_SCHEMA(false);

    private static final EnumEntries<TalsaNiaFeatureFlags> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private boolean enabled;

    TalsaNiaFeatureFlags(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
