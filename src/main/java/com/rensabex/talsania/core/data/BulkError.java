/*
 * A checked exception that carries only an integer code and no message.
 */
package com.rensabex.talsania.core.data;

public final class BulkError extends Exception {
    private final int code;

    public BulkError(int code) {
        this.code = code;
    }
}
