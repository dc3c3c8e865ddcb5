package app.json2;

import app.payload.CountOrError;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.k_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.f_2;

public final class CountOrErrorJsonAdapter extends JsonAdapter {
    @Override
    public void i(k_2 writer, Object value) {
        writeValue(writer, (CountOrError) value);
    }

    @Override
    public CountOrError a(JsonReader reader) {
        yi.k_2.g(reader, "reader");
        // A JSON null is consumed and read as Pending, so the reader still moves past the value.
        if (reader.b0() == JsonReader.Token.NULL) {
            reader.O();
            return CountOrError.Pending.INSTANCE;
        }
        String value;
        // Any failure while reading the string also yields Pending instead of throwing.
        try {
            value = reader.S();
        } catch (Throwable ignored) {
            return CountOrError.Pending.INSTANCE;
        }
        yi.k_2.d(value);
        Integer count = f_2.j(value);
        // Only a positive count becomes Count; a zero, negative or missing count ends up as Error
        // or Pending instead.
        return (count == null || count.intValue() <= 0) ? f_2.C(value, "Error", true) ? CountOrError.Error.INSTANCE : CountOrError.Pending.INSTANCE : new CountOrError.Count(count.intValue());
    }

    public void writeValue(k_2 writer, CountOrError countOrError) {
        yi.k_2.g(writer, "writer");
        String value;
        // Error and Pending write fixed strings, Count writes its number, and a null value writes
        // null.
        if (yi.k_2.b(countOrError, CountOrError.Error.INSTANCE)) {
            value = "Error";
        } else if (yi.k_2.b(countOrError, CountOrError.Pending.INSTANCE)) {
            value = "Pending";
        } else if (countOrError instanceof CountOrError.Count) {
            value = String.valueOf(((CountOrError.Count) countOrError).getCount());
        } else {
            if (countOrError != null) {
                throw new NoWhenBranchMatchedException();
            }
            value = null;
        }
        writer.l0(value);
    }
}
