/*
 * Call-returning operations keyed by device id. They read a device's status and configuration, and
 * push an Advertisement as options or a list as features.
 */
package app.light.commissioning;

import com.rensabex.talsania.core.Call;

import app.core.model.Advertisement;

import java.util.List;

public interface LightCommissioningApi {

    Call fetchStatus(long deviceId);

    Call fetchConfiguration(
            long deviceId
    );

    Call applyOptions(
            long deviceId,
            Advertisement request
    );

    Call applyFeatures(
            long deviceId,
            List request
    );
}
