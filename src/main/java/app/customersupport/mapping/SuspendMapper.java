package app.customersupport.mapping;

/**
 * Marker type that adds nothing beyond SuspendFunction's single invoke.
 */
public interface SuspendMapper extends SuspendFunction {
}
