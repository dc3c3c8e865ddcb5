/*
 * Marks a SuspendFunction as a mapper without adding any methods of its own.
 */
package app.customersupport.mapping;

public interface SuspendMapper<I, O> extends SuspendFunction<I, O> {
}
