/*
 * Exposes Android string resource ids as static fields of an abstract holder class, so code reads
 * R.string values under these names; each field keeps the name of its resource.
 */
package app.resources;

import com.rensabex.talsania.R;

/**
 * String ids read under these names; the resources are in src/main/res.
 */
public abstract class StringIds
{
    /**
     * The values are taken from R.string when the class is first initialized; as the fields are
     * not final, they are not compile-time constants and cannot serve as switch case labels.
     */
    public static int addNewAccount = R.string.addNewAccount;
    public static int group_option_clone = R.string.group_option_clone;
    public static int group_option_edit = R.string.group_option_edit;
    public static int group_option_enabled = R.string.group_option_enabled;
    public static int group_option_remove = R.string.group_option_remove;
    public static int group_option_remove_description = R.string.group_option_remove_description;
    public static int group_option_rename = R.string.group_option_rename;
    public static int group_option_rename_description = R.string.group_option_rename_description;
    public static int group_option_share = R.string.group_option_share;
    public static int group_option_test_mode_disabled = R.string.group_option_test_mode_disabled;
    public static int group_option_test_mode_disabled_description = R.string.group_option_test_mode_disabled_description;
    public static int group_option_test_mode_enabled = R.string.group_option_test_mode_enabled;
    public static int group_option_test_mode_enabled_description = R.string.group_option_test_mode_enabled_description;
    /**
     * These two keep the upper-case names of their resources, unlike the snake-case group option
     * entries above.
     */
    public static int TEMPLATE_NAME_HELPER = R.string.TEMPLATE_NAME_HELPER;
    public static int TEMPLATE_NAME_TAKEN = R.string.TEMPLATE_NAME_TAKEN;
}
