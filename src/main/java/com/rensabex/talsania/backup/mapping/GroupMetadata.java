/*
 * Immutable value holding a group name plus its network settings. Each of the eight fields takes
 * part in equals, hashCode and toString. The three string fields are rejected when null at
 * construction, which lets hashCode call their hashCode directly.
 */
package com.rensabex.talsania.backup.mapping;

import kotlin.jvm.internal.Intrinsics;

public final class GroupMetadata {


  private final String name;


  private final String zigbeeNetworkKey;

  private final long networkPanId;


  /**
   * Held as text, unlike the numeric settings beside it.
   */
  private final String networkUpdatedId;

  private final long networkChannel;

  private final long radioTxPower;

  private final long stackProfile;

  private final long nodeType;

  /**
   * Only the string parameters are null-checked; the five longs are primitives and accept any
   * value, including zero and negatives.
   */
  public GroupMetadata(final String name, final String zigbeeNetworkKey, final long networkPanId, final String networkUpdatedId, final long networkChannel, final long radioTxPower, final long stackProfile, final long nodeType) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(zigbeeNetworkKey, "zigbeeNetworkKey");
    Intrinsics.checkNotNullParameter(networkUpdatedId, "networkUpdatedId");
    this.name = name;
    this.zigbeeNetworkKey = zigbeeNetworkKey;
    this.networkPanId = networkPanId;
    this.networkUpdatedId = networkUpdatedId;
    this.networkChannel = networkChannel;
    this.radioTxPower = radioTxPower;
    this.stackProfile = stackProfile;
    this.nodeType = nodeType;
  }

  public final String getName() {
    return name;
  }

  public final long getNetworkChannel() {
    return networkChannel;
  }

  public final long getNetworkPanId() {
    return networkPanId;
  }

  public final String getNetworkUpdatedId() {
    return networkUpdatedId;
  }

  public final long getNodeType() {
    return nodeType;
  }

  public boolean equals(final Object object) {
    if (this == object)
      return true;
    // The class is final, so this instanceof is an exact type test; fields are then compared in
    // declaration order and the first mismatch returns false.
    if (object instanceof GroupMetadata) {
      GroupMetadata other = (GroupMetadata)object;
      if (!Intrinsics.areEqual(name, other.name)) {
        return false;
      } else if (!Intrinsics.areEqual(zigbeeNetworkKey, other.zigbeeNetworkKey)) {
        return false;
      } else if (networkPanId != other.networkPanId) {
        return false;
      } else if (!Intrinsics.areEqual(networkUpdatedId, other.networkUpdatedId)) {
        return false;
      } else if (networkChannel != other.networkChannel) {
        return false;
      } else if (radioTxPower != other.radioTxPower) {
        return false;
      } else if (stackProfile != other.stackProfile) {
        return false;
      } else if (nodeType != other.nodeType) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  public final long getRadioTxPower() {
    return radioTxPower;
  }

  public final long getStackProfile() {
    return stackProfile;
  }

  public final String getZigbeeNetworkKey() {
    return zigbeeNetworkKey;
  }

  public int hashCode() {
    int nameHash = name.hashCode();
    int keyHash = zigbeeNetworkKey.hashCode();
    int panIdHash = Long.hashCode(networkPanId);
    int updatedIdHash = networkUpdatedId.hashCode();
    int channelHash = Long.hashCode(networkChannel);
    int txPowerHash = Long.hashCode(radioTxPower);
    int stackProfileHash = Long.hashCode(stackProfile);
    int nodeTypeHash = Long.hashCode(nodeType);
    // Folds the field hashes left to right as h = h * 31 + next, wrapping on int overflow.
    // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a channel of 15 contributes 15 and a PAN id of
    // 2^32 contributes 1.
    return ((((((nameHash * 31 + keyHash) * 31 + panIdHash) * 31 + updatedIdHash) * 31 + channelHash) * 31 + txPowerHash) * 31 + stackProfileHash) * 31 + nodeTypeHash;
  }

  public String toString() {
    // Prints every field, the network key included, in declaration order.
    return "GroupMetadata(name=" + name + ", zigbeeNetworkKey=" + zigbeeNetworkKey + ", networkPanId=" + networkPanId + ", networkUpdatedId=" + networkUpdatedId + ", networkChannel=" + networkChannel + ", radioTxPower=" + radioTxPower + ", stackProfile=" + stackProfile + ", nodeType=" + nodeType + ")";
  }
}
