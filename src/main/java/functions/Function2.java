package functions;

/**
 * Function type with two arguments; the arguments and the result are Object.
 */
public interface Function2 extends mi.c_2 {
    Object invoke(Object p1, Object p2);
}
