/*
 * Converts EnumProperty to and from a JSON object with the keys "propertyEntryName" and
 * "zclMessages". Reading is lenient: unknown keys are skipped, and a missing key or JSON null
 * leaves that field null. Writing always emits both keys, passing each getter's value to the
 * delegate adapter. The name uses a String adapter, and the messages use an adapter for
 * List<String> built from a parameterised type.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;

public final class EnumPropertyJsonAdapter extends JsonAdapter<EnumProperty> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<String>> listOfStringAdapter;

   public EnumPropertyJsonAdapter(Moshi moshi) {
      // Index 0 maps to the name and index 1 to the messages; fromJson's case labels depend on
      // this order.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"propertyEntryName", "zclMessages"});
      this.options = options;
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      this.stringAdapter = adapter;
      // Types.newParameterizedType is needed because List<String> has no class literal that keeps
      // its element type.
      JsonAdapter<List<String>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "messages");
      this.listOfStringAdapter = listAdapter;
   }

   @Override
   public EnumProperty fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Both fields start null and no check follows the loop, so {} decodes to EnumProperty(null,
      // null) rather than failing.
      String name = null;
      List<String> messages = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               name = this.stringAdapter.fromJson(reader);
               break;
            case 1:
               // A repeated key overwrites the earlier value, so the last occurrence wins. The
               // missing break is harmless because this is the final case.
               messages = this.listOfStringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      EnumProperty property = new EnumProperty(name, messages);
      return property;
   }

   @Override
   public void toJson(JsonWriter writer, EnumProperty property) throws IOException {
      if (property == null) {
         // Null input is rejected; only the fields inside the object may be null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("propertyEntryName");
         this.stringAdapter.toJson(writer, property.getName());
         writer.name("zclMessages");
         this.listOfStringAdapter.toJson(writer, property.getMessages());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", plus 12
      // for "EnumProperty", plus 1 for ")".
      StringBuilder builder = new StringBuilder(34);
      StringBuilder result = builder.append("GeneratedJsonAdapter(");
      result = result.append("EnumProperty");
      result = result.append(')');
      String text = result.toString();
      return text;
   }
}
