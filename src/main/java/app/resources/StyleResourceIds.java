package app.resources;

import com.rensabex.talsania.R;

public abstract class StyleResourceIds {

    /**
     * styleC is 2131886084, three past styleB, so the values are not consecutive.
     */
    public static int styleA = 2131886080;
    public static int styleB = 2131886081;
    public static int styleC = 2131886084;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int publicKey = R.raw.public_key;
}
