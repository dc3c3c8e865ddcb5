package solnotix;

import com.rensabex.talsania.utils.ObservableNode;

import java.util.List;

import app.coroutine.a_2;

public interface SolnoTixRepository extends ObservableNode {
    /**
     * The raw List and Object return leave element and result types unchecked at compile time.
     */
    Object createSolnoTix(String str, List list, a_2 continuation);
}
