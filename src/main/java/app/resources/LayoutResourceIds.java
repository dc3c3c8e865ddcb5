package app.resources;

import com.rensabex.talsania.R;

public abstract class LayoutResourceIds {

    /**
     * The values are not consecutive: layoutA is 2131755028, layoutB is 2131755030, and layoutD is
     * one past layoutC.
     */
    public static int layoutA = 2131755028;
    public static int layoutB = 2131755030;
    public static int layoutC = 2131755032;
    public static int layoutD = 2131755033;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int fragmentCloudSyncAll = R.layout.fragment_cloud_sync_all;
    public static int navGraph = R.navigation.nav_graph;
    public static int projectInfoGraph = R.navigation.project_info_nav_graph;
}
