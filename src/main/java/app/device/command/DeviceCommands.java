package app.device.command;

import com.rensabex.talsania.core.Call;

import java.util.List;

import app.model3.ByteString;
import app.model3.Levels;
import app.model3.LightScene;
import app.model3.Switch2;
import kotlin.Unit;

/**
 * The scenes of a switch stored in its lights, and the default scenes restored; each returns a Call.
 */
public interface DeviceCommands {

    Call<Unit> restoreDefaultScenesInGroup(long groupId);

    Call<Switch2> createIndividualScenesCall(long switchId, long index, List<LightScene> scenes, Levels defaultSceneLevels);

    Call<Unit> restoreDefaultScenesInLight(ByteString lightAddress);

    Call<Switch2> createSceneCall(long switchId, long index, Levels sceneLevels);
}
