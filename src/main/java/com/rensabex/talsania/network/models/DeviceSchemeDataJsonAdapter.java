/*
 * Converts DeviceSchemeData to and from a JSON object with the keys "schemaRef", "data" and
 * "version", using Moshi. The constructor builds one delegate per field. fromJson loops over the
 * keys, sends each known key to its delegate by its options index, and skips others. All three
 * fields are required: a JSON null fails during the loop, and an absent key fails after endObject.
 * toJson writes the three keys in a fixed order.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSchemeDataJsonAdapter extends JsonAdapter<DeviceSchemeData> {
   private final JsonAdapter<Map<String, ? extends Object>> dataAdapter;
   /**
    * The names' order (schemaRef, data, version) must stay in step with the case labels 0, 1 and 2
    * in fromJson.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> schemeAdapter;
   private final JsonAdapter<Integer> versionAdapter;

   public DeviceSchemeDataJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("schemaRef", "data", "version");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "scheme");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.schemeAdapter = adapter;
      // Values typed as Object come back as Moshi's plain JSON types (strings, booleans, lists,
      // maps, and numbers as Double).
      adapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), SetsKt.emptySet(), "data");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.dataAdapter = adapter;
      // Integer.TYPE asks for the primitive int adapter, matching the entry's int field.
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "version");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.versionAdapter = adapter;
   }

   @Override
   public DeviceSchemeData fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String scheme = null;
      Map data = null;
      // Boxed so that null can mean "key not seen", even though the field itself is a primitive
      // int.
      Integer version = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch(index) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            scheme = (String)this.schemeAdapter.fromJson(reader);
            if (scheme == null) {
               JsonDataException error = Util.unexpectedNull("scheme", "schemaRef", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
            break;
         case 1:
            data = (Map)this.dataAdapter.fromJson(reader);
            if (data == null) {
               // The error reports the field as "data_" and the JSON key as "data".
               JsonDataException error = Util.unexpectedNull("data_", "data", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
            break;
         case 2:
            version = (Integer)this.versionAdapter.fromJson(reader);
            if (version == null) {
               JsonDataException error = Util.unexpectedNull("version", "version", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
         }
      }

      // Missing keys are checked in the order scheme, data, version, and only the first one is
      // reported; for example {"version":1} fails on scheme.
      reader.endObject();
      if (scheme == null) {
         JsonDataException error = Util.missingProperty("scheme", "schemaRef", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else if (data == null) {
         JsonDataException error = Util.missingProperty("data_", "data", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else if (version == null) {
         JsonDataException error = Util.missingProperty("version", "version", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else {
         // The non-null Integer is unboxed to int for the constructor.
         return new DeviceSchemeData(scheme, data, version);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceSchemeData value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("schemaRef");
         this.schemeAdapter.toJson(writer, value.getScheme());
         writer.name("data");
         this.dataAdapter.toJson(writer, value.getData());
         writer.name("version");
         // The int version is boxed to be passed to the Integer delegate.
         this.versionAdapter.toJson(writer, value.getVersion());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 38 equals 21 for "GeneratedJsonAdapter(" plus 16 for "DeviceSchemeData" plus
      // 1 for ")".
      StringBuilder builder = new StringBuilder(38);
      builder.append("GeneratedJsonAdapter(");
      builder.append("DeviceSchemeData");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }
}
