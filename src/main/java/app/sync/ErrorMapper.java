/*
 * Turns a string and a throwable into an OnlineBackupError.
 */
package app.sync;

import com.rensabex.talsania.core.data.OnlineBackupError;

public interface ErrorMapper {

	OnlineBackupError mapError(String str, Throwable error);
}
