/*
 * Immutable value holding a refresh token and an account id, bound by Moshi to JSON keys of the
 * same names. Both values are checked for null on entry, so every instance holds two non-null
 * strings. hashCode and equals rely on that.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RefreshRequest {
    private final String accountId;
    private final String refreshToken;

    /**
     * Intrinsics throws a NullPointerException if either argument is null. The argument order is
     * token first, then account, which is the reverse of the field declarations.
     */
    public RefreshRequest(@Json(name = "refreshToken") String refreshToken, @Json(name = "accountId") String accountId) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.refreshToken = refreshToken;
        this.accountId = accountId;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    /**
     * Runs the same null checks as the constructor, so a copy can never hold a null either.
     */
    public final RefreshRequest copy(@Json(name = "refreshToken") String refreshToken, @Json(name = "accountId") String accountId) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return new RefreshRequest(refreshToken, accountId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshRequest)) {
            return false;
        }
        RefreshRequest refreshRequest = (RefreshRequest) obj;
        return Intrinsics.areEqual(this.refreshToken, refreshRequest.refreshToken) && Intrinsics.areEqual(this.accountId, refreshRequest.accountId);
    }

    public int hashCode() {
        // No null guard is needed because the constructor rejects nulls. The token hash is
        // multiplied by 31 before the account id hash is added, so swapping the two values usually
        // changes the result.
        return (this.refreshToken.hashCode() * 31) + this.accountId.hashCode();
    }

    public String toString() {
        return "RefreshRequest(refreshToken=" + this.refreshToken + ", accountId=" + this.accountId + ")";
    }
}
