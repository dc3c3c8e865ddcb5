package adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Moshi adapter for dates qualified with @DateAsStringTimestamp (backup metadata): a date travels
 * as its epoch milliseconds in a string, the form every metadata value takes in the cloud. Null
 * stays null; a string that is not a number reads as null.
 */
public final class DateAdapter extends JsonAdapter<Date> {
    public static final DateAdapter INSTANCE = new DateAdapter();

    private DateAdapter() {
    }

    public Date parseDate(String text) {
        try {
            return new Date(Long.parseLong(text.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void writeDate(JsonWriter writer, Date date) throws IOException {
        writer.value(date == null ? null : String.valueOf(date.getTime()));
    }

    @Override
    public Date fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return parseDate(reader.nextString());
    }

    @Override
    public void toJson(JsonWriter writer, Date value) throws IOException {
        writeDate(writer, value);
    }
}
