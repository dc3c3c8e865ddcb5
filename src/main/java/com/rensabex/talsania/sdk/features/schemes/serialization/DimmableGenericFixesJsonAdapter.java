/*
 * Reads and writes DimmableGenericFixes as a JSON object with keys OccMasters and OccSlaves, both
 * holding arrays of GroupOfFixes. fromJson loops over the object's keys and hands each known value
 * to one shared list adapter. It rejects a JSON null at once, and after the object closes it
 * requires both keys before calling the constructor. toJson writes the two keys in the same order
 * through that adapter.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DimmableGenericFixesJsonAdapter extends JsonAdapter<DimmableGenericFixes> {
   private final JsonReader.Options options;
   /**
    * One adapter serves both keys because both values have the type List<GroupOfFixes>.
    */
   private final JsonAdapter listAdapter;

   public DimmableGenericFixesJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options jsonOptions = JsonReader.Options.of("OccMasters", "OccSlaves");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(...)");
      this.options = jsonOptions;
      // The type is built at runtime with Types.newParameterizedType because a generic list type
      // has no class literal.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, GroupOfFixes.class), SetsKt.emptySet(), "occupancyMastersFixes");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public DimmableGenericFixes fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List occupancyMastersFixes = null;
      List occupancySlavesFixes = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Keys not in options are skipped together with their values. If a known key repeats,
            // the later value replaces the earlier one.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A present key whose value is JSON null fails here with unexpectedNull, an error
               // distinct from the one for an absent key.
               occupancyMastersFixes = (List)this.listAdapter.fromJson(reader);
               if (occupancyMastersFixes == null) {
                  JsonDataException unexpected = Util.unexpectedNull("occupancyMastersFixes", "OccMasters", reader);
                  Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                  throw unexpected;
               }
               break;
            case 1:
               // The same null rule applies to OccSlaves; this last case ends the switch without a
               // break.
               occupancySlavesFixes = (List)this.listAdapter.fromJson(reader);
               if (occupancySlavesFixes == null) {
                  JsonDataException unexpected = Util.unexpectedNull("occupancySlavesFixes", "OccSlaves", reader);
                  Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                  throw unexpected;
               }
         }
      }

      reader.endObject();
      // The checks run in order, so if both keys are absent the error names occupancyMastersFixes.
      if (occupancyMastersFixes == null) {
         JsonDataException missing = Util.missingProperty("occupancyMastersFixes", "OccMasters", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else if (occupancySlavesFixes == null) {
         JsonDataException missing = Util.missingProperty("occupancySlavesFixes", "OccSlaves", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new DimmableGenericFixes(occupancyMastersFixes, occupancySlavesFixes);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DimmableGenericFixes value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null is refused; Moshi's nullSafe() wrapper is needed to write JSON null instead.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("OccMasters");
         this.listAdapter.toJson(writer, value_.getOccupancyMastersFixes());
         writer.name("OccSlaves");
         this.listAdapter.toJson(writer, value_.getOccupancySlavesFixes());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 42 matches the result length: 21 for the prefix, 20 for DimmableGenericFixes and 1 for the
      // parenthesis.
      StringBuilder builder = new StringBuilder(42);
      builder.append("GeneratedJsonAdapter(");
      builder.append("DimmableGenericFixes");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
