/*
 * Converts DeviceSchemeResponseData to and from JSON with the keys "schemaRef", "data" and
 * "version", using Moshi. Only schemaRef is required: a JSON null there fails during the loop, and
 * a missing key fails after endObject. The map and version are stored as read, whether null or
 * absent. toJson always writes all three keys in a fixed order, leaving null values to the
 * delegates.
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

public final class DeviceSchemeResponseDataJsonAdapter extends JsonAdapter<DeviceSchemeResponseData> {
   private final JsonAdapter<Map<String, ? extends Object>> dataAdapter;
   /**
    * Indexes 0, 1 and 2 of these names must match the case labels in fromJson.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> schemeIdAdapter;
   private final JsonAdapter<Integer> versionAdapter;

   public DeviceSchemeResponseDataJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("schemaRef", "data", "version");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "schemeId");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.schemeIdAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), SetsKt.emptySet(), "data");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.dataAdapter = adapter;
      // Integer.class, rather than the primitive type, resolves Moshi's boxed adapter, so a JSON
      // null version reads as null instead of failing.
      adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "version");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.versionAdapter = adapter;
   }

   @Override
   public DeviceSchemeResponseData fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String schemeId = null;
      Map data = null;
      Integer version = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch(index) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            schemeId = (String)this.schemeIdAdapter.fromJson(reader);
            if (schemeId == null) {
               JsonDataException error = Util.unexpectedNull("schemeId", "schemaRef", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
            break;
         case 1:
            // No null check, so "data": null and a missing "data" both leave the map null.
            data = (Map)this.dataAdapter.fromJson(reader);
            break;
         case 2:
            // A repeated key overwrites the earlier value here as in every case; null is accepted.
            version = (Integer)this.versionAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // An object such as {"data":{}} has no schemaRef and fails here as a missing property.
      if (schemeId == null) {
         JsonDataException error = Util.missingProperty("schemeId", "schemaRef", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else {
         return new DeviceSchemeResponseData(schemeId, data, version);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceSchemeResponseData value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("schemaRef");
         this.schemeIdAdapter.toJson(writer, value.getSchemeId());
         writer.name("data");
         // A null map or version is still written under its key, through its delegate.
         this.dataAdapter.toJson(writer, value.getData());
         writer.name("version");
         this.versionAdapter.toJson(writer, value.getVersion());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 46 equals 21 for "GeneratedJsonAdapter(" plus 24 for
      // "DeviceSchemeResponseData" plus 1 for ")".
      StringBuilder builder = new StringBuilder(46);
      builder.append("GeneratedJsonAdapter(");
      builder.append("DeviceSchemeResponseData");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }
}
