/*
 * Converts TranslationTableEntry objects to and from JSON objects whose single property is
 * "ZclMessage", holding a string. The constructor builds the name options and gets one string
 * adapter from Moshi, and fromJson and toJson reuse both. Reading skips unknown properties and
 * throws JsonDataException on an explicit null or a missing property. Writing refuses a null
 * entry.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TranslationTableEntryJsonAdapter extends JsonAdapter<TranslationTableEntry> {
   /**
    * Index 0 of these options is "ZclMessage"; selectName returns that index, or -1 for any other
    * name.
    */
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;

   public TranslationTableEntryJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("ZclMessage");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "zclMessage");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
   }

   @Override
   public TranslationTableEntry fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String zclMessage = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index == -1) {
            reader.skipName();
            reader.skipValue();
         } else if (index == 0) {
            // If the key appears twice, the later value replaces the earlier one.
            zclMessage = (String)this.stringAdapter.fromJson(reader);
            if (zclMessage == null) {
               JsonDataException exception = Util.unexpectedNull("zclMessage", "ZclMessage", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // Checked after endObject so that an absent key is reported; for example an empty object {}
      // fails here.
      if (zclMessage == null) {
         JsonDataException exception = Util.missingProperty("zclMessage", "ZclMessage", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else {
         return new TranslationTableEntry(zclMessage);
      }
   }

   @Override
   public void toJson(JsonWriter writer, TranslationTableEntry value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         // A null entry is not written as JSON null; callers who want that must use the nullSafe
         // wrapper named in the message.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("ZclMessage");
         this.stringAdapter.toJson(writer, value_.getZclMessage());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 43 is the exact length: 21 characters for "GeneratedJsonAdapter(", 21 for the
      // type name and 1 for the closing parenthesis.
      String description = (new StringBuilder(43)).append("GeneratedJsonAdapter(").append("TranslationTableEntry").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
      return description;
   }
}
