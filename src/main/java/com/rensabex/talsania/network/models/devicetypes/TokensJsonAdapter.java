/*
 * Reads and writes Tokens as a JSON object with expiryTime and accessToken, both strings handled
 * by one shared String adapter. fromJson tracks the keys it has seen in a bit mask. With both
 * present it uses the two-argument constructor. Otherwise it uses a reflectively found constructor
 * that takes the mask, cached in a volatile field after the first lookup. Errors from reading or
 * reflection pass through rethrow untouched.
 */
package com.rensabex.talsania.network.models.devicetypes;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TokensJsonAdapter extends JsonAdapter<Tokens> {
    /**
     * Stays null until a read first misses a property. The volatile field lets the stored lookup
     * be seen by other threads.
     */
    private volatile Constructor constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public TokensJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is expiryTime and index 1 is accessToken. The mask bits below follow this order.
        JsonReader.Options readerOptions = JsonReader.Options.of("expiryTime", "accessToken");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "expiryTime");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public Tokens fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String expiryTime = null;
            // -1 has every bit set. Bit 0 is cleared when expiryTime is read, and bit 1 when
            // accessToken is read, even if the value is JSON null.
            int mask = -1;
            reader.beginObject();
            String accessToken = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    expiryTime = (String) this.stringAdapter.fromJson(reader);
                    mask &= -2;
                } else if (index == 1) {
                    accessToken = (String) this.stringAdapter.fromJson(reader);
                    mask &= -3;
                }
            }
            reader.endObject();
            // Example: {"accessToken":"x"} gives -1 & -3 = -3 with bit 0 still set, so expiryTime
            // is left to the constructor below.
            if (mask == -4) {
                return new Tokens(expiryTime, accessToken);
            }
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Lookup by exact parameter types: two Strings, an int and the marker class.
                constructor = Tokens.class.getDeclaredConstructor(String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The mask is passed as a boxed Integer to match the int parameter, and the last
            // argument fills the marker slot.
            Object instance = constructor.newInstance(expiryTime, accessToken, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (Tokens) instance;
        } catch (Throwable thrown) {
            // Rethrows unchanged, so a caller sees the original IOException or reflection
            // exception rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Tokens value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Output order is fixed as expiryTime then accessToken, matching the name table.
        writer.name("expiryTime");
        this.stringAdapter.toJson(writer, value_.getExpiryTime());
        writer.name("accessToken");
        this.stringAdapter.toJson(writer, value_.getAccessToken());
        writer.endObject();
    }

    public String toString() {
        // 28 = 21 + 6 + 1 characters, the exact length of the result.
        StringBuilder sb = new StringBuilder(28);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Tokens");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original object. The declared return type exists only so that
        // callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
