/*
 * Model of a batch identified by batchId with an uploadUrl. Both are required, non-null strings
 * mapped to JSON keys of the same names, and equality, hashing and toString use both fields.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class BatchDefinition {
   private final String batchId;
   private final String uploadUrl;

   /**
    * batchId is checked first, and neither field can ever hold null in an instance.
    */
   public BatchDefinition(@Json(name = "batchId") String batchId, @Json(name = "uploadUrl") String uploadUrl) {
      Intrinsics.checkNotNullParameter(batchId, "batchId");
      Intrinsics.checkNotNullParameter(uploadUrl, "uploadUrl");
      this.batchId = batchId;
      this.uploadUrl = uploadUrl;
   }

   public final String getBatchId() {
      return this.batchId;
   }

   public final String getUploadUrl() {
      return this.uploadUrl;
   }

   public final BatchDefinition copy(@Json(name = "batchId") String batchId, @Json(name = "uploadUrl") String uploadUrl) {
      Intrinsics.checkNotNullParameter(batchId, "batchId");
      Intrinsics.checkNotNullParameter(uploadUrl, "uploadUrl");
      return new BatchDefinition(batchId, uploadUrl);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BatchDefinition)) {
         return false;
      } else {
         BatchDefinition definition = (BatchDefinition)other;
         if (!Intrinsics.areEqual(this.batchId, definition.batchId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.uploadUrl, definition.uploadUrl);
         }
      }
   }

   @Override
   public int hashCode() {
      // For hashes b and u the result is b*31 + u, so b=2 and u=5 give 67. Swapping the two
      // strings generally changes the hash.
      return this.batchId.hashCode() * 31 + this.uploadUrl.hashCode();
   }

   @Override
   public String toString() {
      return "BatchDefinition(batchId=" + this.batchId + ", uploadUrl=" + this.uploadUrl + ")";
   }
}
