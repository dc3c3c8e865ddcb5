/*
 * Categories of cloud sync state, each carrying a nullable string resource id and a nullable icon
 * resource id for display. UP_TO_DATE is the only entry with neither. Callers must therefore
 * handle null from both getters before using the values as resources.
 */
package com.rensabex.talsania.ui.models;

import app.resources.AppResourceIds;

import app.resources.DimenIds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloudSyncCategoryType {
    /**
     * Icons are shared across categories: upload entries use uploadIcon, download entries and
     * REMOVED use downloadIcon, and the two sync entries use syncIcon.
     */
    UPLOAD_FAILED(Integer.valueOf(AppResourceIds.uploadFailed), Integer.valueOf(DimenIds.uploadIcon)),
    UPLOAD_INCOMPLETE(Integer.valueOf(AppResourceIds.uploadIncomplete), Integer.valueOf(DimenIds.uploadIcon)),
    DOWNLOAD_FAILED(Integer.valueOf(AppResourceIds.downloadFailed), Integer.valueOf(DimenIds.downloadIcon)),
    DOWNLOAD_INCOMPLETE(Integer.valueOf(AppResourceIds.downloadIncomplete), Integer.valueOf(DimenIds.downloadIcon)),
    SYNC_FAILED(Integer.valueOf(AppResourceIds.syncFailed), Integer.valueOf(DimenIds.syncIcon)),
    NEW_DOWNLOAD_AVAILABLE(Integer.valueOf(AppResourceIds.newDownloadAvailable), Integer.valueOf(DimenIds.downloadIcon)),
    NEW_UPLOAD_AVAILABLE(Integer.valueOf(AppResourceIds.newUploadAvailable), Integer.valueOf(DimenIds.uploadIcon)),
    UPLOAD_AVAILABLE(Integer.valueOf(AppResourceIds.uploadAvailable), Integer.valueOf(DimenIds.uploadIcon)),
    DOWNLOAD_AVAILABLE(Integer.valueOf(AppResourceIds.downloadAvailable), Integer.valueOf(DimenIds.downloadIcon)),
    SYNC_AVAILABLE(Integer.valueOf(AppResourceIds.syncAvailable), Integer.valueOf(DimenIds.syncIcon)),
    REMOVED(Integer.valueOf(AppResourceIds.removed), Integer.valueOf(DimenIds.downloadIcon)),
    UP_TO_DATE(null, null);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final Integer iconRes;
    private final Integer stringRes;

    public final Integer getIconRes() {
        return this.iconRes;
    }

    public final Integer getStringRes() {
        return this.stringRes;
    }

    /**
     * The string id comes first and the icon id second, the reverse of the field declaration
     * order. Boxed Integer lets UP_TO_DATE pass null for both.
     */
    private CloudSyncCategoryType(Integer stringRes2, Integer iconRes2) {
        this.stringRes = stringRes2;
        this.iconRes = iconRes2;
    }
}
