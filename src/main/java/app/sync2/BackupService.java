package app.sync2;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.iot.backup.internal.UuidCase;

/**
 * Both operations hand back a Call rather than a finished result.
 */
public interface BackupService {
    Call createBackup(String value, UuidCase uuidCase);

    Call getOperation();
}
