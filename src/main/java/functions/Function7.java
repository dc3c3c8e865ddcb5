package functions;

/**
 * Declares no invoke method; it differs from the others only by name.
 */
public interface Function7 extends mi.c_2 {
}
