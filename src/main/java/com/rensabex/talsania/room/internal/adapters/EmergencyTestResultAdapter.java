/*
 * Converts LightEmergencyTestResult to and from its integer code, with UNKNOWN standing in for
 * codes no constant uses.
 */
package com.rensabex.talsania.room.internal.adapters;

import com.rensabex.talsania.room.internal.scheme.LightEmergencyTestResult;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class EmergencyTestResultAdapter {
    /**
     * Linear scan of the entries in declaration order; the first constant with an equal code wins,
     * and if none matches, next ends as null and UNKNOWN is returned, so the result is never null.
     */
    public final LightEmergencyTestResult fromCode(int code) {
        Object next;
        Iterator it = LightEmergencyTestResult.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((LightEmergencyTestResult) next).getCode() == code) {
                break;
            }
        }
        LightEmergencyTestResult lightEmergencyTestResult = (LightEmergencyTestResult) next;
        return lightEmergencyTestResult == null ? LightEmergencyTestResult.UNKNOWN : lightEmergencyTestResult;
    }

    public final int toCode(LightEmergencyTestResult lightEmergencyTestResult) {
        Intrinsics.checkNotNullParameter(lightEmergencyTestResult, "result");
        return lightEmergencyTestResult.getCode();
    }
}
