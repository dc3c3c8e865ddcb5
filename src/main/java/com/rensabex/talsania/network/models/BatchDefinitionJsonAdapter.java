/*
 * Moshi adapter that reads and writes BatchDefinition as a JSON object with the keys batchId and
 * uploadUrl. fromJson accepts the keys in any order, skips unknown ones and fails at once on a
 * JSON null for a known key. After the object closes it fails if either key never appeared. toJson
 * writes batchId, then uploadUrl.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class BatchDefinitionJsonAdapter extends JsonAdapter<BatchDefinition> {
   private final JsonReader.Options options;
   /**
    * Shared by both fields because both are strings; it is resolved once, with no qualifiers.
    */
   private final JsonAdapter stringAdapter;

   public BatchDefinitionJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 is batchId and index 1 is uploadUrl, matching the case labels in fromJson.
      JsonReader.Options names = JsonReader.Options.of(new String[]{"batchId", "uploadUrl"});
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "batchId");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
   }

   @Override
   public String toString() {
      // 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "BatchDefinition" and 1 for
      // the closing parenthesis.
      String text = (new StringBuilder(37)).append("GeneratedJsonAdapter(").append("BatchDefinition").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }

   @Override
   public BatchDefinition fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String batchId = null;
      String uploadUrl = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            String value = (String)this.stringAdapter.fromJson(reader);
            // This separates an explicit null from a missing key: this branch fires during the
            // walk, while the missing-key check runs only after endObject.
            if (value == null) {
               JsonDataException e = Util.unexpectedNull("batchId", "batchId", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
               throw e;
            }

            batchId = value;
            break;
         case 1:
            // A repeated uploadUrl key keeps only the last value.
            value = (String)this.stringAdapter.fromJson(reader);
            if (value == null) {
               JsonDataException e = Util.unexpectedNull("uploadUrl", "uploadUrl", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
               throw e;
            }

            uploadUrl = value;
         }
      }

      reader.endObject();
      // batchId is checked before uploadUrl, so an empty object {} reports batchId as missing.
      if (batchId == null) {
         JsonDataException e = Util.missingProperty("batchId", "batchId", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else if (uploadUrl == null) {
         JsonDataException e = Util.missingProperty("uploadUrl", "uploadUrl", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else {
         return new BatchDefinition(batchId, uploadUrl);
      }
   }

   @Override
   public void toJson(JsonWriter writer, BatchDefinition value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input is rejected rather than written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("batchId");
         this.stringAdapter.toJson(writer, value_.getBatchId());
         writer.name("uploadUrl");
         this.stringAdapter.toJson(writer, value_.getUploadUrl());
         writer.endObject();
      }
   }
}
