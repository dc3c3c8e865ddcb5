/*
 * Callback that receives either a list of results or the IOException that ended a read.
 */
package app.core.model;

import java.io.IOException;
import java.util.List;

public interface ReadCallback {
    void onError(IOException ioException);

    void onResult(List list);
}
