package app.ble.device;

public interface Request {

    /**
     * May return null. RequestTimeoutsKt substitutes a Timeout built from zeros in that case.
     */
    Timeout getConfig();

    /**
     * Returns a copy of this [Request] with the given [config].
     */
    Request withConfig(Timeout config);

    /**
     * Checks if the execution of this [Request] has been completed.
     */
    boolean isDone();

    /**
     * Cancels the ongoing execution of this [Request].
     */
    void cancel();

    boolean isCancelled();

    /**
     * Runs this [Request] and blocks until its value, as [execute] with a callback would report it, is there.
     */
    Object execute();

    /**
     * Executes this [Request], reporting to the given [callback].
     */
    void execute(OperationCallback callback);

    abstract class DefaultImpls {

        // Keeps the current config when bit 1 of the mask is set.
        public static Request copy(Request request,
                                   Timeout config,
                                   int mask, Object superCall) {
            // Any non-null superCall throws UnsupportedOperationException, so callers must pass
            // null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
            } else {
                return request.withConfig((mask & 1) != 0 ? request.getConfig() : config);
            }
        }
    }
}
