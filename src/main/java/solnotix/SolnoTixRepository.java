/*
 * Observable repository contract whose single operation, createSolnoTix, takes a string and a list
 * and delivers its result through a Kotlin Continuation.
 */
package solnotix;

import com.rensabex.talsania.utils.ObservableNode;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SolnoTixRepository extends ObservableNode {
    Object createSolnoTix(String str, List list, Continuation continuation);
}
