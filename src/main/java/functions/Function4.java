package functions;

/**
 * Function type with four arguments; the arguments and the result are Object.
 */
public interface Function4 extends mi.c_2 {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
