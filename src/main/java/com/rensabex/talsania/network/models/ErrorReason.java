/*
 * Immutable pair of an int status and a message string, mapped to the JSON keys "status" and
 * "message" and compared by value.
 */
package com.rensabex.talsania.network.models;

import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ErrorReason {
   private final int status;

   private final String message;

   public ErrorReason(@Json(name = "status") int status, @Json(name = "message") String message) {
      this.status = status;
      this.message = message;
   }

   public final String getMessage() {
      return message;
   }

   public final int getStatus() {
      return status;
   }

   /**
    * copy creates a new instance from the given status and message only.
    */
   public final ErrorReason copy(@Json(name = "status") int status, @Json(name = "message") String message) {
      return new ErrorReason(status, message);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof ErrorReason)) {
         return false;
      }
      ErrorReason reason = (ErrorReason) o;
      // status is a primitive int, so it is compared with != rather than Objects.equals.
      if (status != reason.status) {
         return false;
      }
      if (!Objects.equals(message, reason.message)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Integer.hashCode returns status unchanged, so status 404 contributes 404 * 31 = 12524
      // before the message hash is added; message must be non-null here.
      return Integer.hashCode(status) * 31 + message.hashCode();
   }

   @Override
   public String toString() {
      return "ErrorReason(status=" + status + ", message=" + message + ")";
   }
}
