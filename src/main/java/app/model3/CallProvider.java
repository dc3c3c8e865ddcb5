/*
 * Supplies a Call that yields AccessCredentials each time get is called.
 */
package app.model3;

import com.rensabex.talsania.core.Call;

public interface CallProvider {
    Call<AccessCredentials> get();
}
