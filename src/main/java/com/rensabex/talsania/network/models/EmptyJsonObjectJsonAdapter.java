/*
 * Maps EmptyJsonObject to JSON. fromJson consumes one whole object and discards every member, then
 * returns a fresh instance. toJson always writes "{}" for any non-null value.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/** Reads any JSON object, skipping all of its members. */
public final class EmptyJsonObjectJsonAdapter extends JsonAdapter<EmptyJsonObject> {
   private final Options options;

   public EmptyJsonObjectJsonAdapter(Moshi moshi) {
      // An empty Options table means selectName can match no name, so every key takes the -1
      // branch.
      this.options = Options.of();
   }

   @Override
   public EmptyJsonObject fromJson(JsonReader reader) throws IOException {
      // beginObject requires the next token to open an object; any other token makes the read fail
      // here.
      reader.beginObject();
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
         }
      }
      reader.endObject();
      return new EmptyJsonObject();
   }

   @Override
   public void toJson(JsonWriter writer, EmptyJsonObject value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      // Nothing is written between the braces, because the type has no fields.
      writer.beginObject();
      writer.endObject();
   }

   @Override
   public String toString() {
      // 37 is the length of "GeneratedJsonAdapter(EmptyJsonObject)": 21 + 15 + 1 characters.
      StringBuilder builder = new StringBuilder(37);
      builder.append("GeneratedJsonAdapter(").append("EmptyJsonObject");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
