/*
 * Maps SensorTypeIdentification to and from the JSON strings "Multisensor" and "Occsensor" with
 * Moshi, with UNKNOWN covering everything else. Reading compares the toLowerRoot form of the input
 * against the toLowerRoot form of each name, so the same normalization applies on both sides.
 */
package app.json4;

import com.rensabex.talsania.sdk.features.schemes.serialization.SensorTypeIdentification;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.extensions.JsonReaderExtensions;
import app.extensions.StringExtensions;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class SensorTypeIdentificationAdapter extends JsonAdapter<SensorTypeIdentification> {
    @Override
    public SensorTypeIdentification fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String raw = JsonReaderExtensions.readStringOrNull(reader);
        String value = raw == null ? null : StringExtensions.toLowerRoot(raw);
        // Null or unmatched input yields UNKNOWN. areEqual accepts a null value, so no separate
        // null check is needed.
        return Intrinsics.areEqual(value, StringExtensions.toLowerRoot("Multisensor")) ? SensorTypeIdentification.MULTI : (Intrinsics.areEqual(value, StringExtensions.toLowerRoot("Occsensor")) ? SensorTypeIdentification.OCCUPANCY : SensorTypeIdentification.UNKNOWN);
    }

    @Override
    public void toJson(JsonWriter writer, SensorTypeIdentification sensorType) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        String name = null;
        if (sensorType != null) {
            switch (sensorType) {
                case MULTI: {
                    name = "Multisensor";
                    break;
                }
                case OCCUPANCY: {
                    name = "Occsensor";
                    break;
                }
                case UNKNOWN: {
                    // UNKNOWN is written as JSON null, which fromJson reads back as UNKNOWN, so
                    // the constant round-trips.
                    name = null;
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        writer.value(name);
    }
}
