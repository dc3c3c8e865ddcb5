/*
 * An I/O failure raised for an account that cannot be found; it keeps the username for the caller
 * but sets no message.
 */
package com.rensabex.talsania.core.data;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class AccountNotFoundException extends IOException {
    private final String username;

    public AccountNotFoundException(String username) {
        super();
        Intrinsics.checkNotNullParameter(username, "username");
        this.username = username;
    }

    public final String getUsername() {
        return this.username;
    }
}
