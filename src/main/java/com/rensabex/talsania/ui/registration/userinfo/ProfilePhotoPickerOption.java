/*
 * Lists the two ways to pick a profile photo, each pairing a label resource id with an icon
 * resource id that the getters expose.
 */
package com.rensabex.talsania.ui.registration.userinfo;

import app.resources.AppResourceIds;
import app.resources.DimenIds;
import kotlin.enums.EnumEntries;

public enum ProfilePhotoPickerOption {
    CAMERA(AppResourceIds.cameraLabel, DimenIds.cameraIcon),
    GALLERY(AppResourceIds.galleryLabel, DimenIds.galleryIcon);

    private final int iconRes;
    private final int textRes;

    /**
     * The label id comes first and the icon id second, so each constant must list its label before
     * its icon.
     */
    ProfilePhotoPickerOption(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getTextRes() {
        return textRes;
    }

    /**
     * Returns the constants as a list built once from values().
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
