/*
 * Converts a JSON object whose single required property, reason, holds a nested ErrorReason object
 * to and from ErrorReasoning. Reading scans the properties, passes the reason value to the
 * ErrorReason adapter from Moshi, and builds the result only after the object closes. Writing
 * emits the one property.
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

public final class ErrorReasoningJsonAdapter extends JsonAdapter<ErrorReasoning> {
   private final JsonReader.Options options;
   private final JsonAdapter reasonAdapter;

   public ErrorReasoningJsonAdapter(Moshi moshi) {
      super();
      // There is only one known name, so selectName yields 0 for reason and -1 for any other key.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"reason"});
      this.options = options;
      // The nested object is handled entirely by whichever adapter Moshi returns for ErrorReason,
      // including that adapter's own checks on its fields.
      JsonAdapter adapter = moshi.adapter(ErrorReason.class, SetsKt.emptySet(), "reason");
      this.reasonAdapter = adapter;
   }

   @Override
   public ErrorReasoning fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      ErrorReason reason = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               ErrorReason readReason = (ErrorReason) this.reasonAdapter.fromJson(reader);
               // An explicit null for reason fails at once. A repeated reason key overwrites the
               // earlier value.
               if (readReason == null) {
                  JsonDataException e = Util.unexpectedNull("reason", "reason", reader);
                  throw e;
               }

               reason = readReason;
         }
      }

      reader.endObject();
      // Reached after the closing brace. An input such as {} or {"other":1} ends with reason still
      // null and throws here.
      if (reason == null) {
         JsonDataException e = Util.missingProperty("reason", "reason", reader);
         throw e;
      } else {
         return new ErrorReasoning(reason);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ErrorReasoning value_) throws IOException {
      // A null value is refused here instead of being written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("reason");
         this.reasonAdapter.toJson(writer, value_.getReason());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      String description = "GeneratedJsonAdapter(ErrorReasoning)";
      return description;
   }
}
