package app.resources;

import com.rensabex.talsania.R;

public abstract class ColorResourceIds {

    /**
     * Six consecutive values, 2131623936 through 2131623941, and the fields are not final.
     */
    public static int colorA = 2131623936;
    public static int colorB = 2131623937;
    public static int colorC = 2131623938;
    public static int colorD = 2131623939;
    public static int colorE = 2131623940;
    public static int colorF = 2131623941;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int lightDetailsMenu = R.menu.light_details_menu;
    public static int menuGatewayAdd = R.menu.menu_gateway_add;
}
