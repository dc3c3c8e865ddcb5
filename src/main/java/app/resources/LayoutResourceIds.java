package app.resources;

public abstract class LayoutResourceIds {

    /**
     * The values are not consecutive: layoutA is 2131755028, layoutB is 2131755030, and layoutD is
     * one past layoutC.
     */
    public static int layoutA = 2131755028;
    public static int layoutB = 2131755030;
    public static int layoutC = 2131755032;
    public static int layoutD = 2131755033;

}
