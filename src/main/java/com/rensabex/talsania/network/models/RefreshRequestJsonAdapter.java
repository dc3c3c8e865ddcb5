/*
 * Reads and writes RefreshRequest as a JSON object with refreshToken and accountId, both required.
 * fromJson walks the object's keys and fills two locals, then checks that both were seen before
 * calling the constructor. toJson writes both keys in a fixed order. A JSON null for either key
 * fails at once with unexpectedNull. An absent key fails after the object ends with
 * missingProperty, so callers can tell the two cases apart.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshRequestJsonAdapter extends JsonAdapter<RefreshRequest> {
    private final JsonReader.Options options;
    /**
     * One String adapter serves both properties, since both are plain strings.
     */
    private final JsonAdapter stringAdapter;

    public RefreshRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("refreshToken", "accountId");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "refreshToken");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public RefreshRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String refreshToken = null;
        String accountId = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Only -1, 0 or 1 can come back, because the table holds two names.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // For index 1 the assignment happens inside the condition. The && stops the read
                // from running for any other index. A repeated key is read again and overwrites
                // the earlier value.
                if (index == 1 && (accountId = (String) this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("accountId", "accountId", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else if ((refreshToken = (String) this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("refreshToken", "refreshToken", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // This check runs only after endObject, so the keys may come in any order. For example,
        // {"accountId":"a"} consumes the whole object and then fails here, naming refreshToken.
        if (refreshToken == null) {
            JsonDataException missingProperty = Util.missingProperty("refreshToken", "refreshToken", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (accountId != null) {
            return new RefreshRequest(refreshToken, accountId);
        }
        // Reached only when accountId never appeared, since an explicit null would already have
        // thrown inside the loop.
        JsonDataException missingProperty = Util.missingProperty("accountId", "accountId", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, RefreshRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request is refused rather than written as JSON null, unless the adapter is
        // wrapped with nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("refreshToken");
        this.stringAdapter.toJson(writer, value_.getRefreshToken());
        writer.name("accountId");
        this.stringAdapter.toJson(writer, value_.getAccountId());
        writer.endObject();
    }

    public String toString() {
        // 36 = 21 + 14 + 1 characters, the exact length of the result.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RefreshRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
