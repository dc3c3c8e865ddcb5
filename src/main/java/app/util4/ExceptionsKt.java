/*
 * Public entry points that forward suppressed-exception attachment and stack-trace rendering to
 * the package-private ExceptionsKtImpl.
 */
package app.util4;

public abstract class ExceptionsKt extends ExceptionsKtImpl {
    public static void addSuppressed(Throwable throwable, Throwable exception) {
        ExceptionsKtImpl.addSuppressed(throwable, exception);
    }

    public static String stackTraceToString(Throwable throwable) {
        return ExceptionsKtImpl.stackTraceToString(throwable);
    }
}
