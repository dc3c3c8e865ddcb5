/*
 * An observable node that builds its composition through a Kotlin suspend function.
 */
package app.daylight2;

import com.rensabex.talsania.utils.ObservableNode;
import kotlin.coroutines.Continuation;

public interface AddSolnoTixDevicesComposition extends ObservableNode {
    Object createComposition(Continuation continuation);
}
