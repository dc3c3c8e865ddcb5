/*
 * Holds a composite energy report together with the device addresses that were requested and a
 * status for each device, and derives one overall status from those per-device statuses. Equality
 * and hashing cover all three fields.
 */
package model;

import com.rensabex.talsania.components.models.DeviceEnergyReportStatus;
import com.rensabex.talsania.core.CompositeEnergyReport;

import app.model3.ByteString;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DevicesEnergyReport {
  private final CompositeEnergyReport report;
  /**
   * Kept for equality and printing only; getOverallStatus reads statuses alone, so an address
   * without a status entry does not affect the result.
   */
  private final List<ByteString> requestedDeviceAddresses;
  private final Map<ByteString, DeviceEnergyReportStatus> statuses;

  public DevicesEnergyReport(
      CompositeEnergyReport report,
      List<ByteString> requestedDeviceAddresses,
      Map<ByteString, DeviceEnergyReportStatus> statuses) {
    this.report = report;
    this.requestedDeviceAddresses = requestedDeviceAddresses;
    this.statuses = statuses;
  }

  public final CompositeEnergyReport getReport() {
    return report;
  }

  /**
   * The status of the whole report depends of the status of individual device statuses with the following priorities:
   *
   * 1. {@link DeviceEnergyReportStatus#UNAVAILABLE}
   * 2. {@link DeviceEnergyReportStatus#UNAVAILABLE_OUTDATED}
   * 3. {@link DeviceEnergyReportStatus#AVAILABLE_OUTDATED}
   * 4. {@link DeviceEnergyReportStatus#AVAILABLE}
   */
  public final DeviceEnergyReportStatus getOverallStatus() {
    // Groups identical statuses so each branch below only asks whether a status appears at all; a
    // group, once created, always holds at least one element, so the isEmpty checks only matter
    // for the null case.
    Map<DeviceEnergyReportStatus, List<DeviceEnergyReportStatus>> statusGroups = new LinkedHashMap<>();
    // Map keys are ignored; only the multiset of status values is used.
    for (DeviceEnergyReportStatus status : statuses.values()) {
      List<DeviceEnergyReportStatus> group = statusGroups.get(status);
      if (group == null) {
        group = new ArrayList<>();
        statusGroups.put(status, group);
      }
      group.add(status);
    }

    List<DeviceEnergyReportStatus> unavailable = statusGroups.get(DeviceEnergyReportStatus.UNAVAILABLE);
    if (unavailable == null || unavailable.isEmpty()) {
      // no one is unavailable
      List<DeviceEnergyReportStatus> unavailableOutdated =
          statusGroups.get(DeviceEnergyReportStatus.UNAVAILABLE_OUTDATED);
      if (unavailableOutdated == null || unavailableOutdated.isEmpty()) {
        // no one is unavailable and outdated
        List<DeviceEnergyReportStatus> availableOutdated =
            statusGroups.get(DeviceEnergyReportStatus.AVAILABLE_OUTDATED);
        if (availableOutdated == null || availableOutdated.isEmpty()) {
          // no one is available, but outdated
          List<DeviceEnergyReportStatus> available = statusGroups.get(DeviceEnergyReportStatus.AVAILABLE);
          // An empty statuses map, or one holding only statuses outside these four, lands here and
          // yields UNAVAILABLE. For example, statuses {a=AVAILABLE, b=AVAILABLE_OUTDATED} skip the
          // first two checks and return AVAILABLE_OUTDATED at the third.
          if (available == null || available.isEmpty()) {
            // none of the statuses is present
            return DeviceEnergyReportStatus.UNAVAILABLE;
          }

          // at least someone is available
          return DeviceEnergyReportStatus.AVAILABLE;
        }

        return DeviceEnergyReportStatus.AVAILABLE_OUTDATED;
      }

      return DeviceEnergyReportStatus.UNAVAILABLE_OUTDATED;
    }

    return DeviceEnergyReportStatus.UNAVAILABLE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DevicesEnergyReport)) {
      return false;
    }
    DevicesEnergyReport other = (DevicesEnergyReport) o;
    if (!Objects.equals(report, other.report)) {
      return false;
    }
    if (!Objects.equals(requestedDeviceAddresses, other.requestedDeviceAddresses)) {
      return false;
    }
    return Objects.equals(statuses, other.statuses);
  }

  @Override
  public int hashCode() {
    // Dereferences each field directly, so all three must be non-null for hashing even though
    // equals tolerates nulls.
    return (report.hashCode() * 31 + requestedDeviceAddresses.hashCode()) * 31 + statuses.hashCode();
  }

  @Override
  public String toString() {
    return "DevicesEnergyReport(report=" + report
        + ", requestedDeviceAddresses=" + requestedDeviceAddresses
        + ", statuses=" + statuses + ")";
  }
}
