/*
 * Moshi adapter that turns a zone record into ZoneMetadataArgs and back. Reading converts one JSON
 * value into a mutable string map and passes it in turn to the switch, sensor, gateway,
 * change-info, schedule and configuration readers, each removing the keys it consumes. Writing
 * emits the zone fields, then delegates to the matching writers inside one object.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.model3.ConversionsKt;
import app.model3.Ticks;
import com.squareup.moshi.JsonWriter;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneMetadataJsonAdapter extends JsonAdapter {
  @Override
  public void toJson(final JsonWriter writer, final Object value) throws java.io.IOException {
    // Casts without a check, so a value of another type throws ClassCastException; null passes the
    // cast and is written as JSON null.
    writeZoneMetadata(writer, (ZoneMetadataArgs)value);
  }

  @Override
  public ZoneMetadataArgs fromJson(final JsonReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Copying into a mutable map lets each reader remove its keys; whatever no reader takes is
    // discarded on return.
    Map map = MapsKt.toMutableMap(json.JsonValues.toStringMap(json.JsonValues.readValue(reader)));
    String zone_name = (String)map.remove("zone-name");
    // Falls back to group-name when zone-name is absent; if both are missing, an
    // IllegalStateException is thrown.
    if (zone_name == null) {
      zone_name = (String)map.remove("group-name");
      if (zone_name == null)
        throw new IllegalStateException("Group name doesn't exist in metadata.".toString());
    }

    String zone_address = (String)map.remove("zone-address");
    // A missing or unparsable address skips the whole block and ends in the "Zone address not
    // provided." exception below.
    if (zone_address != null) {
      Long zoneAddressLong = NumberFunctionsKt.toLongOrNull(zone_address);
      if (zoneAddressLong != null) {
        final Long zoneAddress = zoneAddressLong;
        long zoneMasterId = Ticks.from(zoneAddress);
        ZoneMetadata zone = new ZoneMetadata(zone_name, zoneMasterId, null);
        // Example: zone-name Hall, zone-address 42 and zone-id 7 give a zone named Hall with its
        // master id taken from 42 and metadata id 7; absent count keys come back as null.
        List targetDevices = TargetDeviceMapping.parseTargetDevices((String)map.remove("target-devices"));
        List switches = SwitchMapping.readSwitches(map);
        List sensors = SensorMapping.readSensors(map);
        List gateways = GatewayKt.readGateways(map);
        Pair changeInfo = MetadataKt.readChangeInfo(map);
        String zoneUpdatedBy = (String)changeInfo.component1();
        Date zoneUpdatedAt = (Date)changeInfo.component2();
        TestScheduleMetadata zoneTestSchedule = TestScheduleMapping.readTestSchedule(map);
        // The id is checked only after the device, change and schedule readers have run, so a
        // missing id fails after their keys were removed.
        String zone_id = (String)map.remove("zone-id");
        if (zone_id == null) {
          zone_id = (String)map.remove("group-id");
          if (zone_id == null)
            throw new IllegalStateException("Group ID doesn't exist in metadata.".toString());
        }

        // Runs before the three count keys are removed, so the configuration reader still sees
        // them in the map.
        List configuration = PropertyFieldsKt.readConfiguration(map);
        String numDaylightAreas = (String)map.remove("number-of-daylight-areas");
        String numLights = (String)map.remove("number-of-lights");
        String totalLights = (String)map.remove("total-number-of-lights");
        // The energy report is always null on this path, and the id string becomes
        // zoneMetadataName.
        return new ZoneMetadataArgs(zone_id, zone, targetDevices, numDaylightAreas, totalLights, numLights, switches, sensors, gateways, null, configuration, zoneTestSchedule, zoneUpdatedAt, zoneUpdatedBy);
      }
    }

    throw new IllegalStateException("Zone address not provided.".toString());
  }

  public void writeZoneMetadata(final JsonWriter writer, final ZoneMetadataArgs zoneMetadata) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null metadata becomes a JSON null instead of an object.
    if (zoneMetadata == null) {
      writer.nullValue();
    } else {
      ZoneMetadata zone = zoneMetadata.getZone();
      List configuration = zoneMetadata.getConfiguration();
      List targetDevices = zoneMetadata.getTargetDevices();
      List switches = zoneMetadata.getSwitches();
      List sensors = zoneMetadata.getSensors();
      List gateways = zoneMetadata.getGateways();
      TestScheduleMetadata zoneTestSchedule = zoneMetadata.getZoneTestSchedule();
      JsonWriter nameWriter = writer.beginObject().name("zone-name");
      nameWriter.value(zone.getName()).name("zone-id").value(zoneMetadata.getZoneMetadataName()).name("zone-address").value(ConversionsKt.formatHex(zone.getMasterId())).name("number-of-daylight-areas").value(zoneMetadata.getNumberOfDaylightAreas()).name("total-number-of-lights").value(zoneMetadata.getTotalNumberOfLights()).name("number-of-lights").value(zoneMetadata.getNumberOfLights()).name("target-devices").value(TargetDeviceMapping.formatTargetDevices(targetDevices));
      MetadataKt.writeChangeInfo(writer, zoneMetadata);
      PropertyFieldsKt.writeConfiguration(writer, configuration);
      SwitchMapping.writeSwitches(writer, switches);
      SensorMapping.writeSensors(writer, sensors);
      GatewayKt.writeGateways(writer, gateways);
      // The schedule is written only when present; the energy report is never written.
      if (zoneTestSchedule != null) {
        TestScheduleMapping.writeTestSchedule(writer, zoneTestSchedule);
      }

      // Closes the object only after every delegated writer has added its fields inside it.
      writer.endObject();
    }
  }
}
