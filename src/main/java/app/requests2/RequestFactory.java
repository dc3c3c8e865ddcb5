package app.requests2;

import com.rensabex.talsania.core.Call;

import java.util.Date;
import java.util.List;

import com.rensabex.talsania.core.data.Light;

/**
 * The energy reports of a group: read from its lights (a new group report, or the lights' first
 * readings) or from the store. History adds a start and end date window.
 */
public interface RequestFactory {
    Call newGenerateInitialEnergyReport(List<Light> lights);

    Call createDeviceRequest(long deviceId);

    Call createGroupRequest(long groupId);

    Call createHistoryRequest(long deviceId, Date start, Date end);

    Call newGenerateGroupEnergyReportCall(long groupId);

    Call createPagedRequest(long lightId, int page, int pageSize);

    Call createSceneRequest(long sceneId);

    Call createZoneRequest(long zoneId);
}
