/*
 * Maps PropertiesType to and from JSON type names with Moshi: "boolean" is BOOL, "integer" is
 * INTEGER and "object" is ENUM, in both directions. Input is normalized with toLowerRoot before
 * matching, and unrecognized or null input reads as null.
 */
package app.json4;

import com.rensabex.talsania.sdk.features.schemes.serialization.PropertiesType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.extensions.JsonReaderExtensions;
import app.extensions.StringExtensions;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class PropertiesTypeAdapter extends JsonAdapter<PropertiesType> {
    @Override
    public PropertiesType fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String raw = JsonReaderExtensions.readStringOrNull(reader);
        String value = raw == null ? null : StringExtensions.toLowerRoot(raw);
        if (value != null) {
            // Case labels are the String.hashCode values of the tested literals. The equals check
            // confirms the match, and a hash hit with a different string breaks out to the null
            // return.
            switch (value.hashCode()) {
                case 64711720: {
                    if (value.equals("boolean")) {
                        return PropertiesType.BOOL;
                    }
                    break;
                }
                case 1958052158: {
                    if (value.equals("integer")) {
                        return PropertiesType.INTEGER;
                    }
                    break;
                }
                case -1023368385: {
                    if (value.equals("object")) {
                        // The JSON name "object" stands for the ENUM constant, and toJson writes
                        // "object" for ENUM, so the mapping stays symmetric.
                        return PropertiesType.ENUM;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, PropertiesType properties) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        String name = null;
        if (properties != null) {
            switch (properties) {
                case BOOL: {
                    name = "boolean";
                    break;
                }
                case INTEGER: {
                    name = "integer";
                    break;
                }
                case ENUM: {
                    name = "object";
                    break;
                }
                default:
                    // Any constant without a branch here throws instead of writing a name.
                    throw new NoWhenBranchMatchedException();
            }
        }
        writer.value(name);
    }
}
