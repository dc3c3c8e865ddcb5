/*
 * Converts a JSON object with two required string properties, password and accountId, to and from
 * LoginRequest. Reading matches each name against a fixed table, rejects an explicit null at once,
 * and checks that both values are present after the object closes. Writing emits both properties
 * in a fixed order using one shared String adapter.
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

public final class LoginRequestJsonAdapter extends JsonAdapter<LoginRequest> {
   private final JsonReader.Options options;
   /**
    * One String adapter serves both properties.
    */
   private final JsonAdapter stringAdapter;

   public LoginRequestJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of(new String[]{"password", "accountId"});
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "password");
      this.stringAdapter = adapter;
   }

   @Override
   public LoginRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String password = null;
      String accountId = null;

      while (reader.hasNext()) {
         // selectName returns 0 for password, 1 for accountId, following the names array, and -1
         // for anything else.
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               String readPassword = (String) this.stringAdapter.fromJson(reader);
               // An explicit JSON null fails here. A repeated key is read again and the later
               // value wins.
               if (readPassword == null) {
                  JsonDataException e = Util.unexpectedNull("password", "password", reader);
                  throw e;
               }

               password = readPassword;
               break;
            case 1:
               String readAccountId = (String) this.stringAdapter.fromJson(reader);
               if (readAccountId == null) {
                  JsonDataException e = Util.unexpectedNull("accountId", "accountId", reader);
                  throw e;
               }

               accountId = readAccountId;
         }
      }

      reader.endObject();
      // password is checked before accountId, so an object missing both reports password.
      if (password == null) {
         JsonDataException e = Util.missingProperty("password", "password", reader);
         throw e;
      } else if (accountId == null) {
         JsonDataException e = Util.missingProperty("accountId", "accountId", reader);
         throw e;
      } else {
         return new LoginRequest(password, accountId);
      }
   }

   @Override
   public void toJson(JsonWriter writer, LoginRequest value_) throws IOException {
      // A null value is refused here instead of being written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         // Keys are always written as password first, then accountId.
         writer.name("password");
         this.stringAdapter.toJson(writer, value_.getPassword());
         writer.name("accountId");
         this.stringAdapter.toJson(writer, value_.getAccountId());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      String description = "GeneratedJsonAdapter(LoginRequest)";
      return description;
   }
}
