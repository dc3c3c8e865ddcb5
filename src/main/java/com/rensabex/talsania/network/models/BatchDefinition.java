package com.rensabex.talsania.network.models;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Both batchId and uploadUrl are required. Their JSON keys match the field names.
 */
@c_2(
   generateAdapter = true
)
public final class BatchDefinition {
   private final String batchId;
   private final String uploadUrl;

   public BatchDefinition(@b_2(name = "batchId") String batchId, @b_2(name = "uploadUrl") String uploadUrl) {
      k_2.g(batchId, "batchId");
      k_2.g(uploadUrl, "uploadUrl");
      this.batchId = batchId;
      this.uploadUrl = uploadUrl;
   }

   public final String getBatchId() {
      return this.batchId;
   }

   public final String getUploadUrl() {
      return this.uploadUrl;
   }

   public final BatchDefinition copy(@b_2(name = "batchId") String batchId, @b_2(name = "uploadUrl") String uploadUrl) {
      k_2.g(batchId, "batchId");
      k_2.g(uploadUrl, "uploadUrl");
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
         if (!k_2.b(this.batchId, definition.batchId)) {
            return false;
         } else {
            return k_2.b(this.uploadUrl, definition.uploadUrl);
         }
      }
   }

   /**
    * batchId is weighted by 31 before uploadUrl is added, matching the fields equals compares.
    */
   @Override
   public int hashCode() {
      return this.batchId.hashCode() * 31 + this.uploadUrl.hashCode();
   }

   @Override
   public String toString() {
      return "BatchDefinition(batchId=" + this.batchId + ", uploadUrl=" + this.uploadUrl + ")";
   }
}
