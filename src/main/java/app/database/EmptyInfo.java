/*
 * Holds no state; toMap returns Kotlin's empty map on every call.
 */
package app.database;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyInfo {
    public final Map toMap() {
        return MapsKt.emptyMap();
    }
}
