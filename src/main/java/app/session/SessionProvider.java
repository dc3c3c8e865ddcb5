/*
 * Looks up a session by numeric id or by name, returning a Call.
 */
package app.session;

import com.rensabex.talsania.core.Call;

public interface SessionProvider {
    Call getSessionById(long id);

    Call getSessionByName(String name);
}
