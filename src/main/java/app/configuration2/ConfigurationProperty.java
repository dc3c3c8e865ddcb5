/*
 * Immutable pair of a numeric id and a non-null ConfigurationValue. copy and copy$default build
 * replacements with chosen fields changed. equals, hashCode and toString cover both fields, so two
 * properties with the same id and equal values are interchangeable in lists and sets.
 */
package app.configuration2;

import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationProperty {
   private final long id;
   private final ConfigurationValue value;

   public ConfigurationProperty(long id, ConfigurationValue value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.id = id;
      this.value = value;
   }

   // Each set bit in mask keeps the current value of the matching field instead of the given one.
   public static ConfigurationProperty copy$default(ConfigurationProperty property, long id, ConfigurationValue value, int mask, Object marker) {
      // Example: mask 2 keeps the current value and takes only the new id, and mask 3 returns a
      // copy equal to the original.
      return property.copy((mask & 1) != 0 ? property.id : id, (mask & 2) != 0 ? property.value : value);
   }

   public final ConfigurationProperty copy(long id, ConfigurationValue value) {
      Intrinsics.checkNotNullParameter(value, "value");
      return new ConfigurationProperty(id, value);
   }

   public final long getId() {
      return this.id;
   }

   public final ConfigurationValue getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof ConfigurationProperty)) {
         return false;
      } else {
         ConfigurationProperty other = (ConfigurationProperty)object;
         if (this.id != other.id) {
            return false;
         } else {
            return Intrinsics.areEqual(this.value, other.value);
         }
      }
   }

   @Override
   public int hashCode() {
      // Long.hashCode XORs the high and low 32 bits of the id. For id 5 the result is 5*31 = 155
      // plus the value's hash.
      return java.lang.Long.hashCode(this.id) * 31 + this.value.hashCode();
   }

   public java.lang.String toString() {
      long id = this.id;
      ConfigurationValue value = this.value;
      return "ConfigurationProperty(id=" + id + ", value=" + (java.lang.Object)value + ")";
   }
}
