package app.ble.device;

public interface WriteRequest {

    Timeout getConfig();
    /**
     * Returns a [WriteRequest] with the given [config].
     */
    WriteRequest withConfig(Timeout config);

    /**
     * Checks if the execution of this [WriteRequest] has been completed.
     */
    boolean isDone();

    /**
     * Cancels the ongoing execution of the [WriteRequest].
     */
    void cancel();

    /**
     * isCancelled is separate from isDone. This interface does not say whether a cancelled write
     * also counts as done.
     */
    boolean isCancelled();

    /**
     * Executes the [WriteRequest], reporting to the given [callback].
     */
    void execute(GattOperationCallback callback);
}
