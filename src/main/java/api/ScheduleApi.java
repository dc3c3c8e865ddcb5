package api;

import app.model3.EmergencyTestSchedule;
import app.model3.EmergencyTestType2;
import com.rensabex.talsania.core.Call;

/**
 * Replace and add take an EmergencyTestType2; update and get take an EmergencyTestSchedule.
 */
public interface ScheduleApi {
    Call replaceSchedule(long id, EmergencyTestType2 id2);

    Call updateSchedule(long id, EmergencyTestSchedule gateway);

    Call getSchedule(long id, EmergencyTestSchedule gateway);

    Call addSchedule(long id, EmergencyTestType2 id2);
}
