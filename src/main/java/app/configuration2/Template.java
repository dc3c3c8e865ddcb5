/*
 * Immutable stored template: an id, a required name, an optional description, a timestamp and a
 * list of ConfigurationProperty entries. The constructor rejects a null name, timestamp or
 * property list. equals compares all five fields, and hashCode folds them with multiplier 31,
 * counting a null description as 0, so equal templates hash alike. Configuration2 holds a Template
 * and includes it in its own equality.
 */
package app.configuration2;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Template {
   private final long id;
   private final java.lang.String name;
   private final java.lang.String description;
   private final Date timestamp;
   private final List properties;

   public Template(long id, java.lang.String name, java.lang.String description, Date timestamp, List properties) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(properties, "properties");
      this.id = id;
      this.name = name;
      this.description = description;
      this.timestamp = timestamp;
      this.properties = properties;
   }

   public final java.lang.String getDescription() {
      return this.description;
   }

   public final long getId() {
      return this.id;
   }

   public final java.lang.String getName() {
      return this.name;
   }

   public final List<ConfigurationProperty> getProperties() {
      return this.properties;
   }

   public final Date getTimestamp() {
      return this.timestamp;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof Template)) {
         return false;
      } else {
         Template other = (Template)object;
         if (this.id != other.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timestamp, other.timestamp)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.properties, other.properties);
         }
      }
   }

   @Override
   public int hashCode() {
      long id = this.id;
      int nameHash = this.name.hashCode();
      java.lang.String description = this.description;
      int result;
      if (description == null) {
         result = 0;
      } else {
         result = description.hashCode();
      }

      // Combined as (((idHash*31 + nameHash)*31 + descriptionHash)*31 + timestampHash)*31 +
      // propertiesHash. Example: id 1 with every other part hashing to 0 gives 31^4 = 923521.
      result = (java.lang.Long.hashCode(id) * 31 + nameHash) * 31 + result;
      int hash = this.timestamp.hashCode();
      result = (result * 31 + hash) * 31;
      hash = this.properties.hashCode();
      return result + hash;
   }

   public java.lang.String toString() {
      long id = this.id;
      java.lang.String name = this.name;
      java.lang.String description = this.description;
      Date timestamp = this.timestamp;
      List properties = this.properties;
      StringBuilder builder = new StringBuilder("Template(id=");
      builder.append(id);
      builder.append(", name=");
      builder.append(name);
      builder.append(", description=");
      builder.append(description);
      builder.append(", timestamp=");
      // Date prints through its own toString, which uses the JVM default time zone.
      builder.append(timestamp);
      builder.append(", properties=");
      builder.append(properties);
      builder.append(")");
      return builder.toString();
   }
}
