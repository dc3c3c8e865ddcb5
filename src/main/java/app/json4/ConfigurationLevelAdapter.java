/*
 * Maps ConfigurationLevel to and from the JSON strings "device", "group" and "zone" with Moshi.
 * The JSON name "device" corresponds to the LIGHT constant in both directions, and reading matches
 * on the toLowerRoot form of the string.
 */
package app.json4;

import com.rensabex.talsania.core.configurations.ConfigurationLevel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.extensions.JsonReaderExtensions;
import app.extensions.StringExtensions;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationLevelAdapter extends JsonAdapter<ConfigurationLevel> {
    @Override
    public ConfigurationLevel fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String raw = JsonReaderExtensions.readStringOrNull(reader);
        String value = raw == null ? null : StringExtensions.toLowerRoot(raw);
        if(value!=null)
        switch(value) {
            case "device": {
                return ConfigurationLevel.LIGHT;
            }
            case "group": {
                return ConfigurationLevel.GROUP;
            }
            case "zone": {
                return ConfigurationLevel.ZONE;
            }
        }
        // Unrecognized or null input yields null rather than a fallback constant, so a missing or
        // unknown level reaches the model as null.
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, ConfigurationLevel level) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null level leaves name null, which value(String) emits as JSON null and fromJson reads
        // back as null, so null round-trips.
        String name = null;
        if (level != null) {
            switch(level) {
                case GROUP:
                    name = "group";
                    break;
                case LIGHT:
                    name = "device";
                    break;
                case ZONE:
                    name = "zone";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        writer.value(name);
    }
}
