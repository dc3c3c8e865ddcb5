/*
 * Reads and writes EditContainerRequest as a JSON object with two required keys. The constructor
 * resolves a ContainerJson adapter and a List<String> adapter from Moshi. fromJson fails at once
 * on a null value and, after the object closes, on any key that never appeared. toJson writes
 * container first and then members.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class EditContainerRequestJsonAdapter extends JsonAdapter<EditContainerRequest> {
   private final JsonAdapter<ContainerJson> containerAdapter;

   private final JsonAdapter<List<String>> membersAdapter;

   private final Options options;

   public EditContainerRequestJsonAdapter(Moshi moshi) {
      this.options = Options.of("container", "members");
      this.containerAdapter = moshi.adapter(ContainerJson.class, SetsKt.emptySet(), "container");
      // The parameterized type tells Moshi the list elements are strings, so the adapter it
      // returns reads each element as a String.
      this.membersAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "members");
   }

   @Override
   public EditContainerRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      ContainerJson container = null;
      // The list is held as a raw List and then passed to a constructor taking List<String>.
      List members = null;
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               container = this.containerAdapter.fromJson(reader);
               // A null result for "container" aborts reading right away, before any later keys
               // are read.
               if (container == null) {
                  JsonDataException exception = Util.unexpectedNull("container", "container", reader);
                  throw exception;
               }
               break;
            case 1:
               members = this.membersAdapter.fromJson(reader);
               // An empty JSON array yields an empty list and passes this check; only a null
               // result fails.
               if (members == null) {
                  JsonDataException exception = Util.unexpectedNull("members", "members", reader);
                  throw exception;
               }
         }
      }
      reader.endObject();
      // container is checked before members, so if both are absent the error names container.
      if (container == null) {
         JsonDataException exception = Util.missingProperty("container", "container", reader);
         throw exception;
      } else if (members == null) {
         JsonDataException exception = Util.missingProperty("members", "members", reader);
         throw exception;
      } else {
         return new EditContainerRequest(container, members);
      }
   }

   @Override
   public void toJson(JsonWriter writer, EditContainerRequest value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      writer.beginObject();
      writer.name("container");
      // The container is written through its own adapter, which decides its nested JSON shape.
      this.containerAdapter.toJson(writer, value_.getContainer());
      writer.name("members");
      this.membersAdapter.toJson(writer, value_.getMembers());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 42 is the length of "GeneratedJsonAdapter(EditContainerRequest)": 21 + 20 + 1 characters.
      StringBuilder builder = new StringBuilder(42);
      builder.append("GeneratedJsonAdapter(").append("EditContainerRequest");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
