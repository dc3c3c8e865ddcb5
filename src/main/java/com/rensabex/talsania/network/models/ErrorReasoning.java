/*
 * Immutable holder for one ErrorReason under the JSON key reason, with value-style equality.
 * ErrorReasoningJsonAdapter reads and writes it.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class ErrorReasoning {
   private final ErrorReason reason;

   public ErrorReasoning(@Json(name = "reason") ErrorReason reason) {
      super();
      this.reason = reason;
   }

   public final ErrorReason getReason() {
      return this.reason;
   }

   public final ErrorReasoning copy(@Json(name = "reason") ErrorReason reason) {
      return new ErrorReasoning(reason);
   }

   @Override
   public String toString() {
      return "ErrorReasoning(reason=" + this.reason + ')';
   }

   @Override
   public int hashCode() {
      // Calls hashCode on reason directly, so it needs a non-null reason, which the adapter's
      // fromJson always supplies.
      return this.reason.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ErrorReasoning)) {
            return false;
         } else {
            ErrorReasoning that = (ErrorReasoning)other;
            // Intrinsics.areEqual compares with equals and treats two nulls as equal.
            return Intrinsics.areEqual(this.reason, that.reason);
         }
      } else {
         return true;
      }
   }
}
