/*
 * Holds a light capabilities string and two schedule status strings, and turns them into a
 * three-entry map keyed by column-style names. Missing capabilities become the text "NULL" so
 * every key is present.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LightStatusInfo {
    private final String lightCapabilities;
    private final String functionTestScheduleConfigured;
    private final String durationTestScheduleConfigured;

    /**
     * Only the two schedule values go through Intrinsics.checkNotNullParameter; lightCapabilities may be null.
     */
    public LightStatusInfo(String lightCapabilities, String commissioning_status_function_test_schedule_configured, String commissioning_status_duration_test_schedule_configured) {
        Intrinsics.checkNotNullParameter(commissioning_status_function_test_schedule_configured, "commissioning_status_function_test_schedule_configured");
        Intrinsics.checkNotNullParameter(commissioning_status_duration_test_schedule_configured, "commissioning_status_duration_test_schedule_configured");
        this.lightCapabilities = lightCapabilities;
        this.functionTestScheduleConfigured = commissioning_status_function_test_schedule_configured;
        this.durationTestScheduleConfigured = commissioning_status_duration_test_schedule_configured;
    }

    public final Map<String, Object> toMap() {
        // A three-slot array feeds the vararg mapOf, and the slot order sets the iteration order
        // of the resulting map.
        Pair[] pairs = new Pair[3];
        String lightCapabilities = this.lightCapabilities;
        // Only capabilities can be null at this point. For example, new LightStatusInfo(null, "a",
        // "b").toMap() gives light_capabilities = "NULL" plus the two schedule values unchanged.
        if (lightCapabilities == null) {
            lightCapabilities = "NULL";
        }
        pairs[0] = TuplesKt.to("light_capabilities", lightCapabilities);
        // The schedule values need no fallback because the constructor already rejected null for
        // both.
        pairs[1] = TuplesKt.to("commissioning_status_function_test_schedule_configured", this.functionTestScheduleConfigured);
        pairs[2] = TuplesKt.to("commissioning_status_duration_test_schedule_configured", this.durationTestScheduleConfigured);
        return MapsKt.mapOf(pairs);
    }
}
