package com.rensabex.talsania.sdk.utils;

import com.rensabex.talsania.core.data.SolnoTix;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the SolnoTix together with the underlying cause, so a handler can still reach the
 * area.
 */
public final class SolnoTixCreationPartial extends IOException {
    private final SolnoTix solnoTix;

    public SolnoTixCreationPartial(SolnoTix solnoTix, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.solnoTix = solnoTix;
    }

    public final SolnoTix getSolnoTix() {
        return this.solnoTix;
    }
}
