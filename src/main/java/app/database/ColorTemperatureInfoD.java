/*
 * Stores a color temperature level that may be null and turns it into a one-entry map keyed
 * color_temperature_level.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class ColorTemperatureInfoD {
    private final String colorTemperatureLevel;

    public ColorTemperatureInfoD(String colorTemperatureLevel) {
        this.colorTemperatureLevel = colorTemperatureLevel;
    }

    public final Map toMap() {
        String level = this.colorTemperatureLevel;
        // Substitutes the string "NULL" for a null level, so callers reading the map always find a
        // non-null value.
        if (level == null) {
            level = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("color_temperature_level", level));
    }
}
