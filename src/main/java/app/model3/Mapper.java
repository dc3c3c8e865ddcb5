/*
 * Maps one untyped input object to an untyped output.
 */
package app.model3;

public interface Mapper {

    Object map(Object input);
}
