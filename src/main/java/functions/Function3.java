package functions;

/**
 * Function type with three arguments; the arguments and the result are Object.
 */
public interface Function3 extends mi.c_2 {
    Object invoke(Object p1, Object p2, Object p3);
}
