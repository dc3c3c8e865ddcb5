/*
 * Converts EnumJsonValue to and from a JSON object whose only recognised key is "Property". The
 * value under that key is handed to the Moshi adapter for EnumProperty. Reading requires that key
 * to be present with a non-null value. Writing emits exactly that one key.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;

public final class EnumJsonValueJsonAdapter extends JsonAdapter<EnumJsonValue> {
   /**
    * Indexes into this array are the case labels in fromJson, so its order must match those cases.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<EnumProperty> propertyAdapter;

   public EnumJsonValueJsonAdapter(Moshi moshi) {
      JsonReader.Options options = JsonReader.Options.of(new String[]{"Property"});
      this.options = options;
      JsonAdapter<EnumProperty> adapter = moshi.adapter(EnumProperty.class, SetsKt.emptySet(), "property");
      this.propertyAdapter = adapter;
   }

   @Override
   public EnumJsonValue fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      EnumProperty property = null;

      while(reader.hasNext()) {
         // selectName returns the index of a matching name in options, or -1 for any other key.
         // For example, {"Other":1,"Property":{…}} skips "Other" and then decodes the object under
         // "Property".
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            // This is the last case, so the missing break is harmless. A repeated "Property" key
            // overwrites the earlier value, and the last one wins.
            case 0:
               property = this.propertyAdapter.fromJson(reader);
               // An explicit JSON null fails here with an unexpected-null error, before the
               // missing-key check runs.
               if (property == null) {
                  JsonDataException error = Util.unexpectedNull("property_", "Property", reader);
                  throw error;
               }
         }
      }

      reader.endObject();
      EnumJsonValue value;
      // Only reached when the key never appeared, for example {}, which raises a missing-property
      // error instead of building a wrapper.
      if (property == null) {
         JsonDataException error = Util.missingProperty("property_", "Property", reader);
         throw error;
      } else {
         value = new EnumJsonValue(property);
         return value;
      }
   }

   @Override
   public void toJson(JsonWriter writer, EnumJsonValue value) throws IOException {
      if (value == null) {
         // Rejects a null value outright; callers that need null output must wrap this adapter
         // with nullSafe().
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("Property");
         this.propertyAdapter.toJson(writer, value.getProperty());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 35 is the exact length of the result: 21 characters for
      // "GeneratedJsonAdapter(", plus 13 for "EnumJsonValue", plus 1 for ")".
      StringBuilder builder = new StringBuilder(35);
      StringBuilder result = builder.append("GeneratedJsonAdapter(");
      result = result.append("EnumJsonValue");
      result = result.append(')');
      String text = result.toString();
      return text;
   }
}
