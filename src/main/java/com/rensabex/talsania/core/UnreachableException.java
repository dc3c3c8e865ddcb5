/*
 * IOException subtype, created bare or around a cause.
 */
package com.rensabex.talsania.core;

import java.io.IOException;

public final class UnreachableException extends IOException {
    public UnreachableException() {
    }

    public UnreachableException(Throwable th) {
        super(th);
    }
}
