/*
 * Reads and writes LocalDeviceSchemeData as a JSON object with keys schemaRef, data and version.
 * fromJson accepts the keys in any order and skips unknown ones. It throws at once on a JSON null
 * for a known key, and after the object ends it throws if any of the three never appeared. Three
 * adapters are built once in the constructor: a String adapter for schemaRef, a Map<String,
 * Object> adapter for data and a primitive int adapter for version. toJson writes the keys in that
 * same fixed order.
 */
package com.rensabex.talsania.local.backup.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

public final class LocalDeviceSchemeDataJsonAdapter extends JsonAdapter<LocalDeviceSchemeData> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;
   private final JsonAdapter mapAdapter;
   private final JsonAdapter intAdapter;

   public LocalDeviceSchemeDataJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of("schemaRef", "data", "version");
      this.options = options;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "scheme");
      this.stringAdapter = stringAdapter;
      // With Object as the value type, Moshi reads the data values as generic JSON: maps, lists,
      // strings, booleans and numbers as Double.
      JsonAdapter mapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), SetsKt.emptySet(), "data");
      this.mapAdapter = mapAdapter;
      // Integer.TYPE asks Moshi for the adapter of the primitive int.
      JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "version");
      this.intAdapter = intAdapter;
   }

   @Override
   public LocalDeviceSchemeData fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String scheme = null;
      Map data = null;
      // version is a boxed Integer so that null can mark a key not yet seen, which the int field
      // itself could not.
      Integer version = null;

      while (true) {
         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  // Unknown name: skip it together with its value
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  scheme = (String)this.stringAdapter.fromJson(reader);
                  if (scheme == null) {
                     JsonDataException e = Util.unexpectedNull("scheme", "schemaRef", reader);
                     throw e;
                  }
                  break;
               case 1:
                  data = (Map)this.mapAdapter.fromJson(reader);
                  if (data == null) {
                     // The property is reported as data_ while the JSON key is data.
                     JsonDataException e = Util.unexpectedNull("data_", "data", reader);
                     throw e;
                  }
                  break;
               case 2:
                  version = (Integer)this.intAdapter.fromJson(reader);
                  if (version == null) {
                     JsonDataException e = Util.unexpectedNull("version", "version", reader);
                     throw e;
                  }
            }
         }

         reader.endObject();
         // The checks run in the order schemaRef, data, version, so {"data":{}} fails on schemaRef
         // first.
         if (scheme == null) {
            JsonDataException e = Util.missingProperty("scheme", "schemaRef", reader);
            throw e;
         } else if (data == null) {
            JsonDataException e = Util.missingProperty("data_", "data", reader);
            throw e;
         } else if (version == null) {
            JsonDataException e = Util.missingProperty("version", "version", reader);
            throw e;
         } else {
            // The Integer unboxes into the int parameter; the checks above ensure it is non-null.
            return new LocalDeviceSchemeData(scheme, data, version);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, LocalDeviceSchemeData value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("schemaRef");
         this.stringAdapter.toJson(writer, value_.getScheme());
         writer.name("data");
         this.mapAdapter.toJson(writer, value_.getData());
         writer.name("version");
         // getVersion returns an int, which is autoboxed to an Integer for the adapter call.
         this.intAdapter.toJson(writer, value_.getVersion());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 43 is 21 for "GeneratedJsonAdapter(", 21 for "LocalDeviceSchemeData" and 1
      // for ")".
      StringBuilder builder = (new StringBuilder(43)).append("GeneratedJsonAdapter(").append("LocalDeviceSchemeData");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
