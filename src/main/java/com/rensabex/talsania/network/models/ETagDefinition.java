/*
 * Immutable wrapper around a single string mapped to the JSON key "etag", compared and hashed by
 * that string alone. In DeviceSchemeUpdateResponse it serves as the value type of the map of
 * successful resources.
 */
package com.rensabex.talsania.network.models;

import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ETagDefinition {
   private final String eTag;

   public ETagDefinition(@Json(name = "etag") String eTag) {
      this.eTag = eTag;
   }

   public final String getETag() {
      return eTag;
   }

   /**
    * copy returns a new instance holding only the given string.
    */
   public final ETagDefinition copy(@Json(name = "etag") String eTag) {
      return new ETagDefinition(eTag);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof ETagDefinition)) {
         return false;
      }
      ETagDefinition definition = (ETagDefinition) o;
      if (!Objects.equals(eTag, definition.eTag)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // This uses the string's own hash, so eTag must be non-null; ETagDefinitionJsonAdapter never
      // builds an instance with null.
      return eTag.hashCode();
   }

   @Override
   public String toString() {
      return "ETagDefinition(eTag=" + eTag + ")";
   }
}
