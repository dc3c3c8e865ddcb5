/*
 * Converts a JSON object with a required members array of strings to and from
 * GetContainerResponse. The constructor gets a List<String> adapter from Moshi. fromJson scans the
 * properties, hands the members value to that adapter, and builds the response only after the
 * object closes. toJson writes the list back under the same key.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class GetContainerResponseJsonAdapter extends JsonAdapter<GetContainerResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter membersAdapter;

   public GetContainerResponseJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of(new String[]{"members"});
      this.options = options;
      // Types.newParameterizedType builds the List<String> type, so Moshi returns an adapter that
      // reads and writes a JSON array of strings.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "members");
      this.membersAdapter = adapter;
   }

   @Override
   public GetContainerResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List members = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               List readMembers = (List) this.membersAdapter.fromJson(reader);
               // A JSON null for members fails here. An empty array is not null, so it passes and
               // yields an empty list.
               if (readMembers == null) {
                  JsonDataException e = Util.unexpectedNull("members", "members", reader);
                  throw e;
               }

               members = readMembers;
         }
      }

      reader.endObject();
      // Thrown after the closing brace when no members key was present, for example for {}.
      if (members == null) {
         JsonDataException e = Util.missingProperty("members", "members", reader);
         throw e;
      } else {
         return new GetContainerResponse(members);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetContainerResponse value_) throws IOException {
      // A null value is refused here instead of being written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("members");
         this.membersAdapter.toJson(writer, value_.getMembers());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      String description = "GeneratedJsonAdapter(GetContainerResponse)";
      return description;
   }
}
