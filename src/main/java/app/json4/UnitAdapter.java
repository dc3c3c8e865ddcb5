/*
 * Maps Unit to and from JSON strings with Moshi. Reading accepts a short and a long spelling for
 * kelvin, minutes and seconds after toLowerRoot normalization, and treats every other value,
 * including JSON null, as PERCENTAGE.
 */
package app.json4;

import com.rensabex.talsania.sdk.features.schemes.serialization.Unit;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.extensions.JsonReaderExtensions;
import app.extensions.StringExtensions;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class UnitAdapter extends JsonAdapter<Unit> {
    @Override
    public Unit fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String raw = JsonReaderExtensions.readStringOrNull(reader);
        String value = raw == null ? null : StringExtensions.toLowerRoot(raw);
        if (value != null) {
            switch (value) {
                case "k":
                case "kelvin": {
                    return Unit.KELVIN;
                }
                case "min":
                case "minutes": {
                    return Unit.MINUTES;
                }
                case "sec":
                case "seconds": {
                    return Unit.SECONDS;
                }
            }
        }
        // PERCENTAGE has no string branch, so the "%" written by toJson reads back through this
        // default, as does an unlisted value such as "hours".
        return Unit.PERCENTAGE;
    }

    @Override
    public void toJson(JsonWriter writer, Unit unit) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null unit is written as JSON null, which reads back as PERCENTAGE rather than null.
        String name = null;
        if (unit != null) {
            switch (unit) {
                case MINUTES: {
                    name = "minutes";
                    break;
                }
                case SECONDS: {
                    name = "seconds";
                    break;
                }
                case PERCENTAGE: {
                    name = "%";
                    break;
                }
                case KELVIN: {
                    // fromJson only has lowercase "k" and "kelvin" cases, so reading "K" back
                    // depends on toLowerRoot mapping it to "k".
                    name = "K";
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        writer.value(name);
    }
}
