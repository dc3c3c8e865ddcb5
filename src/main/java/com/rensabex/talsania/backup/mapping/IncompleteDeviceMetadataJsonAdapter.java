/*
 * Converts IncompleteDeviceMetadata to and from a flat JSON object of five string fields. One
 * shared String adapter decodes and encodes every field. Reading skips unknown keys and leaves any
 * absent field null, so a partial object still decodes. Writing always emits all five keys in a
 * fixed order.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;

public final class IncompleteDeviceMetadataJsonAdapter extends JsonAdapter<IncompleteDeviceMetadata> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public IncompleteDeviceMetadataJsonAdapter(Moshi moshi) {
      // The array index is the selectName result, so index 0 is uuid and index 4 is containerId.
      // Reordering this array without reordering the cases in fromJson would put values into the
      // wrong fields.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"uuid", "name", "zigbeeMacAddress", "bleMacAddress", "containerId"});
      this.options = options;
      // One adapter serves all five fields, since they share the plain String type with no
      // qualifiers.
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "uuid");
      this.stringAdapter = adapter;
   }

   @Override
   public IncompleteDeviceMetadata fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Every field starts null and is only replaced when its key appears. For example,
      // {"uuid":"x"} gives uuid "x" with the other four fields null.
      String uuid = null;
      String deviceName = null;
      String zigbeeMacAddress = null;
      String bleMacAddress = null;
      String containerUuid = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               uuid = this.stringAdapter.fromJson(reader);
               break;
            case 1:
               deviceName = this.stringAdapter.fromJson(reader);
               break;
            case 2:
               zigbeeMacAddress = this.stringAdapter.fromJson(reader);
               break;
            case 3:
               bleMacAddress = this.stringAdapter.fromJson(reader);
               break;
            case 4:
               // This is the last case, so no break is needed. A repeated key overwrites the
               // earlier value.
               containerUuid = this.stringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // The arguments follow the constructor's parameter order, which is not checked by type
      // because all five are Strings.
      IncompleteDeviceMetadata metadata = new IncompleteDeviceMetadata(uuid, deviceName, zigbeeMacAddress, bleMacAddress, containerUuid);
      return metadata;
   }

   @Override
   public void toJson(JsonWriter writer, IncompleteDeviceMetadata metadata) throws IOException {
      if (metadata == null) {
         // A null object is rejected, while null fields inside it are passed to the String
         // adapter.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in the same order as the options array, using the JSON names "name"
         // and "containerId" rather than the field names.
         writer.beginObject();
         writer.name("uuid");
         this.stringAdapter.toJson(writer, metadata.getUuid());
         writer.name("name");
         this.stringAdapter.toJson(writer, metadata.getDeviceName());
         writer.name("zigbeeMacAddress");
         this.stringAdapter.toJson(writer, metadata.getZigbeeMacAddress());
         writer.name("bleMacAddress");
         this.stringAdapter.toJson(writer, metadata.getBleMacAddress());
         writer.name("containerId");
         this.stringAdapter.toJson(writer, metadata.getContainerUuid());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 46 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", plus 24
      // for "IncompleteDeviceMetadata", plus 1 for ")".
      StringBuilder builder = new StringBuilder(46);
      StringBuilder result = builder.append("GeneratedJsonAdapter(");
      result = result.append("IncompleteDeviceMetadata");
      result = result.append(')');
      String text = result.toString();
      return text;
   }
}
