package app.sync2;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.iot.backup.internal.UuidCase;
import kotlin.Unit;

/**
 * Both operations hand back a Call rather than a finished result.
 */
public interface BackupService {
    Call<?> plus(String containerId, UuidCase deviceUuid);

    Call<Unit> compose();

    /* The names the upload's node removal (CleanupKt) calls them by. */
    default Call<?> removeDevice(String containerId, UuidCase deviceUuid) {
        return plus(containerId, deviceUuid);
    }

    default Call<Unit> getOperation() {
        return compose();
    }
}
