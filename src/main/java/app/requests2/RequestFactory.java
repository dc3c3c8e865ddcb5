package app.requests2;

import com.rensabex.talsania.core.Call;

import java.util.Date;
import java.util.List;

/**
 * Each method returns a Call for one target, or for a list of light ids in the batch case. History
 * adds a start and end date window.
 */
public interface RequestFactory {
    Call createBatchRequest(List lightIds);

    Call createDeviceRequest(long deviceId);

    Call createGroupRequest(long groupId);

    Call createHistoryRequest(long deviceId, Date start, Date end);

    Call createLightRequest(long lightId);

    Call createPagedRequest(long lightId, int page, int pageSize);

    Call createSceneRequest(long sceneId);

    Call createZoneRequest(long zoneId);
}
