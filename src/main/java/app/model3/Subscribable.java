/*
 * Gives a count, returns a Call from load and accepts a ResultListener.
 */
package app.model3;

import com.rensabex.talsania.core.Call;

public interface Subscribable {

    int getCount();

    Call load();

    void setListener(ResultListener listener);
}
