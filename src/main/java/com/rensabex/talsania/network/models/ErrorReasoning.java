package com.rensabex.talsania.network.models;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Wraps one ErrorReason under the JSON key "reason". Equality and hash use only that field.
 */
@c_2(
   generateAdapter = true
)
public final class ErrorReasoning {
   private final ErrorReason reason;

   public ErrorReasoning(@b_2(name = "reason") ErrorReason reason) {
      super();
      this.reason = reason;
   }

   public final ErrorReason getReason() {
      return this.reason;
   }

   public final ErrorReasoning copy(@b_2(name = "reason") ErrorReason reason) {
      return new ErrorReasoning(reason);
   }

   @Override
   public String toString() {
      return "ErrorReasoning(reason=" + this.reason + ')';
   }

   @Override
   public int hashCode() {
      // Requires reason to be non-null. Its adapter never builds one without it.
      return this.reason.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ErrorReasoning)) {
            return false;
         } else {
            ErrorReasoning that = (ErrorReasoning)other;
            return k_2.b(this.reason, that.reason);
         }
      } else {
         return true;
      }
   }
}
