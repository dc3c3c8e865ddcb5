package app.call.factory;

import com.rensabex.talsania.core.Call;

/**
 * The store cleanup a device reset leaves: deleting a group, and disabling its hybrid pair.
 */
public interface CallFactory {
    Call deleteGroup(long id);

    Call createCall(long id);
}
