/*
 * Exposes a batch request channel and runs a BatchResult, returning a list.
 */
package app.requests;

import java.util.List;

public interface Pipeline {
    BatchRequest getChannel();
    List execute(final BatchResult executor);
}
