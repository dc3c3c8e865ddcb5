/*
 * Turns a JSON string holding a command into a Numeric by parsing it with CommandBuilder and
 * inspecting only the first argument. That argument's key, normalized with toLowerRoot, selects
 * the Numeric subtype, and its parameter id supplies the number, with a null id becoming 0.
 */
package app.json4;

import com.rensabex.talsania.sdk.features.configuration.CommandBuilder;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.config.model.Numeric;
import app.configuration2.CommandParameter;
import app.extensions.StringExtensions;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/** Reads a command string and maps its first parameter to a property value. */
public final class PropertyValueAdapter extends JsonAdapter<Numeric> {
    public PropertyValueAdapter() {
        super();
    }

    @Override
    public Numeric fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Only a STRING token is parsed. Any other token, including JSON null, goes straight to
        // the exception without the value being consumed.
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.STRING) {
            String string = reader.nextString();
            Object companion = CommandBuilder.Companion;
            Intrinsics.checkNotNull(string);

            // Only the first argument counts; a command with no arguments gives null here and ends
            // in the exception.
            CommandParameter parameter = (CommandParameter)CollectionsKt
                .firstOrNull(new CommandBuilder(string).getArgs());

            String modelName = null;
            if(parameter != null) {
                String key = parameter.getKey();
                if(key != null)
                    modelName = StringExtensions.toLowerRoot(key);
            }
            // Both sides pass through toLowerRoot, so any key spelling that normalizes to the same
            // form matches. For example, key "ColorTempPhysicalMax" with id 5 yields
            // SmallValue(5), and with a null id it yields SmallValue(0).
            if (Intrinsics.areEqual(modelName, StringExtensions.toLowerRoot("ColorTempPhysicalMax"))) {
                Integer parameterId = parameter.getParameterId();
                return new Numeric.SmallValue((parameterId == null ? 0 : ((int)parameterId)));
            }

            if (Intrinsics.areEqual(modelName, StringExtensions.toLowerRoot("ColorTempPhysicalMin"))) {
                Integer parameterId = parameter.getParameterId();
                return new Numeric.LargeValue((parameterId == null ? 0 : ((int)parameterId)));
            }

            // A non-null modelName means parameter and its key are both non-null. NamedValue keeps
            // the original key, not the normalized one.
            if (modelName != null) {
                String paramName = parameter.getKey();
                Integer parameterId = parameter.getParameterId();
                return new Numeric.NamedValue(paramName, (parameterId == null ? 0 : ((int)parameterId)));
            }
        }

        throw new IllegalArgumentException("Unrecognized property type " + token + ".");
    }

    @Override
    public void toJson(JsonWriter writer, Numeric value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Any value other than LargeValue or SmallValue, including NamedValue and null, reaches
        // the exception.
        if(value instanceof Numeric.LargeValue) {
            ((Numeric.LargeValue)value).getValue();
        } else if(value instanceof Numeric.SmallValue) {
            ((Numeric.SmallValue)value).getValue();
        } else
            throw new IllegalArgumentException("Unrecognized property type " + value + ".");

    }
}
