/*
 * Lists the layout kinds, each holding a template prefix in which deeper kinds extend a shallower
 * one; for example, ZONE is GROUP's prefix plus /zone. getEntries exposes the constants as an
 * enum-entries list built once from values().
 */
package com.rensabex.talsania.network.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * 在线备份拓扑中的 `layoutPath` 字段，组织父子层级里的模板路径前缀。
 */
public enum OnlineBackupLayout {
    UNKNOWN(""),
    PROJECT("{root}"),
    GROUP("{root}/group"),
    ZONE("{root}/group/zone"),
    DAYLIGHT_AREA_IN_GROUP("{root}/group/d-area"),
    DAYLIGHT_AREA_IN_ZONE("{root}/group/zone/d-area");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String layout;

    OnlineBackupLayout(String layout) {
        this.layout = layout;
    }

    public final String getLayout() {
        return this.layout;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
