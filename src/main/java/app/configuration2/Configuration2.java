/*
 * Immutable record of a stored configuration: an id, a timestamp, an optional template, a list of
 * property values and a default flag. The constructor and copy reject a null timestamp or property
 * list, while template may be null. copy$default lets callers change selected fields through a bit
 * mask. equals, hashCode and toString all cover the same five fields, so copies with identical
 * values compare and hash alike.
 */
package app.configuration2;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Configuration2 {
   private final long id;
   private final Date timestamp;
   private final Template template;
   /**
    * Holds ConfigurationProperty entries. The list reference is stored as given and returned as
    * is, so later changes to that list change equals and hashCode.
    */
   private final List properties;
   private final boolean isDefault;

   public Configuration2(long id, Date timestamp, Template template, List properties, boolean isDefault) {
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(properties, "properties");
      this.id = id;
      this.timestamp = timestamp;
      this.template = template;
      this.properties = properties;
      this.isDefault = isDefault;
   }

   // Each set bit in mask keeps the current value of the matching field instead of the given one.
   public static Configuration2 copy$default(Configuration2 configuration, long id, Date timestamp, Template template, List properties, boolean isDefault, int mask, Object marker) {
      // Example: mask 0x1A is 16+8+2, so it keeps the current timestamp, properties and isDefault
      // and takes only the given id and template.
      return configuration.copy(
         (mask & 1) != 0 ? configuration.id : id,
         (mask & 2) != 0 ? configuration.timestamp : timestamp,
         (mask & 4) != 0 ? configuration.template : template,
         (mask & 8) != 0 ? configuration.properties : properties,
         (mask & 0x10) != 0 ? configuration.isDefault : isDefault
      );
   }

   public final Configuration2 copy(long id, Date timestamp, Template template, List properties, boolean isDefault) {
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(properties, "properties");
      return new Configuration2(id, timestamp, template, properties, isDefault);
   }

   public final long getId() {
      return this.id;
   }

   public final List<ConfigurationProperty> getProperties() {
      return this.properties;
   }

   public final Template getTemplate() {
      return this.template;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof Configuration2)) {
         return false;
      } else {
         Configuration2 other = (Configuration2)object;
         if (this.id != other.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.timestamp, other.timestamp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.template, other.template)) {
            return false;
         } else if (!Intrinsics.areEqual(this.properties, other.properties)) {
            return false;
         } else {
            return this.isDefault == other.isDefault;
         }
      }
   }

   public final Date getTimestamp() {
      return this.timestamp;
   }

   public final boolean isDefault() {
      return this.isDefault;
   }

   @Override
   public int hashCode() {
      int templateHash = 0;
      // Fields fold in declaration order as h*31 + fieldHash. A null template adds 0, so it hashes
      // the same as a template whose hash is 0.
      var result = (Long.hashCode(this.id) * 31 + this.timestamp.hashCode()) * 31;
      Template template = this.template;
      if (template != null) {
         templateHash = template.hashCode();
      }

      return ((result + templateHash) * 31 + this.properties.hashCode()) * 31
         + java.lang.Boolean.hashCode(this.isDefault);
   }

   public java.lang.String toString() {
      var id = this.id;
      var timestamp = this.timestamp;
      var template = this.template;
      var properties = this.properties;
      boolean isDefault = this.isDefault;
      // The label reads "Configuration", not the class name, which matters when searching logs.
      return "Configuration(id="
         + id
         + ", timestamp="
         + (java.lang.Object)timestamp
         + ", template="
         + (java.lang.Object)template
         + ", properties="
         + (java.lang.Object)properties
         + ", isDefault="
         + isDefault
         + ")";
   }
}
