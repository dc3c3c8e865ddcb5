package app.emergency;

import app.model3.EmergencyTestSchedule;

import app.model3.EmergencyTestType2;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode;

import java.util.List;

public interface EmergencySyncFactory {

  Call<EmergencyTestSchedule> loadGroupTestSchedule(long groupId, EmergencyTestType2 testType);

  /**
   * The zone and light applying variants take a schedule and a sync-time mode, while the group and zone
   * loads take an id and a test type.
   */
  Call applyZoneTestSchedule(long zoneId, EmergencyTestSchedule schedule, EmergencySynchronizeTimeMode mode);

  Call applyLightTestSchedule(Light target, EmergencyTestSchedule schedule, EmergencySynchronizeTimeMode mode);

  Call<EmergencyTestSchedule> loadZoneTestSchedule(long zoneId, EmergencyTestType2 testType);

  /** The schedule of the zone with this id, as the zone commissioning asks for it. */
  default Call<EmergencyTestSchedule> loadZoneTestSchedule(app.model3.DeviceId zoneId, EmergencyTestType2 testType) {
    return loadZoneTestSchedule(zoneId.getValue(), testType);
  }

  /**
   * lights is a raw List, so its element type is not checked here.
   */
  Call applyGroupTestSchedules(long groupId, List lights);
}
