/*
 * Holds one optional color temperature level, which toMap returns as a single-entry map keyed
 * color_temperature_level.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class ColorTemperatureInfoB {
    private final String colorTemperatureLevel;

    public ColorTemperatureInfoB(String colorTemperatureLevel) {
        this.colorTemperatureLevel = colorTemperatureLevel;
    }

    public final Map toMap() {
        String level = this.colorTemperatureLevel;
        // Null becomes the string "NULL", so the map never carries a null value; a non-null level
        // passes through unchanged.
        if (level == null) {
            level = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("color_temperature_level", level));
    }
}
