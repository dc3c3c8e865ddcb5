/*
 * Immutable pair of an optional property name reference and a non-null list of ZCL message
 * strings. equals compares both fields, counting two null names as equal. hashCode is nameHash*31
 * + listHash with a null name as 0, so equal values always hash alike.
 */
package app.configuration2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EnumValue2 {
   private final java.lang.String propertyNameRef;
   private final List zclMessages;

   public EnumValue2(java.lang.String propertyNameRef, List zclMessages) {
      Intrinsics.checkNotNullParameter(zclMessages, "zclMessages");
      this.propertyNameRef = propertyNameRef;
      this.zclMessages = zclMessages;
   }

   public final java.lang.String getPropertyNameRef() {
      return this.propertyNameRef;
   }

   /**
    * Returned as stored, so callers share the list with this instance.
    */
   public final List<java.lang.String> getZclMessages() {
      return this.zclMessages;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof EnumValue2)) {
         return false;
      } else {
         EnumValue2 other = (EnumValue2)object;
         if (!Intrinsics.areEqual(this.propertyNameRef, other.propertyNameRef)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.zclMessages, other.zclMessages);
         }
      }
   }

   @Override
   public int hashCode() {
      java.lang.String propertyNameRef = this.propertyNameRef;
      int result;
      if (propertyNameRef == null) {
         result = 0;
      } else {
         result = propertyNameRef.hashCode();
      }

      return result * 31 + this.zclMessages.hashCode();
   }

   public java.lang.String toString() {
      java.lang.String propertyNameRef = this.propertyNameRef;
      List zclMessages = this.zclMessages;
      // The label reads "EnumValue", not the class name.
      return "EnumValue(propertyNameRef=" + propertyNameRef + ", zclMessages=" + (java.lang.Object)zclMessages + ")";
   }
}
