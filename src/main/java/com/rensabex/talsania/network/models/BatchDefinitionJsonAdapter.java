package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.q0_2;

import yi.k_2;

/**
 * One string adapter serves both keys. Index 0 is batchId and index 1 is uploadUrl.
 */
public final class BatchDefinitionJsonAdapter extends JsonAdapter<BatchDefinition> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;

   public BatchDefinitionJsonAdapter(Moshi moshi) {
      k_2.g(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of(new String[]{"batchId", "uploadUrl"});
      k_2.f(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, q0_2.d(), "batchId");
      k_2.f(adapter, "adapter(...)");
      this.stringAdapter = adapter;
   }

   @Override
   public String toString() {
      // Capacity 37 = 21 for "GeneratedJsonAdapter(" + 15 for "BatchDefinition" + 1 for ')'.
      String text = (new StringBuilder(37)).append("GeneratedJsonAdapter(").append("BatchDefinition").append(')').toString();
      k_2.f(text, "toString(...)");
      return text;
   }

   @Override
   public BatchDefinition fromJson(JsonReader reader) throws IOException {
      k_2.g(reader, "reader");
      // An explicit null fails at once. A missing key fails after endObject, and batchId is
      // checked first. Unknown keys are skipped. If a key repeats, the last value wins.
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
            if (value == null) {
               JsonDataException e = ph.b_2.y("batchId", "batchId", reader);
               k_2.f(e, "unexpectedNull(...)");
               throw e;
            }

            batchId = value;
            break;
         case 1:
            value = (String)this.stringAdapter.fromJson(reader);
            if (value == null) {
               JsonDataException e = ph.b_2.y("uploadUrl", "uploadUrl", reader);
               k_2.f(e, "unexpectedNull(...)");
               throw e;
            }

            uploadUrl = value;
         }
      }

      reader.endObject();
      if (batchId == null) {
         JsonDataException e = ph.b_2.p("batchId", "batchId", reader);
         k_2.f(e, "missingProperty(...)");
         throw e;
      } else if (uploadUrl == null) {
         JsonDataException e = ph.b_2.p("uploadUrl", "uploadUrl", reader);
         k_2.f(e, "missingProperty(...)");
         throw e;
      } else {
         return new BatchDefinition(batchId, uploadUrl);
      }
   }

   @Override
   public void toJson(JsonWriter writer, BatchDefinition value_) throws IOException {
      k_2.g(writer, "writer");
      // A null value is rejected. Both keys are always written.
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
