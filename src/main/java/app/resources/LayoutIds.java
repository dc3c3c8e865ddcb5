package app.resources;

import com.rensabex.talsania.R;

/**
 * Layout ids read under these names; the resources are in src/main/res.
 */
public abstract class LayoutIds
{
    public static int fragment_switch_selection = R.layout.fragment_switch_selection;
    public static int FRAGMENT_TEMPLATE_CREATE = R.layout.fragment_template_create;
    public static int fragmentEnergyReportHistory = R.layout.fragment_energy_report_history;
    public static int layoutLogin = R.layout.layout_login;
}
