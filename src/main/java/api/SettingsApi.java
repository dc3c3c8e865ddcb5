/*
 * Keeps switches (Switch2) under groups or zones, with their scenes, plus the switch types. A
 * Scene is added to a switch by switch id, while a LightScene is saved by scene id.
 * removeLightScenes takes a single light's ByteString address.
 */
package api;

import app.model3.ByteString;
import app.model3.LightScene;
import app.model3.Scene;
import app.model3.Switch2;
import app.model3.SwitchType;
import com.rensabex.talsania.core.Call;
import java.util.List;
import kotlin.Unit;

/**
 * The switches of groups and zones, their scenes and the switch types.
 */
public interface SettingsApi {
    Call<Switch2> findById(long id);

    Call<Unit> remove(long id);

    Call<Boolean> containsSwitch(long id);

    Call<Switch2> addToGroup(long groupId, Switch2 switchDevice);

    Call<Switch2> addToZone(long zoneId, Switch2 switchDevice);

    Call<Switch2> addScene(long switchId, Scene scene);

    Call<Switch2> saveLightScene(long sceneId, LightScene scene);

    Call<Unit> removeLightScenes(ByteString lightMacAddress);

    Call<List<SwitchType>> types();

    Call<SwitchType> findTypeById(long id);

    Call<SwitchType> addType(SwitchType type);

    Call<SwitchType> updateType(SwitchType type);
}
