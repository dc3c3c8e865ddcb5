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
    default Call<?> createBackup(String value, UuidCase uuidCase) {
        return plus(value, uuidCase);
    }

    default Call<Unit> getOperation() {
        return compose();
    }
}
