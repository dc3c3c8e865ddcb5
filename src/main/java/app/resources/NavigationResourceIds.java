package app.resources;

import com.rensabex.talsania.R;

/**
 * Navigation graph ids read under these names; the resources are in src/main/res.
 */
public abstract class NavigationResourceIds
{
    public static int verificationGraph = R.navigation.verification_graph;
}
