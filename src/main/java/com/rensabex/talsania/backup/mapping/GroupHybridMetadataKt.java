/*
 * Moves group hybrid settings between a flat string map, a group and a JSON writer, using the keys
 * group-master-address, group-slave-address and EnableHybrid. Writing only adds name/value pairs,
 * so the caller must already have an object open.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.data.Group;

import java.util.Map;

import app.model3.ConversionsKt;
import app.model3.HybridIds;
import app.model3.MasterId;
import app.model3.SlaveId;
import app.model3.Ticks;
import com.squareup.moshi.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class GroupHybridMetadataKt {
  public static final GroupHybridMetadata parseGroupHybridMetadata(final Map map) {
    Intrinsics.checkNotNullParameter(map, "map");
    GroupHybridMetadata result = null;
    // Each key is removed as it is read; a missing or non-numeric master address returns null and
    // leaves the slave and EnableHybrid entries in the map.
    String groupMasterString = (String)map.remove("group-master-address");
    if (groupMasterString != null) {
      Number groupMasterLong = StringsKt.toLongOrNull(groupMasterString);
      if (groupMasterLong != null) {
        final long groupMasterId = groupMasterLong.longValue();
        String groupSlaveString = (String)map.remove("group-slave-address");
        if (groupSlaveString != null) {
          Number groupSlaveLong = StringsKt.toLongOrNull(groupSlaveString);
          if (groupSlaveLong != null) {
            final long groupSlaveId = groupSlaveLong.longValue();
            // Example: master "12", slave "34" and EnableHybrid "TRUE" yield ids from 12 and 34
            // with the flag on; an absent flag parses as false.
            result = new GroupHybridMetadata(new HybridIds(MasterId.identity(Ticks.from(groupMasterId)), SlaveId.identity(Ticks.from(groupSlaveId))), Boolean.parseBoolean((String)map.remove("EnableHybrid")));
          }
        }
      }
    }
    return result;
  }

  public static final GroupHybridMetadata fromGroup(final Group group) {
    Intrinsics.checkNotNullParameter(group, "<this>");
    // The flag is true exactly when ids are present.
    return new GroupHybridMetadata(group.getHybridIds(), group.getHybridIds() != null);
  }

  public static final void writeGroupHybridMetadata(final JsonWriter writer, final GroupHybridMetadata groupHybridMetadata) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "<this>");
    // EnableHybrid is always written, as "true" or "false", and is "false" for null metadata; the
    // address keys follow only when ids exist.
    writer.name("EnableHybrid").value(String.valueOf(groupHybridMetadata != null ? groupHybridMetadata.getEnableHybrid() : false));
    HybridIds hybridIds;
    if (groupHybridMetadata != null && (hybridIds = groupHybridMetadata.getHybridIds()) != null) {
      long groupMasterAddress = hybridIds.getMasterId();
      long groupSlaveAddress = hybridIds.getSlaveId();
      writer.name("group-master-address").value(ConversionsKt.formatAddress(groupMasterAddress));
      writer.name("group-slave-address").value(ConversionsKt.formatAddress(groupSlaveAddress));
    }

  }
}
