/*
 * Schedules something for a Uuid at a Date and returns a Call.
 */
package app.model3;

import com.rensabex.talsania.core.Call;

import java.util.Date;

public interface Scheduler {

    Call schedule(Uuid uuid, Date date);
}
