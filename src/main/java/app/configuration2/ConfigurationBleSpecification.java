/*
 * Value holder pairing an optional BLE service and characteristic identifier with a non-null list
 * of command strings. Either identifier may be null. equals treats two nulls as equal and hashCode
 * counts a null as 0, so specifications built from the same three values compare and hash alike.
 */
package app.configuration2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationBleSpecification {
   private final String bleService;
   private final String bleCharacteristic;
   /**
    * Stored as passed in and returned by getCommands without copying, so the caller and this
    * instance share the list.
    */
   private final List commands;

   public ConfigurationBleSpecification(java.lang.String bleService, java.lang.String bleCharacteristic, List<java.lang.String> commands) {
      Intrinsics.checkNotNullParameter(commands, "commands");
      this.bleService = bleService;
      this.bleCharacteristic = bleCharacteristic;
      this.commands = commands;
   }

   public final java.lang.String getBleCharacteristic() {
      return this.bleCharacteristic;
   }

   public final java.lang.String getBleService() {
      return this.bleService;
   }

   public final List<java.lang.String> getCommands() {
      return this.commands;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof ConfigurationBleSpecification)) {
         return false;
      } else {
         ConfigurationBleSpecification other = (ConfigurationBleSpecification)object;
         if (!Intrinsics.areEqual(this.bleService, other.bleService)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bleCharacteristic, other.bleCharacteristic)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.commands, other.commands);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combined as (serviceHash*31 + characteristicHash)*31 + commandsHash. Example: a null
      // service, a null characteristic and an empty list give (0*31+0)*31 + 1 = 1, since an empty
      // List hashes to 1.
      java.lang.String text = this.bleService;
      int characteristicHash = 0;
      int result;
      if (text == null) {
         result = 0;
      } else {
         result = text.hashCode();
      }

      result *= 31;
      text = this.bleCharacteristic;
      if (text != null) {
         characteristicHash = text.hashCode();
      }

      return (result + characteristicHash) * 31 + this.commands.hashCode();
   }

   public java.lang.String toString() {
      java.lang.String bleService = this.bleService;
      java.lang.String bleCharacteristic = this.bleCharacteristic;
      List commands = this.commands;
      return "ConfigurationBleSpecification(bleService="
         + bleService
         + ", bleCharacteristic="
         + bleCharacteristic
         + ", commands="
         + commands
         + ")";
   }
}
