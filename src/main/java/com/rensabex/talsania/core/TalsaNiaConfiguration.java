/*
 * Carries application-level settings: two application ids, IoT admin users, a group-mixing flag,
 * supported resources, an online backup layout root and an application version. getApplicationId
 * picks the new or legacy id on each call from the USE_NEW_APP_ID feature flag, so its answer
 * follows the flag's current state. equals, hashCode and toString cover all seven stored fields in
 * Kotlin data-class style.
 */
package com.rensabex.talsania.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TalsaNiaConfiguration {

   /**
    * May be null, like every String field here; only the two lists are null-checked.
    */
   private final String legacyApplicationId;
   private final String newApplicationId;
   private final List iotAdminUsers;
   private final boolean isGroupMixingAllowed;
   private final List supportedResources;
   private final String onlineBackupLayoutRoot;
   private final String applicationVersion;

   public TalsaNiaConfiguration(String legacyApplicationId,
         String newApplicationId,
         List iotAdminUsers,
         boolean isGroupMixingAllowed,
         List supportedResources,
         String onlineBackupLayoutRoot,
         String applicationVersion) {
      // Only the lists are checked for null. The list references are stored as given, so changes
      // the caller makes later show through the getters, equals and hashCode.
      Intrinsics.checkNotNullParameter(iotAdminUsers, "iotAdminUsers");
      Intrinsics.checkNotNullParameter(supportedResources, "supportedResources");
      this.legacyApplicationId = legacyApplicationId;
      this.newApplicationId = newApplicationId;
      this.iotAdminUsers = iotAdminUsers;
      this.isGroupMixingAllowed = isGroupMixingAllowed;
      this.supportedResources = supportedResources;
      this.onlineBackupLayoutRoot = onlineBackupLayoutRoot;
      this.applicationVersion = applicationVersion;
   }

   public final String getApplicationId() {
      // The flag is read on every call, and a null id of the chosen kind is returned as is, with
      // no fallback to the other id.
      return TalsaNiaFeatureFlags.USE_NEW_APP_ID.getEnabled() ? newApplicationId
                                                                   : legacyApplicationId;
   }

   public final String getApplicationVersion() {
      return applicationVersion;
   }

   public final List getIotAdminUsers() {
      return iotAdminUsers;
   }

   public final String getOnlineBackupLayoutRoot() {
      return onlineBackupLayoutRoot;
   }

   public final List getSupportedResources() {
      return supportedResources;
   }

   public final boolean isGroupMixingAllowed() {
      return isGroupMixingAllowed;
   }

   @Override
   public boolean equals(Object o) {
      // All seven fields are compared, both ids included, so two configurations that report the
      // same getApplicationId can still be unequal.
      if (this == o) {
         return true;
      }
      if (!(o instanceof TalsaNiaConfiguration)) {
         return false;
      }
      TalsaNiaConfiguration other = (TalsaNiaConfiguration) o;
      // areEqual treats two nulls as equal and otherwise defers to equals.
      if (!Intrinsics.areEqual(legacyApplicationId, other.legacyApplicationId)) {
         return false;
      }
      if (!Intrinsics.areEqual(newApplicationId, other.newApplicationId)) {
         return false;
      }
      if (!Intrinsics.areEqual(iotAdminUsers, other.iotAdminUsers)) {
         return false;
      }
      if (isGroupMixingAllowed != other.isGroupMixingAllowed) {
         return false;
      }
      if (!Intrinsics.areEqual(supportedResources, other.supportedResources)) {
         return false;
      }
      if (!Intrinsics.areEqual(onlineBackupLayoutRoot, other.onlineBackupLayoutRoot)) {
         return false;
      }
      if (!Intrinsics.areEqual(applicationVersion, other.applicationVersion)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      String legacy = legacyApplicationId;
      // Folds the fields in declaration order with multiplier 31, using 0 for null strings, so it
      // agrees with equals. For example, all strings null, both lists empty (hash 1) and the flag
      // false (1237) fold to 37775949.
      int result = (legacy == null ? 0 : legacy.hashCode()) * 31;
      String modern = newApplicationId;
      int hash = ((((result + (modern == null ? 0 : modern.hashCode())) * 31
            + iotAdminUsers.hashCode()) * 31
            + Boolean.hashCode(isGroupMixingAllowed)) * 31
            + supportedResources.hashCode()) * 31;
      String root = onlineBackupLayoutRoot;
      int hash2 = (hash + (root == null ? 0 : root.hashCode())) * 31;
      String version = applicationVersion;
      return hash2 + (version != null ? version.hashCode() : 0);
   }

   @Override
   public String toString() {
      String legacyApplicationId = this.legacyApplicationId;
      String newApplicationId = this.newApplicationId;
      List iotAdminUsers = this.iotAdminUsers;
      boolean isGroupMixingAllowed = this.isGroupMixingAllowed;
      List supportedResources = this.supportedResources;
      String onlineBackupLayoutRoot = this.onlineBackupLayoutRoot;
      String applicationVersion = this.applicationVersion;
      // Prints all seven fields, both ids and the admin user list included.
      return "TalsaNiaConfiguration(legacyApplicationId=" + legacyApplicationId + ", newApplicationId=" + newApplicationId + ", iotAdminUsers=" + iotAdminUsers + ", isGroupMixingAllowed=" + isGroupMixingAllowed + ", supportedResources=" + supportedResources + ", onlineBackupLayoutRoot=" + onlineBackupLayoutRoot + ", applicationVersion=" + applicationVersion + ")";
   }
}
