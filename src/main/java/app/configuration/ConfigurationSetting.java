/*
 * Describes a named configuration setting that may be hidden. SettingEntry is its value-based
 * implementation and also carries a string value. Two entries are equal only when name, value and
 * hidden flag all match, and hashCode combines the same three fields, keeping both consistent for
 * use in sets and as map keys.
 */
package app.configuration;

import kotlin.jvm.internal.Intrinsics;

public interface ConfigurationSetting {
   String getName();

   boolean isHidden();

   public final class SettingEntry implements ConfigurationSetting {

      private final String name;
      private final String value;
      private final boolean hidden;


      /**
       * Name and value are rejected when null, which lets equals, hashCode and toString use them
       * without null checks.
       */
      public SettingEntry(String name, String value, boolean shouldBeHidden) {
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(value, "value");
         this.name = name;
         this.value = value;
         this.hidden = shouldBeHidden;
      }

      @Override
      public boolean isHidden() {
         return this.hidden;
      }

      public final String getValue() {
         return this.value;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof SettingEntry)) {
            return false;
         }
         SettingEntry that = (SettingEntry) other;

         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         }
         if (this.hidden != that.hidden) {
            return false;
         }
         return true;
      }

      @Override
      public String getName() {
         return this.name;
      }

      @Override
      public int hashCode() {
         // Example: name hash n, value hash v and hidden true give (n*31 + v)*31 + 1231; hidden
         // false would add 1237 instead.
         int result = this.name.hashCode();
         result = result * 31 + this.value.hashCode();
         result = result * 31 + Boolean.hashCode(this.hidden);
         return result;
      }

      @Override
      public String toString() {
         String name = this.name;
         String value = this.value;
         boolean shouldBeHidden = this.hidden;
         return "Enum(name=" + name + ", value=" + value + ", shouldBeHidden=" + shouldBeHidden + ")";
      }
   }
}
