/*
 * Immutable snapshot of everything recorded about one group: counts kept as text, the group's
 * network settings, device lists, optional energy, configuration, hybrid and test-schedule data,
 * and who changed it and when, which the ChangeMetadata overrides serve. copy and its masked
 * companion build modified instances and re-apply the constructor's null checks. equals, hashCode
 * and toString cover all sixteen fields in the same order.
 */
package com.rensabex.talsania.backup.mapping;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GroupMetadataArgs extends ChangeMetadata {


  /**
   * Non-null; stored as a raw List and handed out by getTargetDevices as a list of target device
   * metadata, with no check on the elements.
   */
  private final List targetDevices;


  /**
   * Required; both the constructor and copy reject null here.
   */
  private final String groupMetadataName;

  /**
   * The counts are kept as the text they arrived in and may be null; nothing here parses them or
   * checks them against each other.
   */
  private final String numberOfZones;

  private final String numberOfDaylightAreas;

  private final String totalNumberOfLights;

  private final String numberOfLights;


  /**
   * Required network settings of the group; its own equals and hashCode feed into this class's.
   */
  private final GroupMetadata group;


  /**
   * switches, sensors and gateways are required lists; an empty list is allowed, null is not.
   */
  private final List switches;


  private final List sensors;


  private final List gateways;

  /**
   * Optional; null contributes 0 to hashCode and compares equal only to another null.
   */
  private final EnergyReportMetadata energyReport;


  /**
   * Optional, unlike the three device lists.
   */
  private final List configuration;

  /**
   * Optional hybrid settings; a null here is distinct from metadata whose flag is false, and
   * equals tells the two apart.
   */
  private final GroupHybridMetadata groupHybridProperties;

  private final TestScheduleMetadata groupTestSchedule;

  /**
   * Change information, exposed through the ChangeMetadata getters below; either value may be
   * null.
   */
  private final Date updatedAt;

  private final String updatedBy;

  /**
   * Six parameters are null-checked in order, so the first null among them decides which name the
   * exception reports. The list references are stored as given, so later changes to a caller's
   * list show through this object.
   */
  public GroupMetadataArgs(final List targetDevices, final String groupMetadataName, final String numberOfZones, final String numberOfDaylightAreas, final String totalNumberOfLights, final String numberOfLights, final GroupMetadata group, final List switches, final List sensors, final List gateways, final EnergyReportMetadata energyReport, final List configuration, final GroupHybridMetadata groupHybridProperties, final TestScheduleMetadata groupTestSchedule, final Date updatedAt, final String updatedBy) {
    super();
    Intrinsics.checkNotNullParameter(targetDevices, "targetDevices");
    Intrinsics.checkNotNullParameter(groupMetadataName, "groupMetadataName");
    Intrinsics.checkNotNullParameter(group, "group");
    Intrinsics.checkNotNullParameter(switches, "switches");
    Intrinsics.checkNotNullParameter(sensors, "sensors");
    Intrinsics.checkNotNullParameter(gateways, "gateways");
    this.targetDevices = targetDevices;
    this.groupMetadataName = groupMetadataName;
    this.numberOfZones = numberOfZones;
    this.numberOfDaylightAreas = numberOfDaylightAreas;
    this.totalNumberOfLights = totalNumberOfLights;
    this.numberOfLights = numberOfLights;
    this.group = group;
    this.switches = switches;
    this.sensors = sensors;
    this.gateways = gateways;
    this.energyReport = energyReport;
    this.configuration = configuration;
    this.groupHybridProperties = groupHybridProperties;
    this.groupTestSchedule = groupTestSchedule;
    this.updatedAt = updatedAt;
    this.updatedBy = updatedBy;
  }

  /**
   * Returns the stored date, which may be null.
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
   * Mask bit n keeps this instance's value for the n-th parameter instead of the passed one, from
   * 1 for targetDevices up to 32768 for updatedBy. Mask 32769 (1 + 32768) keeps those two and
   * takes the other fourteen from the arguments. A cleared bit uses the passed value, and copy
   * still null-checks it.
   */
  public static GroupMetadataArgs copyDefault$default(GroupMetadataArgs args, List targetDevices, String groupMetadataName, String numberOfZones, String numberOfDaylightAreas, String totalNumberOfLights, String numberOfLights, GroupMetadata group, List switches, List sensors, List gateways, EnergyReportMetadata energyReport, List configuration, GroupHybridMetadata groupHybridProperties, TestScheduleMetadata groupTestSchedule, Date updatedAt, String updatedBy, int mask, Object marker) {
    return args.copy((mask & 1) != 0 ? args.targetDevices : targetDevices, (mask & 2) != 0 ? args.groupMetadataName : groupMetadataName, (mask & 4) != 0 ? args.numberOfZones : numberOfZones, (mask & 8) != 0 ? args.numberOfDaylightAreas : numberOfDaylightAreas, (mask & 16) != 0 ? args.totalNumberOfLights : totalNumberOfLights, (mask & 32) != 0 ? args.numberOfLights : numberOfLights, (mask & 64) != 0 ? args.group : group, (mask & 128) != 0 ? args.switches : switches, (mask & 256) != 0 ? args.sensors : sensors, (mask & 512) != 0 ? args.gateways : gateways, (mask & 1024) != 0 ? args.energyReport : energyReport, (mask & 2048) != 0 ? args.configuration : configuration, (mask & 4096) != 0 ? args.groupHybridProperties : groupHybridProperties, (mask & 8192) != 0 ? args.groupTestSchedule : groupTestSchedule, (mask & 16384) != 0 ? args.updatedAt : updatedAt, (mask & 32768) != 0 ? args.updatedBy : updatedBy);
  }

  /**
   * Builds a new instance from exactly the given values; nothing is taken from this instance, so
   * every argument must be supplied.
   */
  public final GroupMetadataArgs copy(final List targetDevices, final String groupMetadataName, final String numberOfZones, final String numberOfDaylightAreas, final String totalNumberOfLights, final String numberOfLights, final GroupMetadata group, final List switches, final List sensors, final List gateways, final EnergyReportMetadata energyReport, final List configuration, final GroupHybridMetadata groupHybridProperties, final TestScheduleMetadata groupTestSchedule, final Date updatedAt, final String updatedBy) {
    Intrinsics.checkNotNullParameter(targetDevices, "targetDevices");
    Intrinsics.checkNotNullParameter(groupMetadataName, "groupMetadataName");
    Intrinsics.checkNotNullParameter(group, "group");
    Intrinsics.checkNotNullParameter(switches, "switches");
    Intrinsics.checkNotNullParameter(sensors, "sensors");
    Intrinsics.checkNotNullParameter(gateways, "gateways");
    return new GroupMetadataArgs(targetDevices, groupMetadataName, numberOfZones, numberOfDaylightAreas, totalNumberOfLights, numberOfLights, group, switches, sensors, gateways, energyReport, configuration, groupHybridProperties, groupTestSchedule, updatedAt, updatedBy);
  }

  /**
   * Returns the raw configuration field as a typed list, or null when none was given; element
   * types are not checked.
   */
  public final List<InternalConfigurationValue> getConfiguration() {
    return configuration;
  }

  public boolean equals(final Object object) {
    if (this == object)
      return true;
    if (object instanceof GroupMetadataArgs) {
      GroupMetadataArgs other = (GroupMetadataArgs)object;
      // Compares all sixteen fields in declaration order with null-tolerant equality and returns
      // false at the first difference. Lists compare by their own equals, so element order
      // matters.
      if (!Intrinsics.areEqual(targetDevices, other.targetDevices)) {
        return false;
      } else if (!Intrinsics.areEqual(groupMetadataName, other.groupMetadataName)) {
        return false;
      } else if (!Intrinsics.areEqual(numberOfZones, other.numberOfZones)) {
        return false;
      } else if (!Intrinsics.areEqual(numberOfDaylightAreas, other.numberOfDaylightAreas)) {
        return false;
      } else if (!Intrinsics.areEqual(totalNumberOfLights, other.totalNumberOfLights)) {
        return false;
      } else if (!Intrinsics.areEqual(numberOfLights, other.numberOfLights)) {
        return false;
      } else if (!Intrinsics.areEqual(group, other.group)) {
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
      } else if (!Intrinsics.areEqual(groupHybridProperties, other.groupHybridProperties)) {
        return false;
      } else if (!Intrinsics.areEqual(groupTestSchedule, other.groupTestSchedule)) {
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

  public final GroupMetadata getGroup() {
    return group;
  }

  public final GroupHybridMetadata getGroupHybridProperties() {
    return groupHybridProperties;
  }

  public final String getGroupMetadataName() {
    return groupMetadataName;
  }

  public final TestScheduleMetadata getGroupTestSchedule() {
    return groupTestSchedule;
  }

  public final String getNumberOfDaylightAreas() {
    return numberOfDaylightAreas;
  }

  public final String getNumberOfLights() {
    return numberOfLights;
  }

  public final String getNumberOfZones() {
    return numberOfZones;
  }

  public final List<SensorMetadata> getSensors() {
    return sensors;
  }

  public final List<SwitchMetadata> getSwitches() {
    return switches;
  }

  /**
   * Unchecked view of the raw field; an element of another type fails only when it is used as
   * TargetDeviceMetadata.
   */
  public final List<TargetDeviceMetadata> getTargetDevices() {
    return targetDevices;
  }

  public final String getTotalNumberOfLights() {
    return totalNumberOfLights;
  }

  public int hashCode() {
    // Uses the same field order as equals: each step multiplies the running value by 31 before the
    // next field is added, each nullable field adds 0 when null, and int overflow simply wraps.
    int hash = (targetDevices.hashCode() * 31 + groupMetadataName.hashCode()) * 31;
    hash = (hash + (numberOfZones == null ? 0 : numberOfZones.hashCode())) * 31;
    hash = (hash + (numberOfDaylightAreas == null ? 0 : numberOfDaylightAreas.hashCode())) * 31;
    hash = (hash + (totalNumberOfLights == null ? 0 : totalNumberOfLights.hashCode())) * 31;
    hash = (((((hash + (numberOfLights == null ? 0 : numberOfLights.hashCode())) * 31 + group.hashCode()) * 31 + switches.hashCode()) * 31 + sensors.hashCode()) * 31 + gateways.hashCode()) * 31;
    hash = (hash + (energyReport == null ? 0 : energyReport.hashCode())) * 31;
    hash = (hash + (configuration == null ? 0 : configuration.hashCode())) * 31;
    hash = (hash + (groupHybridProperties == null ? 0 : groupHybridProperties.hashCode())) * 31;
    hash = (hash + (groupTestSchedule == null ? 0 : groupTestSchedule.hashCode())) * 31;
    hash = (hash + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
    // The last field is added without a further multiply, matching h * 31 + last.
    return hash + (updatedBy == null ? 0 : updatedBy.hashCode());
  }

  public String toString() {
    List targetDevices = this.targetDevices;
    String groupMetadataName = this.groupMetadataName;
    String numberOfZones = this.numberOfZones;
    String numberOfDaylightAreas = this.numberOfDaylightAreas;
    String totalNumberOfLights = this.totalNumberOfLights;
    String numberOfLights = this.numberOfLights;
    GroupMetadata group = this.group;
    List switches = this.switches;
    List sensors = this.sensors;
    List gateways = this.gateways;
    EnergyReportMetadata energyReport = this.energyReport;
    List configuration = this.configuration;
    GroupHybridMetadata groupHybridProperties = this.groupHybridProperties;
    TestScheduleMetadata groupTestSchedule = this.groupTestSchedule;
    Date updatedAt = this.updatedAt;
    String updatedBy = this.updatedBy;
    // Lists and nested values print through their own toString, and null fields print as "null".
    return "GroupMetadataArgs(targetDevices=" + targetDevices + ", groupMetadataName=" + groupMetadataName + ", numberOfZones=" + numberOfZones + ", numberOfDaylightAreas=" + numberOfDaylightAreas + ", totalNumberOfLights=" + totalNumberOfLights + ", numberOfLights=" + numberOfLights + ", group=" + group + ", switches=" + switches + ", sensors=" + sensors + ", gateways=" + gateways + ", energyReport=" + energyReport + ", configuration=" + configuration + ", groupHybridProperties=" + groupHybridProperties + ", groupTestSchedule=" + groupTestSchedule + ", updatedAt=" + updatedAt + ", updatedBy=" + updatedBy + ")";
  }
}
