/*
 * Reads and writes AuthenticateResponse as a JSON object with authStatus and tokens. The nested
 * tokens object is delegated to a Tokens adapter obtained from the same Moshi instance. fromJson
 * records which keys appeared in a bit mask. When both appeared, it calls the two-argument
 * constructor directly. Otherwise it calls a four-argument constructor found by reflection, passes
 * it the mask, and caches that constructor in a volatile field for later calls. Every throwable
 * raised inside fromJson leaves unchanged through rethrow.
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

public final class AuthenticateResponseJsonAdapter extends JsonAdapter<AuthenticateResponse> {
    /**
     * Null until the first read that misses a property. It is volatile so that a constructor
     * stored by one thread is seen by other threads.
     */
    private volatile Constructor constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    /**
     * Adapter for the nested tokens object, resolved once through Moshi.
     */
    private final JsonAdapter tokensAdapter;

    public AuthenticateResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("authStatus", "tokens");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "authStatus");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter tokensJsonAdapter = moshi.adapter(Tokens.class, SetsKt.emptySet(), "tokens");
        Intrinsics.checkNotNullExpressionValue(tokensJsonAdapter, "adapter(...)");
        this.tokensAdapter = tokensJsonAdapter;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public AuthenticateResponse fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String authStatus = null;
            // Starts with all bits set, where each set bit marks a property not yet seen. Bit 0
            // stands for authStatus and bit 1 for tokens.
            int mask = -1;
            reader.beginObject();
            Tokens tokens = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    authStatus = (String) this.stringAdapter.fromJson(reader);
                    // Clears bit 0, since -2 is all ones except the lowest bit. A JSON null still
                    // counts as present.
                    mask &= -2;
                } else if (index == 1) {
                    tokens = (Tokens) this.tokensAdapter.fromJson(reader);
                    // Clears bit 1. With both keys seen, the mask is -1 & -2 & -3 = -4.
                    mask &= -3;
                }
            }
            reader.endObject();
            // Example: if only authStatus is present, the mask is left at -2 with bit 1 still set,
            // so this test fails and the reflective path runs.
            if (mask == -4) {
                return new AuthenticateResponse(authStatus, tokens);
            }
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types are the two properties, an int mask and Moshi's marker
                // class. The marker argument is passed as null below.
                constructor = AuthenticateResponse.class.getDeclaredConstructor(String.class, Tokens.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object instance = constructor.newInstance(authStatus, tokens, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (AuthenticateResponse) instance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, AuthenticateResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Both names are written on every call, whatever the values are.
        writer.name("authStatus");
        this.stringAdapter.toJson(writer, value_.getAuthStatus());
        writer.name("tokens");
        this.tokensAdapter.toJson(writer, value_.getTokens());
        writer.endObject();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AuthenticateResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the same throwable object is thrown. The RuntimeException
        // return type only lets callers write throw rethrow(...) to end a code path.
        throw (T) thrown;
    }
}
