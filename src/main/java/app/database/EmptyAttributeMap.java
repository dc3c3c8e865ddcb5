/*
 * Always returns Kotlin's empty map from toMap and holds no state of its own.
 */
package app.database;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyAttributeMap {
    public final Map<String, Object> toMap() {
        return MapsKt.emptyMap();
    }
}
