package functions;

/**
 * Function type with no arguments; invoke returns an Object.
 */
public interface Function0 extends mi.c_2 {
    Object invoke();
}
