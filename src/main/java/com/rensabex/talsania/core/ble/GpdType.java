/*
 * The kind of device commissionGpd and commissionGpdAsSwitch commission.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GpdType {
    SWITCH,
    OCCUPANCY_SENSOR,
    MULTI_SENSOR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
