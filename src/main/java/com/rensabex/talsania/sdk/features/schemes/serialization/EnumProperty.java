/*
 * Pairs an optional entry name with a required list of strings read from zclMessages, as an
 * immutable value with field-wise equals, hashCode and toString.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * The generated EnumPropertyJsonAdapter handles this type. Unlike the list, propertyEntryName has
 * no null check and may be null.
 */
@JsonClass(generateAdapter = true)
public final class EnumProperty {
   private final String propertyEntryName;
   private final List zclMessages;

   /**
    * Only zclMessages is checked for null; both references are stored as given.
    */
   public EnumProperty(@Json(name = "propertyEntryName") String propertyEntryName, @Json(name = "zclMessages") List<String> zclMessages) {
      Intrinsics.checkNotNullParameter(zclMessages, "zclMessages");
      this.propertyEntryName = propertyEntryName;
      this.zclMessages = zclMessages;
   }

   public final String getPropertyEntryName() {
      return this.propertyEntryName;
   }

   public final List getZclMessages() {
      return this.zclMessages;
   }

   public final EnumProperty copy(@Json(name = "propertyEntryName") String propertyEntryName, @Json(name = "zclMessages") List<String> zclMessages) {
      Intrinsics.checkNotNullParameter(zclMessages, "zclMessages");
      return new EnumProperty(propertyEntryName, zclMessages);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The name is printed under the label propertyNameRef, so log output shows that label for
      // propertyEntryName.
      builder.append("EnumProperty(propertyNameRef=");
      builder.append(this.propertyEntryName);
      builder.append(", zclMessages=");
      builder.append(this.zclMessages);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // A null name hashes as 0, making the result just zclMessages.hashCode(). Otherwise the
      // result is 31 times the name hash plus the list hash.
      String name = this.propertyEntryName;
      int nameHash;
      if (name == null) {
         nameHash = 0;
      } else {
         nameHash = name.hashCode();
      }

      return nameHash * 31 + this.zclMessages.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EnumProperty)) {
         return false;
      } else {
         EnumProperty property = (EnumProperty)other;
         // Intrinsics.areEqual treats two null names as equal, and a null name against a non-null
         // one as unequal.
         if (!Intrinsics.areEqual(this.propertyEntryName, property.propertyEntryName)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.zclMessages, property.zclMessages);
         }
      }
   }
}
