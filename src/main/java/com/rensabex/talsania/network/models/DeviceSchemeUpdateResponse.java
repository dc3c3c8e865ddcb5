/*
 * Holds two string-keyed maps: ETagDefinition values read from the JSON key "successfulResources"
 * and ErrorReasoning values read from "failedResources". DeviceSchemeUpdateResponseJsonAdapter
 * builds it field for field. Either map may be null, because neither this class nor that adapter
 * checks them.
 */
package com.rensabex.talsania.network.models;

import java.util.Map;
import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class DeviceSchemeUpdateResponse {
   private final Map<String, ETagDefinition> success;

   private final Map<String, ErrorReasoning> error;

   public DeviceSchemeUpdateResponse(@Json(name = "successfulResources") Map<String, ETagDefinition> success,
         @Json(name = "failedResources") Map<String, ErrorReasoning> error) {
      this.success = success;
      this.error = error;
   }

   public final Map<String, ErrorReasoning> getError() {
      return error;
   }

   public final Map<String, ETagDefinition> getSuccess() {
      return success;
   }

   /**
    * copy ignores the current fields and builds a new instance from its arguments alone, so both
    * maps must be passed again.
    */
   public final DeviceSchemeUpdateResponse copy(@Json(name = "successfulResources") Map<String, ETagDefinition> success,
         @Json(name = "failedResources") Map<String, ErrorReasoning> error) {
      return new DeviceSchemeUpdateResponse(success, error);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof DeviceSchemeUpdateResponse)) {
         return false;
      }
      DeviceSchemeUpdateResponse response = (DeviceSchemeUpdateResponse) o;
      // Objects.equals lets two instances with null maps in the same position compare equal.
      if (!Objects.equals(success, response.success)) {
         return false;
      }
      if (!Objects.equals(error, response.error)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // A null map counts as 0, so with success null and an error map hashing to 7 the result is 0
      // * 31 + 7 = 7.
      int result = (success == null ? 0 : success.hashCode()) * 31;
      return result + (error != null ? error.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "DeviceSchemeUpdateResponse(success=" + success + ", error=" + error + ")";
   }
}
