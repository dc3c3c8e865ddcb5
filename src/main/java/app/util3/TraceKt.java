package app.util3;

import app.logging.LoggingExtensionsKt;

public abstract class TraceKt {
    public static final void trace(Object value) {
        Thread thread = Thread.currentThread();
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Frame 0 is trace itself and frame 1 is its caller. A null value selects frame 2, which
        // skips traceDefault when trace is reached through it.
        StackTraceElement stackTraceElement = stackTrace[value == null ? 2 : 1];
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        String suffix = value != null ? " >> " + value : "";
        LoggingExtensionsKt.logVerbose("Tracing " + thread.getName() + ":" + className + ":" + methodName + ":" + lineNumber + suffix);
    }

    public static void traceDefault(Object value, int mask, Object marker) {
        // When bit 1 is set, value was left out and becomes null.
        if ((mask & 1) != 0) {
            value = null;
        }
        trace(value);
    }
}
