/*
 * Keeps int ids for string and plural resources as static fields: the fixed literals stringA to
 * stringO, and R.plurals ids copied from the generated R class when the class is initialised.
 */
package app.resources;

import com.rensabex.talsania.R;

public abstract class StringResourceIds {

    /**
     * The literals rise but not always by one. stringB 2131820545 is followed by stringC
     * 2131820548, and stringL 2131820557 by stringM 2131820560.
     */
    public static int stringA = 2131820544;
    public static int stringB = 2131820545;
    public static int stringC = 2131820548;
    public static int stringD = 2131820549;
    public static int stringE = 2131820550;
    public static int stringF = 2131820551;
    public static int stringG = 2131820552;
    public static int stringH = 2131820553;
    public static int stringI = 2131820554;
    public static int stringJ = 2131820555;
    public static int stringK = 2131820556;
    public static int stringL = 2131820557;
    public static int stringM = 2131820560;
    public static int stringN = 2131820561;
    public static int stringO = 2131820562;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int pageTitleDefault = R.plurals.pageTitleDefault;
    /**
     * These R.plurals ids are read through Resources.getQuantityString with a count, which picks
     * the matching quantity form.
     */
    public static int pageTitleLights = R.plurals.pageTitleLights;
    public static int pageTitleSensors = R.plurals.pageTitleSensors;
    public static int pageTitleSwitches = R.plurals.pageTitleSwitches;
    public static int projectCount = R.plurals.projectCount;
    public static int resourceIdDays = R.plurals.resourceIdDays;
    public static int resourceIdHours = R.plurals.resourceIdHours;
    public static int resourceIdMillis = R.plurals.resourceIdMillis;
    public static int resourceIdMinutes = R.plurals.resourceIdMinutes;
    public static int resourceIdNanos = R.plurals.resourceIdNanos;
    public static int resourceIdSeconds = R.plurals.resourceIdSeconds;
}
