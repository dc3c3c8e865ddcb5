/*
 * Declares data access for switches, switch types, scenes and light-scene links, from lookups by
 * id or scene to inserts, updates and deletes by switch, button or MAC address. The nested helper
 * supplies save's body from update followed by getById.
 */
package app.backup;

import app.model.LightScene;
import app.model.Scene;
import app.model.SceneWithLights;
import app.model.Switch2;
import app.model.SwitchType;
import app.model.SwitchWithType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface ModelDao {
    boolean hasSwitchesForSource(long zgpSourceId);

    SwitchWithType getSwitchBySceneId(long sceneId);

    SwitchWithType getSwitchWithType(long id);

    SwitchType getById(long id);

    List<SwitchType> getAll();

    long insertSwitchType(SwitchType type);

    long insertSwitch(Switch2 model);

    long insert(LightScene lightScene);

    void update(SwitchType model);

    void deleteSceneLightsByMacAddress(String macAddress);

    void delete(long switchId);

    void deleteScenesByButton(long switchId, long buttonIndex);

    SwitchType save(SwitchType model);

    long insertScene(Scene scene);

    SceneWithLights getScene(long sceneId);

    void store(LightScene lightScene);

    // Shared body of save: updates the model and reads it back by id.
    abstract class ModelDaoHelper {
        /**
         * Rejects a null model, updates it, then rereads it by its own id. If getById finds
         * nothing, the call throws IllegalArgumentException instead of returning null.
         */
        public static SwitchType updateAndGet(ModelDao dao, SwitchType model) {
            Intrinsics.checkNotNullParameter(model, "model");
            dao.update(model);
            SwitchType result = dao.getById(model.getId());
            if (result == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return result;
        }
    }
}
