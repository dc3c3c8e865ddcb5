/*
 * Holds a single non-null email string and exposes it as a one-entry map under the key email.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;
import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class EmailInfo {
    private final String email;

    /**
     * email goes through Intrinsics before it is stored.
     */
    public EmailInfo(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    /**
     * Builds a new map on each call; the stored email is passed through unchanged.
     */
    public final Map toMap() {
        return MapsKt.mapOf(TuplesKt.to("email", this.email));
    }
}
