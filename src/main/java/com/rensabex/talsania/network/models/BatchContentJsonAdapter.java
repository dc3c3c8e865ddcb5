/*
 * Moshi adapter for BatchContent that maps the JSON keys httpMethod, path and payload onto method,
 * route and payload. fromJson collects each known key as it arrives, in any order, and after the
 * object closes checks that all three were present before building the object. toJson always
 * writes the three keys in the fixed order httpMethod, path, payload.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.payload.BatchPayload;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class BatchContentJsonAdapter extends JsonAdapter<BatchContent> {
   private final JsonReader.Options options;
   /**
    * One String adapter serves both httpMethod and path, since both fields are plain strings.
    */
   private final JsonAdapter stringAdapter;
   private final JsonAdapter payloadAdapter;

   public BatchContentJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Each name's position here is the value selectName returns, so it must stay in step with
      // the case labels in fromJson: 0 for httpMethod, 1 for path, 2 for payload.
      JsonReader.Options names = JsonReader.Options.of(new String[]{"httpMethod", "path", "payload"});
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "method");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(BatchPayload.class, SetsKt.emptySet(), "payload");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.payloadAdapter = adapter;
   }

   @Override
   public String toString() {
      // 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "BatchContent" and 1 for
      // the closing parenthesis.
      String text = (new StringBuilder(34)).append("GeneratedJsonAdapter(").append("BatchContent").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }

   @Override
   public BatchContent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String method = null;
      String route = null;
      BatchPayload payload = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown keys are skipped together with their values, so extra fields sent alongside an
         // entry do not fail the read.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            String value = (String)this.stringAdapter.fromJson(reader);
            // A key that is present with a JSON null value fails immediately, and the error names
            // both the field and its JSON key.
            if (value == null) {
               JsonDataException e = Util.unexpectedNull("method", "httpMethod", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
               throw e;
            }

            method = value;
            break;
         case 1:
            // A repeated key overwrites the earlier value, so only the last occurrence is kept.
            value = (String)this.stringAdapter.fromJson(reader);
            if (value == null) {
               JsonDataException e = Util.unexpectedNull("route", "path", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
               throw e;
            }

            route = value;
            break;
         case 2:
            BatchPayload payloadValue = (BatchPayload)this.payloadAdapter.fromJson(reader);
            if (payloadValue == null) {
               JsonDataException e = Util.unexpectedNull("payload", "payload", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
               throw e;
            }

            payload = payloadValue;
         }
      }

      reader.endObject();
      // Missing keys are reported in the order method, route, payload, so input holding only a
      // payload key fails on httpMethod, not on path.
      if (method == null) {
         JsonDataException e = Util.missingProperty("method", "httpMethod", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else if (route == null) {
         JsonDataException e = Util.missingProperty("route", "path", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else if (payload == null) {
         JsonDataException e = Util.missingProperty("payload", "payload", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else {
         return new BatchContent(method, route, payload);
      }
   }

   @Override
   public void toJson(JsonWriter writer, BatchContent value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("httpMethod");
         this.stringAdapter.toJson(writer, value_.getMethod());
         writer.name("path");
         this.stringAdapter.toJson(writer, value_.getRoute());
         writer.name("payload");
         this.payloadAdapter.toJson(writer, value_.getPayload());
         writer.endObject();
      }
   }
}
