/*
 * Reads and writes MetadataJson as an object with one required key, metadata. Its value passes
 * through a String adapter that Moshi looks up with the Raw qualifier instead of the plain String
 * adapter. fromJson skips every other key, fails on a null or absent metadata, and builds the
 * instance only after the object is closed. toJson writes the single key back through the same
 * qualified adapter.
 */
package com.rensabex.talsania.network.models;

import com.rensabex.talsania.network.parsers.Raw;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

/**
 * [MetadataJson] 单字段 `metadata` 适配器。
 */
public final class MetadataJsonJsonAdapter extends JsonAdapter<MetadataJson> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public MetadataJsonJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of("metadata");
        this.options = of;
        // Moshi matches adapters by type plus qualifier set, so this hand-built Raw instance has
        // to equal a real @Raw annotation; the overrides below give it that behaviour.
        final JsonAdapter<String> adapter = moshi.adapter(
                String.class,
                SetsKt.setOf(new Raw() {
                    @Override
                    public Class<? extends Annotation> annotationType() {
                        // Reporting Raw.class lets Moshi treat this object as the Raw qualifier
                        // type.
                        return Raw.class;
                    }

                    // Annotation contract: equal to any Raw, hash code 0 (no members)
                    @Override
                    public boolean equals(Object other) {
                        return other instanceof Raw;
                    }

                    @Override
                    public int hashCode() {
                        return 0;
                    }
                }),
                "metadata"
        );
        this.stringAdapter = adapter;
    }

    @Override
    public MetadataJson fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String metadata = null;
        while (reader.hasNext()) {
            final int index = reader.selectName(this.options);
            switch (index) {
                // selectName leaves an unknown key unconsumed and returns -1, so both its name and
                // its whole value are skipped here.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    metadata = this.stringAdapter.fromJson(reader);
                    // A JSON null, as in {"metadata":null}, throws immediately instead of being
                    // treated like a missing key.
                    if (metadata == null) {
                        final JsonDataException exception = Util.unexpectedNull("metadata", "metadata", reader);
                        throw exception;
                    }
                    continue;
                default:
                    break;
            }
        }
        reader.endObject();
        // Runs after endObject, so the whole object has been consumed; {} ends here with a
        // missing-property error.
        if (metadata == null) {
            final JsonDataException exception = Util.missingProperty("metadata", "metadata", reader);
            throw exception;
        }
        return new MetadataJson(metadata);
    }

    @Override
    public void toJson(JsonWriter writer, MetadataJson value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("metadata");
        this.stringAdapter.toJson(writer, value_.getMetadata());
        writer.endObject();
    }

    @Override
    public String toString() {
        final StringBuilder toString = new StringBuilder(34);
        toString.append("GeneratedJsonAdapter(");
        toString.append("MetadataJson");
        toString.append(')');
        final String value = toString.toString();
        return value;
    }
}
