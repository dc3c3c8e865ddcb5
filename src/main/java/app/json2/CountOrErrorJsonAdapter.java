/*
 * Converts a BatchItemStatus to and from a single JSON scalar. On reading, positive integers
 * become Count, text starting with "Error" in any case becomes Error, and anything else, including
 * null, becomes Pending. On writing, each status becomes "Error", "Pending" or the count as a
 * string, and null becomes a JSON null.
 */
package app.json2;

import app.payload.BatchItemStatus;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CountOrErrorJsonAdapter extends JsonAdapter<BatchItemStatus> {
    @Override
    public void toJson(JsonWriter writer, BatchItemStatus value) throws java.io.IOException {
        writeValue(writer, value);
    }

    @Override
    public BatchItemStatus fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON null is consumed so the reader advances, and is read as Pending.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return BatchItemStatus.Pending.INSTANCE;
        }
        String value;
        // A value that is not a string or number is skipped and read as Pending.
        try {
            value = reader.nextString();
        } catch (JsonDataException ignored) {
            reader.skipValue();
            return BatchItemStatus.Pending.INSTANCE;
        }
        Intrinsics.checkNotNull(value);
        // Numbers arrive as text too, because nextString accepts numeric tokens; for example, 5
        // and "5" both give Count(5).
        Integer count = StringsKt.toIntOrNull(value);
        // Zero and negative values fall through to the text check: "0" and "-3" give Pending,
        // while "error: timeout" gives Error.
        return (count == null || count.intValue() <= 0) ? StringsKt.startsWith(value, "Error", true) ? BatchItemStatus.Error.INSTANCE : BatchItemStatus.Pending.INSTANCE : new BatchItemStatus.Count(count.intValue());
    }

    public void writeValue(JsonWriter writer, BatchItemStatus countOrError) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        String value;
        if (Intrinsics.areEqual(countOrError, BatchItemStatus.Error.INSTANCE)) {
            value = "Error";
        } else if (Intrinsics.areEqual(countOrError, BatchItemStatus.Pending.INSTANCE)) {
            value = "Pending";
        } else if (countOrError instanceof BatchItemStatus.Count) {
            // Counts are written as strings, so Count(7) becomes "7", which fromJson reads back as
            // Count(7); "Pending" also reads back as Pending.
            value = String.valueOf(((BatchItemStatus.Count) countOrError).getCount());
        } else {
            if (countOrError != null) {
                throw new NoWhenBranchMatchedException();
            }
            value = null;
        }
        writer.value(value);
    }
}
