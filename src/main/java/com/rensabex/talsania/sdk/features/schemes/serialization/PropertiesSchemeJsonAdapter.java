/*
 * Reads and writes PropertiesScheme as a JSON object with the keys "type" and "AppVariant". It
 * uses a PropertiesType adapter and a list-of-strings adapter, both fetched from Moshi once in the
 * constructor. Both fields are optional: fromJson leaves a missing or null key as null and calls
 * the constructor directly, with no mask and no required-field check. toJson always writes both
 * keys.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PropertiesSchemeJsonAdapter extends JsonAdapter<PropertiesScheme> {
   private final Options options;
   private final JsonAdapter typeAdapter;
   private final JsonAdapter listAdapter;

   public PropertiesSchemeJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 is "type" and index 1 is "AppVariant"; the case labels in fromJson follow this
      // order.
      Options names = Options.of("type", "AppVariant");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      Class typeClass = PropertiesType.class;
      Set annotations = SetsKt.emptySet();
      JsonAdapter adapter = moshi.adapter(typeClass, annotations, "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.typeAdapter = adapter;
      ParameterizedType listType = Types.newParameterizedType(List.class, String.class);
      annotations = SetsKt.emptySet();
      adapter = moshi.adapter(listType, annotations, "appVariants");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public PropertiesScheme fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      PropertiesType type = null;
      List appVariants = null;

      while (reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            // An unmatched name is left unread by selectName, so it is skipped before its value.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            type = (PropertiesType)this.typeAdapter.fromJson(reader);
            break;
         case 1:
            appVariants = (List)this.listAdapter.fromJson(reader);
            break;
         }
      }

      reader.endObject();
      // Nothing here rejects absence, so an empty object {} gives a scheme with both fields null.
      return new PropertiesScheme(type, appVariants);
   }

   @Override
   public void toJson(JsonWriter writer, PropertiesScheme value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("type");
         this.typeAdapter.toJson(writer, value_.getType());
         writer.name("AppVariant");
         this.listAdapter.toJson(writer, value_.getAppVariants());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 38 is the exact length of "GeneratedJsonAdapter(PropertiesScheme)": 21 + 16 + 1.
      StringBuilder builder = new StringBuilder(38);
      String result = builder.append("GeneratedJsonAdapter(").append("PropertiesScheme").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
