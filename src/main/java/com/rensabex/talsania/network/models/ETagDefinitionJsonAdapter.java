/*
 * Reads and writes ETagDefinition as a one-key JSON object. fromJson skips unknown keys, rejects
 * an explicit null as soon as it is seen, and rejects an absent "etag" once the object has closed.
 * toJson writes the single key back through the same String adapter.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ETagDefinitionJsonAdapter extends JsonAdapter<ETagDefinition> {
   private final JsonAdapter<String> stringAdapter;

   private final Options options;

   public ETagDefinitionJsonAdapter(Moshi moshi) {
      // The JSON key is lowercase "etag" while the Java field is eTag; only the lowercase form is
      // matched.
      this.options = Options.of("etag");
      this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "eTag");
   }

   @Override
   public ETagDefinition fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String eTag = null;
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A repeated "etag" key leaves the last value read.
               eTag = this.stringAdapter.fromJson(reader);
               if (eTag == null) {
                  // The first argument is the field name and the second the JSON key; they differ
                  // here in case, so both are passed.
                  JsonDataException exception = Util.unexpectedNull("eTag", "etag", reader);
                  throw exception;
               }
         }
      }
      reader.endObject();
      // This check runs only after endObject, so the whole object is consumed even when the key is
      // missing.
      if (eTag == null) {
         JsonDataException exception = Util.missingProperty("eTag", "etag", reader);
         throw exception;
      } else {
         return new ETagDefinition(eTag);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ETagDefinition value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      writer.beginObject();
      writer.name("etag");
      this.stringAdapter.toJson(writer, value_.getETag());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 36 is the length of "GeneratedJsonAdapter(ETagDefinition)": 21 + 14 + 1 characters.
      StringBuilder builder = new StringBuilder(36);
      builder.append("GeneratedJsonAdapter(").append("ETagDefinition");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
