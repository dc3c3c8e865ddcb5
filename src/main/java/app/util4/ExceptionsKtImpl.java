package app.util4;

import java.io.PrintWriter;
import java.io.StringWriter;

import si.b_2;
import yi.k_2;

abstract class ExceptionsKtImpl {
    public static void addSuppressed(Throwable throwable, Throwable exception) {
        k_2.g(throwable, "<this>");
        k_2.g(exception, "exception");
        // A throwable cannot suppress itself, so passing the same object is ignored.
        if (throwable != exception) {
            b_2.a.a(throwable, exception);
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        k_2.g(throwable, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Flush before reading so everything printed reaches the StringWriter.
        printWriter.flush();
        String stackTrace = stringWriter.toString();
        k_2.f(stackTrace, "toString(...)");
        return stackTrace;
    }
}
