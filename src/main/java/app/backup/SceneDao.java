package app.backup;

import app.model.Zone2;
import app.model.ZoneWithDevices;

import java.util.List;

/**
 * Scenes are written as Zone2 and read as ZoneWithDevices. A scene can be deleted either by entity
 * or by sceneId alone.
 */
public interface SceneDao {
    long insertScene(Zone2 scene);

    void updateScene(Zone2 scene);

    void deleteScene(Zone2 scene);

    void deleteSceneById(long sceneId);

    ZoneWithDevices findSceneById(long sceneId);

    ZoneWithDevices findSceneByGroup(long groupId);

    ZoneWithDevices findSceneByName(String name);

    List<ZoneWithDevices> getScenesByZone(long groupId);

    ZoneWithDevices findSceneSettings(long groupId);

    ZoneWithDevices findSceneSchedule(long groupId);

    ZoneWithDevices findSceneBySerial(String lampUuid);

    ZoneWithDevices findSceneOwner(long sceneId);

    void updateSceneLevel(long sceneId, int brightness);

    void updateSceneEnabled(long sceneId, boolean isActive);
}
