package app.daylight2;

import com.rensabex.talsania.utils.ObservableNode;

/**
 * An observable node whose composition is created with an explicit continuation argument.
 */
public interface AddSolnoTixDevicesComposition extends ObservableNode {
    Object createComposition(pi.a_2 continuation);
}
