/*
 * Immutable snapshot of one zone: its id string, zone identity, device lists, counts as text,
 * optional energy report, configuration and test schedule, and change author and date exposed
 * through ChangeMetadata. The JSON adapter builds it from a map, putting the id in
 * zoneMetadataName and passing a null energy report, and it also writes the snapshot back out.
 * copy, equals, hashCode and toString all walk the fourteen fields in constructor order.
 */
package com.rensabex.talsania.backup.mapping;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneMetadataArgs extends ChangeMetadata {


  /**
   * Required; the adapter stores the zone-id (or group-id) value here, while the zone's display
   * name sits inside zone.
   */
  private final String zoneMetadataName;


  /**
   * Required zone identity, carrying the name and master id that the adapter writes as zone-name
   * and zone-address.
   */
  private final ZoneMetadata zone;


  /**
   * Required; the adapter fills it from the target-devices entry.
   */
  private final List targetDevices;

  /**
   * Nullable count strings, copied straight from or to the JSON entries without parsing.
   */
  private final String numberOfDaylightAreas;

  private final String totalNumberOfLights;

  private final String numberOfLights;


  /**
   * Required device lists, possibly empty; the references are kept, not copied.
   */
  private final List switches;


  private final List sensors;


  private final List gateways;

  /**
   * Always null when the adapter builds the object, and the adapter never writes it.
   */
  private final EnergyReportMetadata energyReport;


  /**
   * Nullable, unlike the device lists.
   */
  private final List configuration;

  /**
   * Nullable; the adapter writes the schedule only when it is present.
   */
  private final TestScheduleMetadata zoneTestSchedule;

  private final Date updatedAt;

  private final String updatedBy;

  /**
   * Checks the six required references in declaration order, then stores all fourteen values. No
   * cross-field rule is enforced, so a count string need not match the device lists.
   */
  public ZoneMetadataArgs(final String zoneMetadataName, final ZoneMetadata zone, final List targetDevices, final String numberOfDaylightAreas, final String totalNumberOfLights, final String numberOfLights, final List switches, final List sensors, final List gateways, final EnergyReportMetadata energyReport, final List configuration, final TestScheduleMetadata zoneTestSchedule, final Date updatedAt, final String updatedBy) {
    super();
    Intrinsics.checkNotNullParameter(zoneMetadataName, "zoneMetadataName");
    Intrinsics.checkNotNullParameter(zone, "zone");
    Intrinsics.checkNotNullParameter(targetDevices, "targetDevices");
    Intrinsics.checkNotNullParameter(switches, "switches");
    Intrinsics.checkNotNullParameter(sensors, "sensors");
    Intrinsics.checkNotNullParameter(gateways, "gateways");
    this.zoneMetadataName = zoneMetadataName;
    this.zone = zone;
    this.targetDevices = targetDevices;
    this.numberOfDaylightAreas = numberOfDaylightAreas;
    this.totalNumberOfLights = totalNumberOfLights;
    this.numberOfLights = numberOfLights;
    this.switches = switches;
    this.sensors = sensors;
    this.gateways = gateways;
    this.energyReport = energyReport;
    this.configuration = configuration;
    this.zoneTestSchedule = zoneTestSchedule;
    this.updatedAt = updatedAt;
    this.updatedBy = updatedBy;
  }

  /**
   * Date of the last change; may be null.
   */
  @Override
  public Date getUpdatedAt() {
    return updatedAt;
  }

  @Override
  public String getUpdatedBy() {
    return updatedBy;
  }

  /**
   * Mask bits run from 1 (zoneMetadataName) to 8192 (updatedBy) in parameter order; a set bit
   * keeps this instance's value and a clear bit takes the argument. Example: mask 2048 | 8192 =
   * 10240 keeps the test schedule and the author and replaces everything else.
   */
  public static ZoneMetadataArgs copyDefault$default(ZoneMetadataArgs args, String zoneMetadataName, ZoneMetadata zone, List targetDevices, String numberOfDaylightAreas, String totalNumberOfLights, String numberOfLights, List switches, List sensors, List gateways, EnergyReportMetadata energyReport, List configuration, TestScheduleMetadata zoneTestSchedule, Date updatedAt, String updatedBy, int mask, Object marker) {
    return args.copy((mask & 1) != 0 ? args.zoneMetadataName : zoneMetadataName, (mask & 2) != 0 ? args.zone : zone, (mask & 4) != 0 ? args.targetDevices : targetDevices, (mask & 8) != 0 ? args.numberOfDaylightAreas : numberOfDaylightAreas, (mask & 16) != 0 ? args.totalNumberOfLights : totalNumberOfLights, (mask & 32) != 0 ? args.numberOfLights : numberOfLights, (mask & 64) != 0 ? args.switches : switches, (mask & 128) != 0 ? args.sensors : sensors, (mask & 256) != 0 ? args.gateways : gateways, (mask & 512) != 0 ? args.energyReport : energyReport, (mask & 1024) != 0 ? args.configuration : configuration, (mask & 2048) != 0 ? args.zoneTestSchedule : zoneTestSchedule, (mask & 4096) != 0 ? args.updatedAt : updatedAt, (mask & 8192) != 0 ? args.updatedBy : updatedBy);
  }

  /**
   * Every value comes from the arguments; a null for any of the six required ones fails before
   * construction.
   */
  public final ZoneMetadataArgs copy(final String zoneMetadataName, final ZoneMetadata zone, final List targetDevices, final String numberOfDaylightAreas, final String totalNumberOfLights, final String numberOfLights, final List switches, final List sensors, final List gateways, final EnergyReportMetadata energyReport, final List configuration, final TestScheduleMetadata zoneTestSchedule, final Date updatedAt, final String updatedBy) {
    Intrinsics.checkNotNullParameter(zoneMetadataName, "zoneMetadataName");
    Intrinsics.checkNotNullParameter(zone, "zone");
    Intrinsics.checkNotNullParameter(targetDevices, "targetDevices");
    Intrinsics.checkNotNullParameter(switches, "switches");
    Intrinsics.checkNotNullParameter(sensors, "sensors");
    Intrinsics.checkNotNullParameter(gateways, "gateways");
    return new ZoneMetadataArgs(zoneMetadataName, zone, targetDevices, numberOfDaylightAreas, totalNumberOfLights, numberOfLights, switches, sensors, gateways, energyReport, configuration, zoneTestSchedule, updatedAt, updatedBy);
  }

  /**
   * Unchecked typed view of the raw list; null when absent.
   */
  public final List<InternalConfigurationValue> getConfiguration() {
    return configuration;
  }

  public boolean equals(final Object object) {
    if (this == object)
      return true;
    if (object instanceof ZoneMetadataArgs) {
      ZoneMetadataArgs other = (ZoneMetadataArgs)object;
      // Stops at the first differing field, tested in constructor order; null fields are equal
      // only to null.
      if (!Intrinsics.areEqual(zoneMetadataName, other.zoneMetadataName)) {
        return false;
      } else if (!Intrinsics.areEqual(zone, other.zone)) {
        return false;
      } else if (!Intrinsics.areEqual(targetDevices, other.targetDevices)) {
        return false;
      } else if (!Intrinsics.areEqual(numberOfDaylightAreas, other.numberOfDaylightAreas)) {
        return false;
      } else if (!Intrinsics.areEqual(totalNumberOfLights, other.totalNumberOfLights)) {
        return false;
      } else if (!Intrinsics.areEqual(numberOfLights, other.numberOfLights)) {
        return false;
      } else if (!Intrinsics.areEqual(switches, other.switches)) {
        return false;
      } else if (!Intrinsics.areEqual(sensors, other.sensors)) {
        return false;
      } else if (!Intrinsics.areEqual(gateways, other.gateways)) {
        return false;
      } else if (!Intrinsics.areEqual(energyReport, other.energyReport)) {
        return false;
      } else if (!Intrinsics.areEqual(configuration, other.configuration)) {
        return false;
      } else if (!Intrinsics.areEqual(zoneTestSchedule, other.zoneTestSchedule)) {
        return false;
      } else if (!Intrinsics.areEqual(updatedAt, other.updatedAt)) {
        return false;
      } else if (!Intrinsics.areEqual(updatedBy, other.updatedBy)) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  public final EnergyReportMetadata getEnergyReport() {
    return energyReport;
  }

  public final List<GatewayDeviceSpec> getGateways() {
    return gateways;
  }

  public final String getNumberOfDaylightAreas() {
    return numberOfDaylightAreas;
  }

  public final String getNumberOfLights() {
    return numberOfLights;
  }

  public final List<SensorMetadata> getSensors() {
    return sensors;
  }

  public final List<SwitchMetadata> getSwitches() {
    return switches;
  }

  public final List<TargetDeviceMetadata> getTargetDevices() {
    return targetDevices;
  }

  public final String getTotalNumberOfLights() {
    return totalNumberOfLights;
  }

  public final ZoneMetadata getZone() {
    return zone;
  }

  /**
   * Returns the id string, not the display name, which is reached through getZone().getName().
   */
  public final String getZoneMetadataName() {
    return zoneMetadataName;
  }

  public final TestScheduleMetadata getZoneTestSchedule() {
    return zoneTestSchedule;
  }

  public int hashCode() {
    // Polynomial in 31 over the fourteen fields in constructor order, wrapping silently on int
    // overflow; a null nullable field adds 0 at its step.
    int hash = ((zoneMetadataName.hashCode() * 31 + zone.hashCode()) * 31 + targetDevices.hashCode()) * 31;
    hash = (hash + (numberOfDaylightAreas == null ? 0 : numberOfDaylightAreas.hashCode())) * 31;
    hash = (hash + (totalNumberOfLights == null ? 0 : totalNumberOfLights.hashCode())) * 31;
    hash = ((((hash + (numberOfLights == null ? 0 : numberOfLights.hashCode())) * 31 + switches.hashCode()) * 31 + sensors.hashCode()) * 31 + gateways.hashCode()) * 31;
    hash = (hash + (energyReport == null ? 0 : energyReport.hashCode())) * 31;
    hash = (hash + (configuration == null ? 0 : configuration.hashCode())) * 31;
    hash = (hash + (zoneTestSchedule == null ? 0 : zoneTestSchedule.hashCode())) * 31;
    hash = (hash + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
    // No multiply follows updatedBy, so the last field enters as its raw hash.
    return hash + (updatedBy == null ? 0 : updatedBy.hashCode());
  }

  public String toString() {
    String zoneMetadataName = this.zoneMetadataName;
    ZoneMetadata zone = this.zone;
    List targetDevices = this.targetDevices;
    String numberOfDaylightAreas = this.numberOfDaylightAreas;
    String totalNumberOfLights = this.totalNumberOfLights;
    String numberOfLights = this.numberOfLights;
    List switches = this.switches;
    List sensors = this.sensors;
    List gateways = this.gateways;
    EnergyReportMetadata energyReport = this.energyReport;
    List configuration = this.configuration;
    TestScheduleMetadata zoneTestSchedule = this.zoneTestSchedule;
    Date updatedAt = this.updatedAt;
    String updatedBy = this.updatedBy;
    // Copies the fields to locals, then concatenates them in constructor order; nested objects and
    // lists print via their own toString.
    return "ZoneMetadataArgs(zoneMetadataName=" + zoneMetadataName + ", zone=" + zone + ", targetDevices=" + targetDevices + ", numberOfDaylightAreas=" + numberOfDaylightAreas + ", totalNumberOfLights=" + totalNumberOfLights + ", numberOfLights=" + numberOfLights + ", switches=" + switches + ", sensors=" + sensors + ", gateways=" + gateways + ", energyReport=" + energyReport + ", configuration=" + configuration + ", zoneTestSchedule=" + zoneTestSchedule + ", updatedAt=" + updatedAt + ", updatedBy=" + updatedBy + ")";
  }
}
