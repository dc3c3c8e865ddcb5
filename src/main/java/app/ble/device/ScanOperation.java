/*
 * A scan step that can be started, cancelled and queried, and that links to a following operation.
 */
package app.ble.device;

public interface ScanOperation {

    ScanOperation getNext();

    boolean isDone();

    void cancel();

    boolean isCancelled();

    void start(ScanResultCallback onResult);
}
