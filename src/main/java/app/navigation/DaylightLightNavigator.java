package app.navigation;

import android.content.Intent;

public final class DaylightLightNavigator {
    public static final DaylightLightNavigator INSTANCE = new DaylightLightNavigator();

    private DaylightLightNavigator() {
    }

    /**
     * Reuses the "daylight_area_id" key from SolnoTixNavigator. lightAddress may be null and
     * is stored as given.
     */
    public static Intent createResultIntent(long solnoTixId, String lightAddress) {
        Intent intent = new Intent();
        intent.putExtra("daylight_area_id", solnoTixId);
        intent.putExtra("light_address", lightAddress);
        return intent;
    }
}
