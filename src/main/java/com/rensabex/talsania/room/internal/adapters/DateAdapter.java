/*
 * Converts between java.util.Date and its epoch-millisecond Long form, mapping null to null both
 * ways.
 */
package com.rensabex.talsania.room.internal.adapters;

import java.util.Date;

public final class DateAdapter {
    public final Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp.longValue());
    }

    public final Long toTimestamp(Date date) {
        return date == null ? null : Long.valueOf(date.getTime());
    }
}
