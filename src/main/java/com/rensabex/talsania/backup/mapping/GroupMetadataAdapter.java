/*
 * Converts a group's backup metadata between a flat JSON object of string values and
 * GroupMetadataArgs. fromJson reads the whole object into a mutable string map and removes the
 * keys it handles itself. It then hands the same map to helper parsers for switches, sensors,
 * gateways, update metadata, energy report, configuration fields, hybrid properties and test
 * schedule. writeGroup writes the fixed keys first and then lets the matching helper writers add
 * their entries to the same open object. Network numbers travel as strings in both directions.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import json.JsonValues;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GroupMetadataAdapter extends JsonAdapter {

  @Override
  public GroupMetadataArgs fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // The map is copied into a mutable one because each key read here is removed and the helpers
    // below get this same map. mapToFields runs before target-devices, group-id and the number-of
    // keys are removed, so those keys are still in the map it is given.
    Map fields =
        MapsKt.toMutableMap(JsonValues.toStringMap(JsonValues.readValue(reader)));
    String name =
        (String)
            fields.remove("group-name");
    // A missing group-name ends the whole parse with IllegalStateException, and no partial result
    // is returned.
    if (name == null) {
      throw new IllegalStateException("Group name doesn't exist in metadata.".toString());
    }
    String zigbeeNetworkKey = (String) fields.remove("zigbee-nwk-key");
    if (zigbeeNetworkKey == null) {
      zigbeeNetworkKey = "";
    }
    String panIdText = (String) fields.remove("nwk-pan-id");
    // The PAN id is parsed from hex text, while the numbers below are parsed as decimal. Text that
    // does not parse gives null, the same as a missing key.
    Long panId = panIdText == null ? null : NumberFunctionsKt.hexToLongOrNull(panIdText);
    String networkUpdatedId = (String) fields.remove("nwk-extended-id");
    if (networkUpdatedId == null) {
      networkUpdatedId = "";
    }
    String channelText = (String) fields.remove("nwk-channel");
    Long networkChannel = channelText == null ? null : StringsKt.toLongOrNull(channelText);
    String radioText = (String) fields.remove("radio-power");
    Long radioPower = radioText == null ? null : StringsKt.toLongOrNull(radioText);
    String stackText = (String) fields.remove("stack-profile");
    Long stack = stackText == null ? null : StringsKt.toLongOrNull(stackText);
    String nodeText = (String) fields.remove("node-type");
    Long node = nodeText == null ? null : StringsKt.toLongOrNull(nodeText);
    // Each missing or unparsable number becomes -1. For example, "nwk-channel": "abc" makes
    // toLongOrNull return null, so -1 is stored, and writeGroup later writes it back as "-1".
    GroupMetadata group =
        new GroupMetadata(
            name,
            zigbeeNetworkKey,
            panId == null ? -1L : panId,
            networkUpdatedId,
            networkChannel == null ? -1L : networkChannel,
            radioPower == null ? -1L : radioPower,
            stack == null ? -1L : stack,
            node == null ? -1L : node);
    // The helpers all receive the same map in this order, after the group keys above have been
    // taken out.
    List switches = SwitchMapping.parseSwitches(fields);
    List sensors = SensorMapping.parseSensors(fields);
    List gateways = GatewayKt.readGateways(fields);
    Pair pair = MetadataKt.extractMetadata(fields);
    String updatedBy = (String) pair.getFirst();
    Date updatedAt = (Date) pair.getSecond();
    EnergyReportMetadata energyReport = EnergyReportMapping.parseEnergyReport(fields);
    List configuration =
        PropertyFieldsKt.mapToFields(fields);
    List targetDevices =
        TargetDeviceMapping.targetDevicesFromJson(
            (String) fields.remove("target-devices"));
    GroupHybridMetadata groupHybridProperties =
        GroupHybridMetadataKt.parseGroupHybridMetadata(
            fields);
    TestScheduleMetadata groupTestSchedule =
        TestScheduleMapping.parseTestSchedule(
            fields);
    // group-id is checked only after every helper has run, so an object without it still goes
    // through all the helpers before failing with IllegalStateException.
    String groupId = (String) fields.remove("group-id");
    if (groupId == null) {
      throw new IllegalStateException("Group ID doesn't exist in metadata.".toString());
    }
    // The count fields are kept as raw strings, or null when the key is absent; none of them is
    // parsed as a number.
    String numberOfZones = (String) fields.remove("number-of-zones");
    String declNumberOfDaylightAreas = (String) fields.remove("number-of-daylight-areas");
    String totalNumberOfLights = (String) fields.remove("number-of-lights");
    String numberOfLights = (String) fields.remove("total-number-of-lights");
    return new GroupMetadataArgs(
        targetDevices,
        groupId,
        numberOfZones,
        declNumberOfDaylightAreas,
        numberOfLights,
        totalNumberOfLights,
        group,
        switches,
        sensors,
        gateways,
        energyReport,
        configuration,
        groupHybridProperties,
        groupTestSchedule,
        updatedAt,
        updatedBy);
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
    // The cast lets null through, and writeGroup turns it into a JSON null; a value of any other
    // type fails with ClassCastException.
    writeGroup(jsonWriter, (GroupMetadataArgs) value);
  }

  public void writeGroup(JsonWriter writer, GroupMetadataArgs groupInfo) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (groupInfo == null) {
      writer.nullValue();
      return;
    }
    GroupMetadata group = groupInfo.getGroup();
    List configuration = groupInfo.getConfiguration();
    EnergyReportMetadata energyReport = groupInfo.getEnergyReport();
    List switches = groupInfo.getSwitches();
    List sensors = groupInfo.getSensors();
    List gateways = groupInfo.getGateways();
    List targets = groupInfo.getTargetDevices();
    GroupHybridMetadata groupHybridProperties = groupInfo.getGroupHybridProperties();
    TestScheduleMetadata groupTestSchedule = groupInfo.getGroupTestSchedule();
    // group-id is written from getGroupMetadataName(). The PAN id goes through longToPaddedHex
    // with width 4, and the other four network numbers go out as decimal strings via
    // String.valueOf.
    writer
        .beginObject()
        .name("group-name")
        .value(group.getName())
        .name("group-id")
        .value(groupInfo.getGroupMetadataName())
        .name("zigbee-nwk-key")
        .value(group.getZigbeeNetworkKey())
        .name("nwk-pan-id")
        .value(
            NumberFunctionsKt.longToPaddedHex(
                group.getNetworkPanId(), 4))
        .name("nwk-extended-id")
        .value(group.getNetworkUpdatedId())
        .name("nwk-channel")
        .value(String.valueOf(group.getNetworkChannel()))
        .name("radio-power")
        .value(String.valueOf(group.getRadioTxPower()))
        .name("stack-profile")
        .value(String.valueOf(group.getStackProfile()))
        .name("node-type")
        .value(String.valueOf(group.getNodeType()))
        .name("number-of-zones")
        .value(groupInfo.getNumberOfZones())
        .name("number-of-daylight-areas")
        .value(groupInfo.getNumberOfDaylightAreas())
        .name("total-number-of-lights")
        .value(groupInfo.getTotalNumberOfLights())
        .name("number-of-lights")
        .value(groupInfo.getNumberOfLights())
        .name("target-devices")
        .value(TargetDeviceMapping.toJsonString(targets));
    // The helper sections are added inside the object that is still open, so endObject has to come
    // after all of them.
    MetadataKt.writeMetadata(writer, groupInfo);
    GroupHybridMetadataKt.writeGroupHybridMetadata(
        writer, groupHybridProperties);
    PropertyFieldsKt.writeFields(writer, configuration);
    // The energy report and test schedule sections are written only when present. The switch,
    // sensor and gateway lists are passed on without a null check here.
    if (energyReport != null) {
      EnergyReportMapping.writeEnergyReport(
          writer, energyReport);
    }
    SwitchMapping.writeSwitches(writer, switches);
    SensorMapping.writeSensors(writer, sensors);
    GatewayKt.writeGateways(writer, gateways);
    if (groupTestSchedule != null) {
      TestScheduleMapping.writeTestSchedule(
          writer, groupTestSchedule);
    }
    writer.endObject();
  }
}
