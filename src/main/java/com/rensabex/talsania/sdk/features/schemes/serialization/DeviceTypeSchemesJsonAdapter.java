/*
 * Converts DeviceTypeSchemes to and from a JSON object with keys nameAndVersion, metadata and
 * description, passing each value to an adapter obtained from Moshi in the constructor. fromJson
 * collects the three values and records in a bit mask which of the two optional keys appeared. If
 * both appeared it calls the public constructor; otherwise it calls a reflectively found
 * constructor that fills the absent fields with their defaults. toJson names the three keys in a
 * fixed order through the same adapters.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeSchemesJsonAdapter extends JsonAdapter<DeviceTypeSchemes> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;
   private final JsonAdapter metadataAdapter;
   private final JsonAdapter descriptionAdapter;
   /**
    * Holds the defaults-aware constructor after its first reflective lookup. Being volatile, a
    * value stored by one thread is seen by others, and two threads that race at most repeat the
    * lookup.
    */
   private volatile Constructor cachedConstructor;

   public DeviceTypeSchemesJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order of names fixes the indices selectName returns: 0 for nameAndVersion, 1 for
      // metadata, 2 for description, and -1 for any other key.
      JsonReader.Options jsonOptions = JsonReader.Options.of("nameAndVersion", "metadata", "description");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(...)");
      this.options = jsonOptions;
      // The third argument names the field in errors Moshi reports while finding the adapter. The
      // JSON key nameAndVersion is stored as the reference property.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "reference");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Metadata.class, SetsKt.emptySet(), "metadata");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.metadataAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.descriptionAdapter = adapter;
   }

   @Override
   public DeviceTypeSchemes fromJson(JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Each set bit marks a constructor parameter left at its default value.
         int mask = -1;
         String reference = null;
         Metadata metadata = null;
         String description = null;

         while(reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               // Unknown keys are skipped along with their values, so extra fields in the input do
               // not fail parsing. If a known key repeats, the later value replaces the earlier
               // one.
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  reference = (String)this.stringAdapter.fromJson(reader);
                  // A nameAndVersion key holding JSON null fails here at once, with unexpectedNull
                  // rather than the missing-key error.
                  if (reference == null) {
                     JsonDataException unexpected = Util.unexpectedNull("reference", "nameAndVersion", reader);
                     Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                     throw unexpected;
                  }
                  break;
               case 1:
                  metadata = (Metadata)this.metadataAdapter.fromJson(reader);
                  // -3 is ~2, so this clears bit 1. A metadata key clears its bit even when its
                  // value is null, because no null check follows.
                  mask &= -3;
                  break;
               case 2:
                  description = (String)this.descriptionAdapter.fromJson(reader);
                  // -5 is ~4, so this clears bit 2 for description. No break is needed because
                  // this is the last case.
                  mask &= -5;
            }
         }

         reader.endObject();
         // -1 with bits 1 and 2 cleared is -7, so this branch runs only when both the metadata and
         // description keys appeared.
         if (mask == -7) {
            if (reference == null) {
               JsonDataException missing = Util.missingProperty("reference", "nameAndVersion", reader);
               Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
               throw missing;
            }

            return new DeviceTypeSchemes(reference, metadata, description);
         } else {
            Constructor constructor = this.cachedConstructor;
            if (constructor == null) {
               // The looked-up constructor takes the three fields plus an int mask and a marker
               // argument. This is the shape Kotlin gives a constructor with default parameters;
               // each set bit makes it substitute that parameter's default.
               constructor = DeviceTypeSchemes.class.getDeclaredConstructor(String.class, Metadata.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.cachedConstructor = constructor;
               Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }

            Object instance;
            // This path must also reject an absent nameAndVersion before the constructor is
            // invoked.
            if (reference == null) {
               JsonDataException missing = Util.missingProperty("reference", "nameAndVersion", reader);
               Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
               throw missing;
            } else {
               // Example: input with only nameAndVersion and metadata leaves the mask at -3, with
               // bit 2 still set. The constructor then keeps the parsed metadata and supplies the
               // default description. The marker slot is passed null.
               instance = constructor.newInstance(reference, metadata, description, mask, null);
            }

            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (DeviceTypeSchemes)instance;
         }
      } catch (Throwable throwable) {
         // Every throwable, including checked reflection exceptions from getDeclaredConstructor or
         // newInstance, propagates as is through rethrow instead of being wrapped.
         throw rethrow(throwable);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceTypeSchemes value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is refused rather than written as JSON null; the nullSafe() wrapper adds that
      // handling.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("nameAndVersion");
         this.stringAdapter.toJson(writer, value_.getReference());
         writer.name("metadata");
         this.metadataAdapter.toJson(writer, value_.getMetadata());
         writer.name("description");
         this.descriptionAdapter.toJson(writer, value_.getDescription());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 39 is the exact length of the result: 21 characters of prefix, 17 for the class name and 1
      // for the closing parenthesis.
      StringBuilder builder = new StringBuilder(39);
      builder.append("GeneratedJsonAdapter(");
      builder.append("DeviceTypeSchemes");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   // Throws any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
