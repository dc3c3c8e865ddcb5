/*
 * Implementations return the error to pass on, or null once handled.
 */
package app.errors;

public interface ErrorFilter {
    Throwable filter(Throwable error);
}
