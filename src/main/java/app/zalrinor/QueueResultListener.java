/*
 * Callback that receives one non-null AttributeSourceG result per accept call.
 */
package app.zalrinor;

import model.AttributeSourceG;

import org.jetbrains.annotations.NotNull;

public interface QueueResultListener {

    void accept(@NotNull AttributeSourceG queueResult);
}
