/*
 * Converts AttributeScaleType values to and from JSON strings with Moshi. fromJson normalizes the
 * string with toLowerRoot, accepts two spellings each for the kelvin and logarithmic scales, and
 * treats everything else, including JSON null, as the linear scale. toJson writes one canonical
 * name per constant. Because "linear" has no branch of its own, it round-trips through the
 * default.
 */
package app.json4;

import com.rensabex.talsania.sdk.features.schemes.serialization.AttributeScaleType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.extensions.JsonReaderExtensions;
import app.extensions.StringExtensions;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AttributeScaleTypeAdapter extends JsonAdapter<AttributeScaleType> {
    @Override
    public AttributeScaleType fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String raw = JsonReaderExtensions.readStringOrNull(reader);
        String value = raw == null ? null : StringExtensions.toLowerRoot(raw);
        if (value != null) {
            // Each case label is the String.hashCode of the literal its branch tests. The equals
            // check inside guards against other strings that share that hash, and a mismatch
            // breaks out to the default below.
            switch (value.hashCode()) {
                case 107: {
                    if (value.equals("k")) {
                        return AttributeScaleType.KELVIN_SCALE_LINEAR_INTERPOLATION;
                    }
                    break;
                }
                case 107332: {
                    if (value.equals("log")) {
                        return AttributeScaleType.LINEAR_SCALE_LOGARITHMIC_INTERPOLATION;
                    }
                    break;
                }
                case 141881151: {
                    if (value.equals("logarithmic")) {
                        return AttributeScaleType.LINEAR_SCALE_LOGARITHMIC_INTERPOLATION;
                    }
                    break;
                }
                case -1135038327: {
                    if (value.equals("kelvin")) {
                        return AttributeScaleType.KELVIN_SCALE_LINEAR_INTERPOLATION;
                    }
                }
            }
        }
        // This default covers null, unrecognized and "linear" input, so reading never fails on an
        // unexpected value; for example "cubic" yields linear interpolation.
        return AttributeScaleType.LINEAR_SCALE_LINEAR_INTERPOLATION;
    }

    @Override
    public void toJson(JsonWriter writer, AttributeScaleType scaleType) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Stays null for a null argument, which Moshi's value(String) writes as JSON null; reading
        // that back gives the linear default rather than null.
        String name = null;
        if (scaleType != null) {
            switch (scaleType) {
                case KELVIN_SCALE_LINEAR_INTERPOLATION: {
                    name = "kelvin";
                    break;
                }
                case LINEAR_SCALE_LINEAR_INTERPOLATION: {
                    name = "linear";
                    break;
                }
                case LINEAR_SCALE_LOGARITHMIC_INTERPOLATION: {
                    name = "logarithmic";
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        writer.value(name);
    }
}
