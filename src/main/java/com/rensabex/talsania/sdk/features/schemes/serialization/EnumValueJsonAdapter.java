/*
 * Converts EnumValue to and from a JSON object whose single key, Property, holds an EnumProperty.
 * fromJson passes that value to the EnumProperty adapter fetched from Moshi and skips other keys.
 * It requires Property to be present and non-null before constructing the result. toJson writes
 * the one key back through the same adapter.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class EnumValueJsonAdapter extends JsonAdapter<EnumValue> {
   private final JsonReader.Options options;
   private final JsonAdapter propertyAdapter;

   public EnumValueJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options jsonOptions = JsonReader.Options.of("Property");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(...)");
      this.options = jsonOptions;
      // Moshi supplies the adapter registered for EnumProperty, so the nested object under
      // Property is parsed by that adapter.
      JsonAdapter adapter = moshi.adapter(EnumProperty.class, SetsKt.emptySet(), "property");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.propertyAdapter = adapter;
   }

   @Override
   public EnumValue fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      EnumProperty property = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Keys other than Property are skipped along with their values. A repeated Property
            // keeps its last value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               property = (EnumProperty)this.propertyAdapter.fromJson(reader);
               // A Property key set to JSON null fails here. Errors name the property property_
               // and the JSON key Property.
               if (property == null) {
                  JsonDataException unexpected = Util.unexpectedNull("property_", "Property", reader);
                  Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                  throw unexpected;
               }
         }
      }

      reader.endObject();
      // If Property never appeared, parsing fails after the object has been fully read.
      if (property == null) {
         JsonDataException missing = Util.missingProperty("property_", "Property", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new EnumValue(property);
      }
   }

   @Override
   public void toJson(JsonWriter writer, EnumValue value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null values are refused; wrap the adapter with nullSafe() to write JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("Property");
         this.propertyAdapter.toJson(writer, value_.getProperty());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 31 = 21 prefix characters + 9 for EnumValue + 1 for the parenthesis.
      StringBuilder builder = new StringBuilder(31);
      builder.append("GeneratedJsonAdapter(");
      builder.append("EnumValue");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
