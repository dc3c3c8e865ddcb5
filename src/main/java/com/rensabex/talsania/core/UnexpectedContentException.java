/*
 * IOException subtype, created bare or wrapping a cause.
 */
package com.rensabex.talsania.core;

import java.io.IOException;

public final class UnexpectedContentException extends IOException {
    public UnexpectedContentException() {
    }

    public UnexpectedContentException(Throwable th) {
        super(th);
    }
}
