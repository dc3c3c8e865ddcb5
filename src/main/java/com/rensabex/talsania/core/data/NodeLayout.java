/*
 * Layouts a node can have: project, group, zone, or a daylight area nested either in a group or in
 * a zone.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NodeLayout {
    PROJECT,
    GROUP,
    ZONE,
    DAYLIGHT_AREA_IN_GROUP,
    DAYLIGHT_AREA_IN_ZONE;

    private static final EnumEntries<NodeLayout> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
