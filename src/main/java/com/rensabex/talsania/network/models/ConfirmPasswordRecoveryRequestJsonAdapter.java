/*
 * Converts ConfirmPasswordRecoveryRequest to and from a JSON object whose keys "code" and
 * "password" are both required strings. A single String adapter, looked up in the constructor,
 * reads and writes both values. fromJson accepts the keys in any order and skips unknown ones. It
 * fails at once on an explicit null, and after the object ends it fails on a missing key, checking
 * code before password. toJson writes both keys, code first.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class ConfirmPasswordRecoveryRequestJsonAdapter extends JsonAdapter<ConfirmPasswordRecoveryRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public ConfirmPasswordRecoveryRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // In fromJson's branches, index 0 is code and index 1 is password.
        JsonReader.Options names = JsonReader.Options.of(new String[]{"code", "password"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        Class cls = String.class;
        Set stringQualifiers = SetsKt.emptySet();
        // The lookup name "code" only labels this adapter; the same instance handles password too.
        JsonAdapter stringJsonAdapter = moshi.adapter(cls, stringQualifiers, "code");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public ConfirmPasswordRecoveryRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Both locals stay null until read, which is how the checks after endObject detect a
        // missing key.
        String code = null;
        String password = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        String readPassword = (String) this.stringAdapter.fromJson(jsonReader);
                        if (readPassword != null) {
                            password = readPassword;
                        } else {
                            // An explicit null fails here, at the reader's current position,
                            // before the rest of the object is read.
                            throw Util.unexpectedNull("password", "password", jsonReader);
                        }
                    }
                } else {
                    String readCode = (String) this.stringAdapter.fromJson(jsonReader);
                    if (readCode != null) {
                        code = readCode;
                    } else {
                        throw Util.unexpectedNull("code", "code", jsonReader);
                    }
                }
            } else {
                // An unknown key needs both calls: skipName alone would leave its value as the
                // next token.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // When both keys are missing, only the error for code is thrown.
        if (code == null) {
            throw Util.missingProperty("code", "code", jsonReader);
        } else if (password != null) {
            return new ConfirmPasswordRecoveryRequest(code, password);
        } else {
            throw Util.missingProperty("password", "password", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ConfirmPasswordRecoveryRequest confirmPasswordRecoveryRequest) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (confirmPasswordRecoveryRequest != null) {
            writer.beginObject();
            writer.name("code");
            this.stringAdapter.toJson(writer, confirmPasswordRecoveryRequest.getCode());
            writer.name("password");
            this.stringAdapter.toJson(writer, confirmPasswordRecoveryRequest.getPassword());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is 21 + 30 ("ConfirmPasswordRecoveryRequest") + 1 = 52 characters, the
        // exact output length.
        StringBuilder sb = new StringBuilder(52);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ConfirmPasswordRecoveryRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
