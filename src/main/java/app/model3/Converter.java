/*
 * Turns a ResourceId into an untyped result object.
 */
package app.model3;

public interface Converter {

    Object convert(ResourceId resourceId);
}
