/*
 * Declares two ways to build a Call from a long duration: one delayed by waitTime, one limited by
 * timeout.
 */
package app.timeouts;

import com.rensabex.talsania.core.Call;

public interface DurationCallFactory {
    Call withDelay(long waitTime);

    Call withTimeout(long timeout);
}
