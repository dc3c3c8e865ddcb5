/*
 * Converts AssetLicenseLoader.LicenseJson to and from a JSON object with string keys id, name and
 * source, where the source key maps to the content property. fromJson accepts the keys in any
 * order and skips unknown ones. It requires all three keys to be present and non-null. toJson
 * writes them in the fixed order id, name, source. The options table and the one shared string
 * adapter are built once in the constructor and reused by every call.
 */
package com.rensabex.talsania.licenses;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class AssetLicenseLoader_LicenseJsonJsonAdapter extends JsonAdapter<AssetLicenseLoader.LicenseJson> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;

   public AssetLicenseLoader_LicenseJsonJsonAdapter(Moshi moshi) {
      super();
      // The order here fixes the indexes selectName returns, 0 for id, 1 for name and 2 for
      // source, which the switch in fromJson depends on.
      JsonReader.Options options = JsonReader.Options.of("id", "name", "source");
      this.options = options;
      // One String adapter serves all three fields, since each holds a plain string.
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      this.stringAdapter = stringAdapter;
   }

   @Override
   public AssetLicenseLoader.LicenseJson fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String id = null;
      String name = null;
      String content = null;

      // The outer loop never repeats, because after the inner loop drains the object every path
      // either returns or throws.
      while (true) {
         while (reader.hasNext()) {
            // selectName gives -1 for a key not in options; a repeated known key simply overwrites
            // the value read earlier.
            switch (reader.selectName(this.options)) {
               case -1:
                  // Unknown name: skip it together with its value
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  id = (String)this.stringAdapter.fromJson(reader);
                  // A JSON null fails at once, naming both the property and its JSON key, before
                  // any later keys are read.
                  if (id == null) {
                     JsonDataException e = Util.unexpectedNull("id", "id", reader);
                     throw e;
                  }
                  break;
               case 1:
                  name = (String)this.stringAdapter.fromJson(reader);
                  if (name == null) {
                     JsonDataException e = Util.unexpectedNull("name", "name", reader);
                     throw e;
                  }
                  break;
               case 2:
                  content = (String)this.stringAdapter.fromJson(reader);
                  if (content == null) {
                     // Errors for this field name the property content but the JSON key source, so
                     // both appear in the message.
                     JsonDataException e = Util.unexpectedNull("content", "source", reader);
                     throw e;
                  }
            }
         }

         reader.endObject();
         // Missing keys are checked in the order id, name, source, so {} reports id first and
         // {"id":"a"} reports name.
         if (id == null) {
            JsonDataException e = Util.missingProperty("id", "id", reader);
            throw e;
         } else if (name == null) {
            JsonDataException e = Util.missingProperty("name", "name", reader);
            throw e;
         } else if (content == null) {
            JsonDataException e = Util.missingProperty("content", "source", reader);
            throw e;
         } else {
            return new AssetLicenseLoader.LicenseJson(id, name, content);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, AssetLicenseLoader.LicenseJson value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("name");
         this.stringAdapter.toJson(writer, value_.getName());
         writer.name("source");
         this.stringAdapter.toJson(writer, value_.getContent());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 52 is exactly 21 for "GeneratedJsonAdapter(", 30 for the class name and 1 for
      // ")".
      StringBuilder builder = (new StringBuilder(52)).append("GeneratedJsonAdapter(").append("AssetLicenseLoader.LicenseJson");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
