package app.emergency;

import app.model3.EmergencyTestSchedule;

import app.model3.EmergencyTestType2;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode;

import java.util.List;

public interface EmergencySyncFactory {

  Call<EmergencyTestSchedule> createLocalRoutine(long localId, EmergencyTestType2 testType);

  /**
   * The BLE and light variants take a schedule and a sync-time mode, while the local and remote
   * variants take an id and a test type.
   */
  Call createBleRoutine(long gatewayId, EmergencyTestSchedule schedule, EmergencySynchronizeTimeMode mode);

  Call createLightRoutine(Light target, EmergencyTestSchedule schedule, EmergencySynchronizeTimeMode mode);

  Call<EmergencyTestSchedule> createRemoteRoutine(long localId, EmergencyTestType2 testType);

  /** The schedule of the zone with this id, as the zone commissioning asks for it. */
  default Call<EmergencyTestSchedule> createRemoteRoutine(app.model3.DeviceId zoneId, EmergencyTestType2 testType) {
    return createRemoteRoutine(zoneId.getValue(), testType);
  }

  /**
   * lights is a raw List, so its element type is not checked here.
   */
  Call createGroupRoutine(long groupId, List lights);
}
