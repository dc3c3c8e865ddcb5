/*
 * Maps energy reports to a DeviceEnergyReportStatus. A lone reading is judged only as present or
 * absent. For a light, report timestamps are compared with the light's creation time to tell
 * current data from outdated data.
 */
package repository;

import com.rensabex.talsania.components.models.DeviceEnergyReportStatus;
import com.rensabex.talsania.core.CompositeEnergyReport;
import com.rensabex.talsania.core.EnergyReport;
import com.rensabex.talsania.core.data.Light;

import java.time.ZonedDateTime;

import app.extensions2.DateKt;

public abstract class DeviceEnergyReportStatuses {
    public static final DeviceEnergyReportStatus statusForReading(EnergyReport energyReport) {
        return outdatedStatus(energyReport);
    }

    public static final DeviceEnergyReportStatus statusForLight(Light light, CompositeEnergyReport energyReport, EnergyReport singleEnergyReport) {
        return statusWithTimestamps(light, energyReport, singleEnergyReport);
    }

    /**
     * Any non-null report gives AVAILABLE_OUTDATED and null gives UNAVAILABLE_OUTDATED. No
     * timestamp is checked.
     */
    private static final DeviceEnergyReportStatus outdatedStatus(EnergyReport $this$outdatedStatus) {
        return $this$outdatedStatus != null ? DeviceEnergyReportStatus.AVAILABLE_OUTDATED : DeviceEnergyReportStatus.UNAVAILABLE_OUTDATED;
    }

    private static final DeviceEnergyReportStatus statusWithTimestamps(Light $this$statusWithTimestamps, CompositeEnergyReport timedEnergy, EnergyReport singleEnergy) {
        ZonedDateTime deviceCreated = DateKt.toZonedDateTime$default($this$statusWithTimestamps.getCreatedAt(), null, 1, null);
        // A single report takes priority. timedEnergy is read only when singleEnergy is null, and
        // then it must itself be non-null.
        if (singleEnergy != null) {
            // The test is strictly after, so a report stamped exactly at the creation time still
            // counts as outdated.
            return DateKt.toZonedDateTime$default(singleEnergy.getTimestamp(), null, 1, null).isAfter(deviceCreated) ? DeviceEnergyReportStatus.AVAILABLE : DeviceEnergyReportStatus.AVAILABLE_OUTDATED;
        }
        return DateKt.toZonedDateTime$default(timedEnergy.getTimestamp(), null, 1, null).isAfter(deviceCreated) ? DeviceEnergyReportStatus.UNAVAILABLE : DeviceEnergyReportStatus.UNAVAILABLE_OUTDATED;
    }
}
