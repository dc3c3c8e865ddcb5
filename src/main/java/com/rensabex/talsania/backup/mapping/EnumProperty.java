/*
 * Pairs an entry name ("propertyEntryName" in JSON) with a list of message strings
 * ("zclMessages"). Either field may be null, because EnumPropertyJsonAdapter builds instances with
 * no presence or null checks. equals and hashCode both allow for null fields.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(
   generateAdapter = true
)
public final class EnumProperty {
   private final String name;
   /**
    * The list reference is stored and returned as given, so changes made through it by the caller
    * show up in equals, hashCode and toString.
    */
   private final List<String> messages;

   public EnumProperty(@Json(name = "propertyEntryName") String name, @Json(name = "zclMessages") List<String> messages) {
      this.name = name;
      this.messages = messages;
   }

   public final List<String> getMessages() {
      return this.messages;
   }

   public final String getName() {
      return this.name;
   }

   public final EnumProperty copy(@Json(name = "propertyEntryName") String name, @Json(name = "zclMessages") List<String> messages) {
      return new EnumProperty(name, messages);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EnumProperty)) {
         return false;
      } else {
         EnumProperty property = (EnumProperty)other;
         if (!Intrinsics.areEqual(this.name, property.name)) {
            return false;
         } else {
            // Lists compare element by element in order, so ["a","b"] and ["b","a"] make the
            // objects unequal.
            return !Intrinsics.areEqual(this.messages, property.messages) ? false : true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Computed as 31 * hash(name) + hash(messages), with a null field counting as 0. For
      // example, null name and null messages give 0, and name "a" with null messages gives 97 * 31
      // = 3007.
      int messagesHash = 0;
      String name = this.name;
      int nameHash;
      if (name == null) {
         nameHash = 0;
      } else {
         nameHash = name.hashCode();
      }

      int result = nameHash * 31;
      List<String> messages = this.messages;
      if (messages != null) {
         messagesHash = messages.hashCode();
      }

      return result + messagesHash;
   }

   @Override
   public String toString() {
      return "EnumProperty(name=" + this.name + ", messages=" + this.messages + ")";
   }
}
