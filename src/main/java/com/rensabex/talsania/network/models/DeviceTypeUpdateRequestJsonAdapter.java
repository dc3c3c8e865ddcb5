/*
 * Reads and writes DeviceTypeUpdateRequest as a JSON object with three required keys. The
 * constructor looks up one adapter per value type. fromJson collects the keys in any order, skips
 * unknown ones, and rejects explicit nulls at once. After the object closes, it rejects any key
 * that never appeared and only then builds the request. toJson writes the three keys in a fixed
 * order.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class DeviceTypeUpdateRequestJsonAdapter extends JsonAdapter<DeviceTypeUpdateRequest> {
   /**
    * One String adapter serves both fromType and toType, since both have the same type and no
    * qualifier annotations.
    */
   private final JsonAdapter<String> stringAdapter;

   private final JsonAdapter<DeviceTypeUpdateMigrationStrategy> migrationStrategyAdapter;

   private final Options options;

   public DeviceTypeUpdateRequestJsonAdapter(Moshi moshi) {
      // The name order here fixes the switch cases below: 0 is fromType, 1 is toType and 2 is
      // migrationStrategy.
      this.options = Options.of("fromType", "toType", "migrationStrategy");
      this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "fromType");
      this.migrationStrategyAdapter = moshi.adapter(DeviceTypeUpdateMigrationStrategy.class, SetsKt.emptySet(), "migrationStrategy");
   }

   @Override
   public DeviceTypeUpdateRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String fromType = null;
      String toType = null;
      DeviceTypeUpdateMigrationStrategy migrationStrategy = null;
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown keys are consumed name and value together so that the loop stays aligned on
            // the next key.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               fromType = this.stringAdapter.fromJson(reader);
               // A key present with JSON null fails here at once through Util.unexpectedNull. A key that never
               // appears is caught only after endObject below, through Util.missingProperty.
               if (fromType == null) {
                  JsonDataException exception = Util.unexpectedNull("fromType", "fromType", reader);
                  throw exception;
               }
               break;
            case 1:
               // As with fromType, an explicit JSON null for "toType" stops reading right here.
               toType = this.stringAdapter.fromJson(reader);
               if (toType == null) {
                  JsonDataException exception = Util.unexpectedNull("toType", "toType", reader);
                  throw exception;
               }
               break;
            case 2:
               // A repeated key simply overwrites the earlier strategy; only a null result aborts.
               migrationStrategy = this.migrationStrategyAdapter.fromJson(reader);
               if (migrationStrategy == null) {
                  JsonDataException exception = Util.unexpectedNull("migrationStrategy", "migrationStrategy", reader);
                  throw exception;
               }
         }
      }
      reader.endObject();
      // The checks run in field order, so when several keys are absent the error names the first:
      // an object holding only "migrationStrategy" reports fromType as missing.
      if (fromType == null) {
         JsonDataException exception = Util.missingProperty("fromType", "fromType", reader);
         throw exception;
      } else if (toType == null) {
         JsonDataException exception = Util.missingProperty("toType", "toType", reader);
         throw exception;
      } else if (migrationStrategy == null) {
         JsonDataException exception = Util.missingProperty("migrationStrategy", "migrationStrategy", reader);
         throw exception;
      } else {
         // At this point all three locals are non-null, which is what the request's hashCode
         // needs.
         return new DeviceTypeUpdateRequest(fromType, toType, migrationStrategy);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceTypeUpdateRequest value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      // Keys are written in declaration order, whatever order they were read in.
      writer.beginObject();
      writer.name("fromType");
      this.stringAdapter.toJson(writer, value_.getFromType());
      writer.name("toType");
      this.stringAdapter.toJson(writer, value_.getToType());
      writer.name("migrationStrategy");
      // The strategy is written through its own adapter, which decides its JSON form.
      this.migrationStrategyAdapter.toJson(writer, value_.getMigrationStrategy());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 45 is the length of "GeneratedJsonAdapter(DeviceTypeUpdateRequest)": 21 + 23 + 1
      // characters.
      StringBuilder builder = new StringBuilder(45);
      builder.append("GeneratedJsonAdapter(").append("DeviceTypeUpdateRequest");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
