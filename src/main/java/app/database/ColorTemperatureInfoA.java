/*
 * Wraps an optional color temperature level and exposes it as a one-entry map under
 * color_temperature_level.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class ColorTemperatureInfoA {
    private final String colorTemperatureLevel;

    public ColorTemperatureInfoA(String colorTemperatureLevel) {
        this.colorTemperatureLevel = colorTemperatureLevel;
    }

    public final Map toMap() {
        String level = this.colorTemperatureLevel;
        // A null level is replaced with the string "NULL", so new
        // ColorTemperatureInfoA(null).toMap() maps the key to "NULL".
        if (level == null) {
            level = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("color_temperature_level", level));
    }
}
