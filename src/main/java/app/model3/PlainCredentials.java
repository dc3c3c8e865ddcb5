/*
 * Holds a password, an access token and a refresh token, all required strings, and compares
 * credential sets by value.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class PlainCredentials {

    private final String accessToken;
    /**
     * This field has no getter and is read only by the value methods below.
     */
    private final String password;
    private final String refreshToken;

    /**
     * The argument order is password, access token, refresh token. Swapping the two tokens still
     * compiles, since all three are strings.
     */
    public PlainCredentials(String password, String accessToken, String refreshToken) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.password = password;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlainCredentials)) {
            return false;
        }
        PlainCredentials that = (PlainCredentials) other;
        if (!Intrinsics.areEqual(this.password, that.password)
                || !Intrinsics.areEqual(this.accessToken, that.accessToken)
                || !Intrinsics.areEqual(this.refreshToken, that.refreshToken)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // All three strings feed the hash, so two objects with equal tokens but different
        // passwords usually hash apart.
        return (((this.password.hashCode() * 31) + this.accessToken.hashCode()) * 31) + this.refreshToken.hashCode();
    }

    public String toString() {
        return "PlainCredentials(password=" + this.password + ", accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ')';
    }
}
