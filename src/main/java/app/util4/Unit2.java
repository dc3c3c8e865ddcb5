/*
 * Singleton value whose text form is the string kotlin.Unit.
 */
package app.util4;

public final class Unit2 {

    public static final Unit2 INSTANCE = new Unit2();
    private Unit2(){}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
