package com.rensabex.talsania.network.models;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Both fields may be null. A missing key or a null-valued key in the JSON leaves the field null.
 */
@c_2(
   generateAdapter = true
)
public final class InstanceJson {
   private final String id;
   private final String instanceNamePath;

   public InstanceJson(@b_2(name = "id") String id, @b_2(name = "instanceNamePath") String instanceNamePath) {
      this.id = id;
      this.instanceNamePath = instanceNamePath;
   }

   public final String getId() {
      return this.id;
   }

   public final String getInstanceNamePath() {
      return this.instanceNamePath;
   }

   public final InstanceJson copy(@b_2(name = "id") String id, @b_2(name = "instanceNamePath") String instanceNamePath) {
      return new InstanceJson(id, instanceNamePath);
   }

   @Override
   public String toString() {
      return "InstanceJson(id=" + this.id + ", name=" + this.instanceNamePath + ')';
   }

   @Override
   public int hashCode() {
      // A null field hashes as 0. For example, id null and path null give 0, and id null with path
      // "a" gives 0*31 + 97 = 97.
      int result = this.id == null ? 0 : this.id.hashCode();
      return result * 31 + (this.instanceNamePath == null ? 0 : this.instanceNamePath.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof InstanceJson)) {
            return false;
         } else {
            InstanceJson that = (InstanceJson)other;
            if (!k_2.b(this.id, that.id)) {
               return false;
            } else {
               return k_2.b(this.instanceNamePath, that.instanceNamePath);
            }
         }
      } else {
         return true;
      }
   }
}
