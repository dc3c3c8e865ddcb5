/*
 * Carries a recovery code and a new password as two required strings, read from and written to the
 * JSON keys "code" and "password" through ConfirmPasswordRecoveryRequestJsonAdapter. The
 * constructor and copy both reject null for either value. Every instance therefore holds two
 * non-null strings, and equals, hashCode and toString use them without null guards.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ConfirmPasswordRecoveryRequest {
    private final String code;
    private final String password;

    public ConfirmPasswordRecoveryRequest(@Json(name = "code") String code, @Json(name = "password") String password) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(password, "password");
        this.code = code;
        this.password = password;
    }

    public final ConfirmPasswordRecoveryRequest copy(@Json(name = "code") String code, @Json(name = "password") String password) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(password, "password");
        return new ConfirmPasswordRecoveryRequest(code, password);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmPasswordRecoveryRequest)) {
            return false;
        }
        ConfirmPasswordRecoveryRequest confirmPasswordRecoveryRequest = (ConfirmPasswordRecoveryRequest) obj;
        if (Intrinsics.areEqual(this.code, confirmPasswordRecoveryRequest.code) && Intrinsics.areEqual(this.password, confirmPasswordRecoveryRequest.password)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: code "a" (hash 97) and password "b" (hash 98) give 97 * 31 + 98 = 3105.
        return (this.code.hashCode() * 31) + this.password.hashCode();
    }

    @Override
    public String toString() {
        String code = this.code;
        String password = this.password;
        return "ConfirmPasswordRecoveryRequest(code=" + code + ", password=" + password + ")";
    }

    public final String getCode() {
        return this.code;
    }

    public final String getPassword() {
        return this.password;
    }
}
