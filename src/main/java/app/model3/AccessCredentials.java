/*
 * An immutable value holding a username and password, plus an access token and a refresh token
 * that may each be null. Two instances are equal, and hash alike, only when all four fields match,
 * and a null token matches only another null token.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class AccessCredentials {
    private final String username;
    private final String password;
    private final String accessToken;
    private final String refreshToken;

    /**
     * Username and password must be non-null, and the Intrinsics checks throw before any field is
     * assigned. Either token may be null.
     */
    public AccessCredentials(String username, String password, String accessToken, String refreshToken) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.username = username;
        this.password = password;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getUsername() {
        return this.username;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessCredentials)) {
            return false;
        }
        AccessCredentials accessCredentials = (AccessCredentials) obj;
        if (!Intrinsics.areEqual(this.username, accessCredentials.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, accessCredentials.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, accessCredentials.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, accessCredentials.refreshToken)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null token counts as 0.
        // For example, username "a" (97), password "b" (98) and two null tokens give 97*31+98 =
        // 3105, then 3105*31 = 96255, then 96255*31 = 2983905, and adding 0 leaves 2983905.
        int result = ((this.username.hashCode() * 31) + this.password.hashCode()) * 31;
        String accessToken = this.accessToken;
        int result2 = (result + (accessToken == null ? 0 : accessToken.hashCode())) * 31;
        String refreshToken = this.refreshToken;
        return result2 + (refreshToken != null ? refreshToken.hashCode() : 0);
    }

    public String toString() {
        String username = this.username;
        String password = this.password;
        String accessToken = this.accessToken;
        String refreshToken = this.refreshToken;
        // Every field, the password and both tokens included, appears in the text as it is stored.
        return "AccessCredentials(username=" + username + ", password=" + password + ", accessToken=" + accessToken + ", refreshToken=" + refreshToken + ")";
    }
}
