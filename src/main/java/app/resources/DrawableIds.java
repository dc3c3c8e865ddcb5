/*
 * Exposes Android drawable resource ids as static fields of an abstract holder class, so code
 * reads R.drawable values under these field names: some fields are camel-cased, others repeat the
 * resource name.
 */
package app.resources;

import com.rensabex.talsania.R;

/**
 * Drawable ids read under these names; the resources are in src/main/res.
 */
public abstract class DrawableIds
{
    /**
     * Each field is copied from R.drawable once, when the class is initialized; the fields are not
     * final, so an assignment anywhere changes what every later reader gets.
     */
    public static int backupIllustration = R.drawable.backup_illustration;
    public static int helpIcon = R.drawable.help_icon;
    public static int ic_outlined_alert_circle = R.drawable.ic_outlined_alert_circle;
    public static int ic_outlined_copy = R.drawable.ic_outlined_copy;
    public static int ic_outlined_edit_2 = R.drawable.ic_outlined_edit_2;
    public static int ic_outlined_trash = R.drawable.ic_outlined_trash;
    public static int ic_outlined_users = R.drawable.ic_outlined_users;
    public static int ic_x2 = R.drawable.ic_x2;
    public static int infoIcon = R.drawable.info_icon;
    public static int legalIcon = R.drawable.legal_icon;
    public static int loaderAnimation = R.drawable.loader_animation;
    public static int menuItemPlaceholder = R.drawable.menu_item_placeholder;
    public static int navigationIcon = R.drawable.navigation_icon;
    public static int profileIcon = R.drawable.profile_icon;
    public static int settingsIcon = R.drawable.settings_icon;
    public static int supportIcon = R.drawable.support_icon;
}
