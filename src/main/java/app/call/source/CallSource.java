package app.call.source;

import app.model3.LightVersion;
import com.rensabex.talsania.core.Call;

import java.util.List;

/**
 * The light firmware versions that a gateway OTA update can bring.
 */
public interface CallSource {
    Call<List<LightVersion>> loadSupportedLightVersions();
}
