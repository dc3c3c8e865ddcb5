/*
 * Converts a JSON object with an integer status and a string message to and from ErrorReason. The
 * constructor builds a name table and gets an int adapter and a String adapter from the given
 * Moshi instance. fromJson walks the object's properties, matching each name against the table,
 * and builds the result only after the closing brace, once both values have been seen. toJson
 * writes the two properties in a fixed order.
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

public final class ErrorReasonJsonAdapter extends JsonAdapter<ErrorReason> {
   /**
    * Name table for selectName. The index a name has here (status 0, message 1) is the case label
    * that handles it in fromJson, so reordering the array means reordering the switch.
    */
   private final JsonReader.Options options;
   private final JsonAdapter statusAdapter;
   private final JsonAdapter messageAdapter;

   public ErrorReasonJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of(new String[]{"status", "message"});
      this.options = options;
      // An empty annotation set means Moshi returns the plain, unqualified adapter for the type.
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "status");
      this.statusAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
      this.messageAdapter = adapter;
   }

   @Override
   public ErrorReason fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer status = null;
      String message = null;

      // A property that appears twice is read twice, and the later value replaces the earlier one.
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               Integer readStatus = (Integer) this.statusAdapter.fromJson(reader);
               // An explicit JSON null is rejected at once, before the rest of the object is read.
               if (readStatus == null) {
                  JsonDataException e = Util.unexpectedNull("status", "status", reader);
                  throw e;
               }

               status = readStatus;
               break;
            case 1:
               String readMessage = (String) this.messageAdapter.fromJson(reader);
               if (readMessage == null) {
                  JsonDataException e = Util.unexpectedNull("message", "message", reader);
                  throw e;
               }

               message = readMessage;
         }
      }

      reader.endObject();
      // These checks run only after endObject, so a missing property is reported once the whole
      // object has been consumed. status is checked before message, so an object lacking both
      // reports status.
      if (status == null) {
         JsonDataException e = Util.missingProperty("status", "status", reader);
         throw e;
      } else {
         int statusValue = status.intValue();
         if (message == null) {
            JsonDataException e = Util.missingProperty("message", "message", reader);
            throw e;
         } else {
            return new ErrorReason(statusValue, message);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, ErrorReason value_) throws IOException {
      // A null value is refused here instead of being written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("status");
         // Properties are always written as status first, then message.
         this.statusAdapter.toJson(writer, value_.getStatus());
         writer.name("message");
         this.messageAdapter.toJson(writer, value_.getMessage());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      String description = "GeneratedJsonAdapter(ErrorReason)";
      return description;
   }
}
