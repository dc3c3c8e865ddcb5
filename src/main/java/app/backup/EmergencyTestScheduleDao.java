package app.backup;

import app.model.EmergencyTestSchedule;

import com.rensabex.talsania.room.internal.scheme.EmergencyTestType;

/**
 * Schedules are looked up by id, or by zone id narrowed by EmergencyTestType.
 */
public interface EmergencyTestScheduleDao {
    EmergencyTestSchedule findEmergencyTestSchedule(long id);

    long insertEmergencyTestSchedule(EmergencyTestSchedule schedule);

    void deleteEmergencyTestSchedule(long zoneId, EmergencyTestType type);

    EmergencyTestSchedule findEmergencyTestScheduleByType(long zoneId, EmergencyTestType type);
}
