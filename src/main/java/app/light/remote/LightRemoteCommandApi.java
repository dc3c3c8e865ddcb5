package app.light.remote;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;

import app.model3.RevisionRef;

public interface LightRemoteCommandApi {

    /**
     * Creates a zone under the name in the group and moves the lights (by address) into it.
     */
    Call<Zone> createZone(
            long groupId,
            String name,
            List<RevisionRef> lights
    );
}
