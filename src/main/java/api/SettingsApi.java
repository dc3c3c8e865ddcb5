package api;

import model.Query;
import app.model3.LightScene;
import app.model3.Scene;
import app.model3.SwitchType;
import app.model3.Switch2;
import com.rensabex.talsania.core.Call;

/**
 * createSettings and updateSettings take a whole SwitchType; the other methods take an id.
 */
public interface SettingsApi {
    Call setSettingFlags(long id, Scene settings);

    Call createSettings(SwitchType request);

    /**
     * Takes only an id, while the other setters also pass a Scene, a Switch2 or a LightScene.
     */
    Call setSettings(long id);

    Call getSettingsById(long id);

    Call applySettingOptions(long id, Switch2 settings);

    Call setSettingOptions(long id, Switch2 settings);

    Call resetSettings();

    Call findSettings(Query settings);

    Call setSettingValue(long id, LightScene settings);

    Call getSettings(long value);

    Call updateSettings(SwitchType request);

    Call deleteSettings(long value);
}
