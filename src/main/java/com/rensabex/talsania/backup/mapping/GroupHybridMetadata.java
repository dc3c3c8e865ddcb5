/*
 * Immutable value that pairs optional hybrid ids with an enable flag. It is compared, hashed and
 * printed by both fields, and is built and read by the group hybrid parsing and writing helpers.
 */
package com.rensabex.talsania.backup.mapping;

import app.model3.HybridIds;
import kotlin.jvm.internal.Intrinsics;

public final class GroupHybridMetadata {


  /**
   * May be null; equals and hashCode both tolerate that.
   */
  private final HybridIds hybridIds;


  private final boolean enableHybrid;

  public GroupHybridMetadata(final HybridIds hybridIds, final boolean enableHybrid) {
    this.hybridIds = hybridIds;
    this.enableHybrid = enableHybrid;
  }

  public final boolean getEnableHybrid() {
    return enableHybrid;
  }

  public final HybridIds getHybridIds() {
    return hybridIds;
  }

  public boolean equals(final Object object) {
    if (this == object)
      return true;
    if (object instanceof GroupHybridMetadata) {
      GroupHybridMetadata other = (GroupHybridMetadata)object;
      if (!Intrinsics.areEqual(hybridIds, other.hybridIds)) {
        return false;
      } else if (enableHybrid != other.enableHybrid) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    int idsHash;
    if (hybridIds == null)
      idsHash = 0;
    else
      idsHash = hybridIds.hashCode();
    // Null ids hash as 0, so null ids with the flag set give 0 * 31 + 1231 = 1231, and with the
    // flag clear 1237.
    return idsHash * 31 + Boolean.hashCode(enableHybrid);
  }

  public String toString() {
    HybridIds hybridIds = this.hybridIds;
    boolean enableHybrid = this.enableHybrid;
    return "GroupHybridMetadata(hybridIds=" + hybridIds + ", enableHybrid=" + enableHybrid + ")";
  }
}
