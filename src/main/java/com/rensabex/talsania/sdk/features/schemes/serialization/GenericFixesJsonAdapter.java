/*
 * Converts GenericFixes to and from a JSON object with keys DimmableLight, Emergency and Sensor,
 * accepted in any order with unknown keys skipped. All three keys are required. A JSON null for
 * any of them fails as soon as it is read, and a key that never appears fails after the closing
 * brace. Emergency and Sensor are read and written through one shared DeviceGenericFixes adapter,
 * while DimmableLight has its own.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class GenericFixesJsonAdapter extends JsonAdapter<GenericFixes> {

    private final JsonAdapter dimmableGenericFixesAdapter;

    /**
     * Shared by Emergency and Sensor because both fields have the same type; the
     * emergencyGenericFixes name given at creation does not tie it to that one field.
     */
    private final JsonAdapter deviceGenericFixesAdapter;

    /**
     * The index order 0 DimmableLight, 1 Emergency, 2 Sensor must match the branches in fromJson.
     */
    private final JsonReader.Options options;

    public GenericFixesJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("DimmableLight", "Emergency", "Sensor");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter dimmableAdapter = moshi.adapter(DimmableGenericFixes.class, SetsKt.emptySet(), "dimmableGenericFixes");
        Intrinsics.checkNotNullExpressionValue(dimmableAdapter, "adapter(...)");
        this.dimmableGenericFixesAdapter = dimmableAdapter;
        JsonAdapter deviceAdapter = moshi.adapter(DeviceGenericFixes.class, SetsKt.emptySet(), "emergencyGenericFixes");
        Intrinsics.checkNotNullExpressionValue(deviceAdapter, "adapter(...)");
        this.deviceGenericFixesAdapter = deviceAdapter;
    }

    @Override
    public GenericFixes fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        DimmableGenericFixes dimmableGenericFixes = null;
        DeviceGenericFixes emergencyGenericFixes = null;
        DeviceGenericFixes sensorGenericFixes = null;
        // Each nested adapter consumes the whole value of its key, so after a branch the reader
        // sits at the next name or at the closing brace.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    dimmableGenericFixes = (DimmableGenericFixes) this.dimmableGenericFixesAdapter.fromJson(reader);
                    // Util.unexpectedNull names both the field and the JSON key, so the message
                    // points at DimmableLight and not just the Java name.
                    if (dimmableGenericFixes == null) {
                        JsonDataException exception = Util.unexpectedNull("dimmableGenericFixes", "DimmableLight", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 1) {
                    emergencyGenericFixes = (DeviceGenericFixes) this.deviceGenericFixesAdapter.fromJson(reader);
                    if (emergencyGenericFixes == null) {
                        JsonDataException exception = Util.unexpectedNull("emergencyGenericFixes", "Emergency", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 2) {
                    sensorGenericFixes = (DeviceGenericFixes) this.deviceGenericFixesAdapter.fromJson(reader);
                    if (sensorGenericFixes == null) {
                        JsonDataException exception = Util.unexpectedNull("sensorGenericFixes", "Sensor", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                }
            } else {
                reader.skipName();
                // Skips the value of an unrecognised key, whatever its shape, so extra keys in the
                // input are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in a fixed order, so when several keys are missing only the first is
        // reported; input with none of the three keys fails on DimmableLight.
        if (dimmableGenericFixes == null) {
            JsonDataException exception = Util.missingProperty("dimmableGenericFixes", "DimmableLight", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (emergencyGenericFixes == null) {
            JsonDataException exception = Util.missingProperty("emergencyGenericFixes", "Emergency", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // Reaching here means the first two fields are set, so only Sensor remains to check before
        // building the object.
        if (sensorGenericFixes != null) {
            return new GenericFixes(dimmableGenericFixes, emergencyGenericFixes, sensorGenericFixes);
        }
        JsonDataException exception = Util.missingProperty("sensorGenericFixes", "Sensor", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, GenericFixes value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null objects are refused; use nullSafe() for nullable values.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("DimmableLight");
        // The getters return non-null values because the constructor rejected nulls, so each of
        // the three keys is always followed by an object value.
        this.dimmableGenericFixesAdapter.toJson(writer, value_.getDimmableGenericFixes());
        writer.name("Emergency");
        this.deviceGenericFixesAdapter.toJson(writer, value_.getEmergencyGenericFixes());
        writer.name("Sensor");
        this.deviceGenericFixesAdapter.toJson(writer, value_.getSensorGenericFixes());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for "GenericFixes"
        // and 1 for ")".
        String string = new StringBuilder(34).append("GeneratedJsonAdapter(").append("GenericFixes").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
