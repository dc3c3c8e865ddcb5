/*
 * Converts a JSON object with id and instanceNamePath strings to and from InstanceJson. This
 * adapter requires neither property: a missing key or a JSON null leaves that field null, and the
 * object is built right after the closing brace. One String adapter from Moshi serves both reading
 * and writing.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class InstanceJsonJsonAdapter extends JsonAdapter<InstanceJson> {
   private final JsonReader.Options options;
   /**
    * A single String adapter is shared by both properties, because both have the same type.
    */
   private final JsonAdapter stringAdapter;

   public InstanceJsonJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of(new String[]{"id", "instanceNamePath"});
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      this.stringAdapter = adapter;
   }

   @Override
   public InstanceJson fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String id = null;
      String name = null;

      while (reader.hasNext()) {
         // Index 0 is id and index 1 is instanceNamePath, following the order of the names array.
         int nameIndex = reader.selectName(this.options);
         switch (nameIndex) {
            case 0:
               // Either a string or JSON null is stored as read, and a repeated key overwrites the
               // earlier value.
               id = (String) this.stringAdapter.fromJson(reader);
               break;
            case 1:
               name = (String) this.stringAdapter.fromJson(reader);
               break;
            case -1:
               // Unknown property: skip its name and value
               reader.skipName();
               reader.skipValue();
         }
      }

      reader.endObject();
      // With no checks, an empty object {} produces InstanceJson(null, null).
      return new InstanceJson(id, name);
   }

   @Override
   public void toJson(JsonWriter writer, InstanceJson value_) throws IOException {
      // A null value is refused here instead of being written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         // Both keys are always written, in the order id, then instanceNamePath.
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("instanceNamePath");
         this.stringAdapter.toJson(writer, value_.getInstanceNamePath());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      String description = "GeneratedJsonAdapter(InstanceJson)";
      return description;
   }
}
