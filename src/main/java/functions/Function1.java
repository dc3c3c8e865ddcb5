package functions;

/**
 * Function type with one argument; both the argument and the result are Object.
 */
public interface Function1 extends mi.c_2 {
    Object invoke(Object obj);
}
