/*
 * Two banner looks, each pairing a background resource id with an icon resource id taken from
 * DimenIds.
 */
package com.rensabex.talsania.ui.models;

import app.resources.DimenIds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerStyle {
    WARNING(DimenIds.warningBackground, DimenIds.warningIcon),
    ERROR(DimenIds.errorBackground, DimenIds.errorIcon);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int backgroundRes;
    private final int iconRes;

    public final int getBackgroundRes() {
        return backgroundRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    /**
     * Both ids are plain ints fixed when the constants are created, so a constant's resources
     * cannot change at runtime.
     */
    private BannerStyle(int backgroundRes2, int iconRes2) {
        this.backgroundRes = backgroundRes2;
        this.iconRes = iconRes2;
    }
}
