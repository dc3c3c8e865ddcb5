/*
 * Holds one sensor type record as an immutable value: an id, a name, brand and model, and a type
 * identification object. SensorWithType embeds an instance, so this class's equals and hashCode
 * feed into that class's results.
 */
package app.model;

import com.rensabex.talsania.room.internal.scheme.SensorTypeIdentification;
import kotlin.jvm.internal.Intrinsics;

/**
 * name, brand and model go through Intrinsics.checkNotNullParameter. Only type is left unchecked, and hashCode gives it 0
 * when null.
 */
public final class SensorType2 {
   private final long id;
   private final String name;
   private final String brand;
   private final String model;
   private final SensorTypeIdentification type;

   public SensorType2(long id, String name, String brand, String model, SensorTypeIdentification type) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(brand, "brand");
      Intrinsics.checkNotNullParameter(model, "model");
      this.id = id;
      this.name = name;
      this.brand = brand;
      this.model = model;
      this.type = type;
   }


   /**
    * Getters return the stored values. getType may return null.
    */
   public final long getId() {
      return id;
   }
   public final String getName() {
      return name;
   }
   public final String getBrand() {
      return brand;
   }
   public final String getModel() {
      return model;
   }
   public final SensorTypeIdentification getType() {
      return type;
   }

   @Override
   public String toString() {
      return "SensorType(id=" + this.id + ", name=" + this.name + ", brand=" + this.brand + ", model=" + this.model + ", type=" + this.type + ')';
   }

   @Override
   public int hashCode() {
      // The chain runs in field order. Example: with id 0 and type null, the id term is 0 and the
      // last term adds 0, so the result is ((nameHash * 31 + brandHash) * 31 + modelHash) * 31.
      return (((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + this.brand.hashCode()) * 31 + this.model.hashCode()) * 31 + (this.type == null ? 0 : this.type.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SensorType2)) {
         return false;
      } else {
         SensorType2 sensorType = (SensorType2)other;
         // id is compared first, then the three strings. The test on type runs only when those
         // four fields all match.
         if (this.id != sensorType.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, sensorType.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.brand, sensorType.brand)) {
            return false;
         } else if (!Intrinsics.areEqual(this.model, sensorType.model)) {
            return false;
         } else {
            // type is compared by reference with ==, unlike the string fields, which go through
            // Intrinsics.areEqual.
            return this.type == sensorType.type;
         }
      }
   }
}
