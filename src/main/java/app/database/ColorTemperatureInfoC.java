/*
 * Carries an optional color temperature level and renders it as a map with the single key
 * color_temperature_level.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class ColorTemperatureInfoC {
    private final String colorTemperatureLevel;

    public ColorTemperatureInfoC(String colorTemperatureLevel) {
        this.colorTemperatureLevel = colorTemperatureLevel;
    }

    public final Map toMap() {
        String level = this.colorTemperatureLevel;
        // When the level is null, the map gets the string "NULL" instead; any other value is kept
        // as given.
        if (level == null) {
            level = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("color_temperature_level", level));
    }
}
