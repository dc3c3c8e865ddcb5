/*
 * An I/O failure naming a corrupted Uuid in its message; because super must come first, the
 * message is built before the null check runs.
 */
package com.rensabex.talsania.core.data;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import app.model3.Uuid;

public final class CorruptUuidException extends IOException {
    public CorruptUuidException(Uuid corruptUuid) {
        super("UUID: " + corruptUuid + " is corrupted");
        Intrinsics.checkNotNullParameter(corruptUuid, "corruptUuid");
    }
}
