/*
 * IOException for an incompatible IaReady version, created either with no message or with a
 * message that must be non-null.
 */
package com.rensabex.talsania.sdk.utils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleIaReadyVersionException extends IOException {
    public IncompatibleIaReadyVersionException() {
    }

    public IncompatibleIaReadyVersionException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
