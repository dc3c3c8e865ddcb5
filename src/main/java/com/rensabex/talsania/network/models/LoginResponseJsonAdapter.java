/*
 * Converts a JSON object with a required tokens object to and from LoginResponse. The constructor
 * gets an adapter for LoginResponse.Tokens from Moshi. fromJson passes the tokens value to that
 * adapter, rejects an explicit null, and builds the response only after the object closes. toJson
 * writes the single property back.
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

public final class LoginResponseJsonAdapter extends JsonAdapter<LoginResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter tokensAdapter;

   public LoginResponseJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of(new String[]{"tokens"});
      this.options = options;
      // The nested access and refresh strings are read and written entirely by this delegate
      // adapter for Tokens.
      JsonAdapter adapter = moshi.adapter(LoginResponse.Tokens.class, SetsKt.emptySet(), "tokens");
      this.tokensAdapter = adapter;
   }

   @Override
   public LoginResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      LoginResponse.Tokens tokens = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               LoginResponse.Tokens readTokens = (LoginResponse.Tokens) this.tokensAdapter.fromJson(reader);
               // An explicit null for tokens fails at once. A repeated tokens key overwrites the
               // earlier value.
               if (readTokens == null) {
                  JsonDataException e = Util.unexpectedNull("tokens", "tokens", reader);
                  throw e;
               }

               tokens = readTokens;
         }
      }

      reader.endObject();
      // Thrown after the closing brace when no tokens key was present, for example for {}.
      if (tokens == null) {
         JsonDataException e = Util.missingProperty("tokens", "tokens", reader);
         throw e;
      } else {
         return new LoginResponse(tokens);
      }
   }

   @Override
   public void toJson(JsonWriter writer, LoginResponse value_) throws IOException {
      // A null value is refused here instead of being written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("tokens");
         this.tokensAdapter.toJson(writer, value_.getTokens());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      String description = "GeneratedJsonAdapter(LoginResponse)";
      return description;
   }
}
