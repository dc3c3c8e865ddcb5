package api;

import app.model3.EmergencyTestSchedule;
import app.model3.EmergencyTestType2;
import com.rensabex.talsania.core.Call;

/**
 * The emergency test schedules of groups and zones, one per test type.
 */
public interface ScheduleApi {
    Call<EmergencyTestSchedule> findGroupTestSchedule(long groupId, EmergencyTestType2 testType);

    Call<EmergencyTestSchedule> setGroupTestSchedule(long groupId, EmergencyTestSchedule testSchedule);

    Call<EmergencyTestSchedule> findZoneTestSchedule(long zoneId, EmergencyTestType2 testType);

    Call<EmergencyTestSchedule> setZoneTestSchedule(long zoneId, EmergencyTestSchedule testSchedule);
}
