package app.backup;

import app.model.EmergencyTestSchedule;

import com.rensabex.talsania.room.internal.scheme.EmergencyTestType;

/**
 * Schedules are looked up by light_uuid, which is a long, and optionally narrowed by
 * EmergencyTestType.
 */
public interface EmergencyTestScheduleDao {
    EmergencyTestSchedule findEmergencyTestSchedule(long light_uuid);

    long insertEmergencyTestSchedule(EmergencyTestSchedule schedule);

    void deleteEmergencyTestSchedule(long light_uuid, EmergencyTestType type);

    EmergencyTestSchedule findEmergencyTestScheduleByType(long light_uuid, EmergencyTestType type);
}
