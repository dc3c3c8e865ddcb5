/*
 * Reads and writes the "updated-by" and "updated-at" change fields of a JSON object, with
 * DateAdapter handling the date text; the readChangeInfo and writeChangeInfo entry points only
 * delegate.
 */
package com.rensabex.talsania.backup.mapping;

import java.util.Map;

import kotlin.Pair;

import adapters.DateAdapter;
import app.util3.TuplesKt;
import com.squareup.moshi.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public abstract class MetadataKt {
    public static final Pair extractMetadata(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // Both keys are removed from the map, so the caller is left with only the remaining
        // fields; a missing updated-at gives a null date rather than an error.
        Object updatedBy = map.remove("updated-by");
        String str = (String) map.remove("updated-at");
        return TuplesKt.toPair(updatedBy, str != null ? DateAdapter.INSTANCE.parseDate(str) : null);
    }

    /**
     * The zone adapter's names for extractMetadata and writeMetadata.
     */
    public static final Pair readChangeInfo(Map map) {
        return extractMetadata(map);
    }

    public static final void writeChangeInfo(JsonWriter writer, ChangeMetadata changeMetadata) throws java.io.IOException {
        writeMetadata(writer, changeMetadata);
    }

    public static final void writeMetadata(JsonWriter writer, ChangeMetadata changeMetadata) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "<this>");
        Intrinsics.checkNotNullParameter(changeMetadata, "metadata");
        writer.name("updated-by").value(changeMetadata.getUpdatedBy());
        // The name is written here and DateAdapter supplies the value.
        writer.name("updated-at");
        DateAdapter.INSTANCE.writeDate(writer, changeMetadata.getUpdatedAt());
    }
}
