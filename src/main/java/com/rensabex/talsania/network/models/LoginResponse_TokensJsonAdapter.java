/*
 * Converts the JSON object with accessToken and refreshToken to and from LoginResponse.Tokens
 * using Moshi's streaming reader and writer. The constructor prepares a key table and one String
 * adapter that both fields share. fromJson matches each key against that table and keeps the last
 * value seen for each key. It rejects the object if either token is null or absent. toJson writes
 * both keys back in a fixed order.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

/**
 * [LoginResponse.Tokens] 扁平 JSON（accessToken / refreshToken）适配器。
 */
public final class LoginResponse_TokensJsonAdapter extends JsonAdapter<LoginResponse.Tokens> {
    /**
     * Key table in the order accessToken, refreshToken; selectName returns a key's position here,
     * so the case numbers in fromJson depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public LoginResponse_TokensJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of("accessToken", "refreshToken");
        this.options = of;
        // The empty qualifier set asks Moshi for its plain String adapter; the same instance
        // decodes and encodes both tokens.
        final JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "accessToken");
        this.stringAdapter = adapter;
    }

    @Override
    public LoginResponse.Tokens fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String accessToken = null;
        String refreshToken = null;
        while (reader.hasNext()) {
            final int index = reader.selectName(this.options);
            switch (index) {
                // selectName returns -1 without consuming an unlisted key, so the name must be
                // skipped before its value, which may be a whole nested object or array.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    accessToken = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null fails at once with the property name and reader path,
                    // even if a later duplicate key would carry a string.
                    if (accessToken == null) {
                        final JsonDataException exception = Util.unexpectedNull("accessToken", "accessToken", reader);
                        throw exception;
                    }
                    continue;
                case 1:
                    refreshToken = this.stringAdapter.fromJson(reader);
                    if (refreshToken == null) {
                        final JsonDataException exception = Util.unexpectedNull("refreshToken", "refreshToken", reader);
                        throw exception;
                    }
                    continue;
                default:
                    break;
            }
        }
        reader.endObject();
        // Checked after endObject, so an object that lacks a key, such as {"accessToken":"x"},
        // fails here with missingProperty.
        if (accessToken == null) {
            final JsonDataException exception = Util.missingProperty("accessToken", "accessToken", reader);
            throw exception;
        }
        if (refreshToken == null) {
            final JsonDataException exception = Util.missingProperty("refreshToken", "refreshToken", reader);
            throw exception;
        }
        return new LoginResponse.Tokens(accessToken, refreshToken);
    }

    @Override
    public void toJson(JsonWriter writer, LoginResponse.Tokens value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("accessToken");
        this.stringAdapter.toJson(writer, value_.getAccessToken());
        writer.name("refreshToken");
        this.stringAdapter.toJson(writer, value_.getRefreshToken());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Produces GeneratedJsonAdapter(LoginResponse.Tokens); 42 is only the builder's starting
        // capacity and it grows as needed.
        final StringBuilder toString = new StringBuilder(42);
        toString.append("GeneratedJsonAdapter(");
        toString.append("LoginResponse.Tokens");
        toString.append(')');
        final String value = toString.toString();
        return value;
    }
}
