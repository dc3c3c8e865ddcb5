package app.customersupport.mapping;

public interface SuspendFunction {
    /**
     * Untyped in and out, so callers must cast the result.
     */
    Object invoke(Object obj);
}
