package api;

import model.Query;
import com.rensabex.talsania.core.Call;

/**
 * Some setters address the timer by Query and others by long id, but both styles take a long
 * value.
 */
public interface TimerApi {
    Call setTimerInterval(long id, long value);

    Call setTimerOffset(Query lightSettings, long value);

    Call setTimerCount(Query lightSettings, long value);

    Call setTimerStart(Query checked, long id);

    Call getTimer(Query lightSettings);

    Call getTimerRange(long id, long id2);

    Call setTimerEnd(long id, long gateway);

    Call setTimerRepeat(Query lightSettings, long value);

    Call deleteTimer(long value);

    Call startTimer(long id);

    Call createTimer(Query checked);

    Call setTimerDelay(Query lightSettings, long value);

    Call setTimerDuration(long id, long value);
}
