package api;

import app.model3.ByteString;
import app.model3.SensorPairings;
import app.model3.SwitchPairings;
import com.rensabex.talsania.core.Call;
import kotlin.Unit;

/**
 * Which lights each ZGP switch and sensor is paired with.
 */
public interface TimerApi {
    Call<SensorPairings> startTimer(long sensorId);

    Call<SwitchPairings> deleteTimer(long switchId);

    Call<Unit> setTimerStart(ByteString lightAddress, long switchId);

    Call<Unit> setTimerDelay(ByteString lightAddress, long sensorId);

    Call<Unit> getTimerRange(long sensorId, long groupId);

    Call<Unit> setTimerInterval(long switchId, long groupId);

    Call<Unit> setTimerDuration(long sensorId, long zoneId);

    Call<Unit> setTimerEnd(long switchId, long zoneId);

    Call<Unit> setTimerOffset(ByteString lightAddress, long zoneId);

    Call<Unit> setTimerCount(ByteString lightAddress, long zoneId);

    Call<Unit> setTimerRepeat(ByteString lightAddress, long zoneId);

    Call<Unit> createTimer(ByteString lightAddress);

    Call<Unit> getTimer(ByteString lightAddress);
}
