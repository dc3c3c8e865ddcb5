/*
 * Holds a style resource id in a public non-final static field that any code can reassign.
 */
package app.res;

public abstract class ThemeResources {
    public static int themeStyle = 2131951686;
}
