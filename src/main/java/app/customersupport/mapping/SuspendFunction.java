package app.customersupport.mapping;

public interface SuspendFunction<I, O> {
    /**
     * Untyped in and out, so callers must cast the result.
     */
    O invoke(I obj);
}
