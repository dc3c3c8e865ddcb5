/*
 * Converts a SignupResendCodeRequest to and from a JSON object with the single optional key
 * emailTemplateId, using Moshi. The name table and String adapter are built once in the
 * constructor and shared by every read and write.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SignupResendCodeRequestJsonAdapter extends JsonAdapter<SignupResendCodeRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public SignupResendCodeRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("emailTemplateId");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "emailTemplateId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public SignupResendCodeRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String emailTemplateId = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields in the
            // payload don't break parsing.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, and a JSON null leaves the id null.
                emailTemplateId = (String) this.stringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // There is no presence check, so {} yields a request whose id is null, which the class
        // accepts.
        return new SignupResendCodeRequest(emailTemplateId);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SignupResendCodeRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow nulls.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("emailTemplateId");
        this.stringAdapter.toJson(writer, value_.getEmailTemplateId());
        writer.endObject();
    }

    public String toString() {
        // 45 = 21 + 23 + 1 characters, the exact length of the result.
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SignupResendCodeRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
