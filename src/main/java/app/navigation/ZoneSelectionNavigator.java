/*
 * Opens ZoneSelectionActivity for a group, with an optional light address and a selection type,
 * and handles the result intent that brings back the chosen zone id and light address under
 * "zone_id" and "light_address". hasZoneResult tells whether a result holds a zone at all, and
 * getZoneIdResult reads the id.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.zone.selection.ZoneSelectionActivity;
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType;

import androidx.activity.result.ActivityResultLauncher;

import app.model3.ConversionsKt;

import kotlin.jvm.internal.Intrinsics;

import zoneselection.ZoneSelectionActivityArgs;

public final class ZoneSelectionNavigator {
    public static final ZoneSelectionNavigator INSTANCE = new ZoneSelectionNavigator();

    private ZoneSelectionNavigator() {
    }

    // Bits 4 and 8 of the mask mark the light address and selection type as left at their defaults.
    public static void launch$default(ZoneSelectionNavigator zoneSelectionNavigator, Context context, long groupId, String lightAddress, ZoneSelectionType zoneSelectionType, ActivityResultLauncher resultLauncher, int mask, Object marker) {
        if ((mask & 4) != 0) {
            lightAddress = null;
        }
        if ((mask & 8) != 0) {
            zoneSelectionType = ZoneSelectionType.DEFAULT;
        }
        // With mask 12 both bits are set, so the call runs with a null address and
        // ZoneSelectionType.DEFAULT; the marker is never consulted.
        zoneSelectionNavigator.launch(context, groupId, lightAddress, zoneSelectionType, resultLauncher);
    }

    /** The result for a chosen zone, by its id as the zone list holds it. */
    public static Intent createResultIntent(app.model3.DeviceId zoneId, String lightAddress) {
        // Unwraps the id with getValue and delegates, so both overloads write the same extras.
        return createResultIntent(zoneId.getValue(), lightAddress);
    }

    public static Intent createResultIntent(long zoneId, String lightAddress) {
        Intent intent = new Intent();
        intent.putExtra("zone_id", zoneId);
        intent.putExtra("light_address", lightAddress);
        return intent;
    }

    /**
     * Null-safe, and it tells a missing zone from a stored 0, which getZoneIdResult cannot since
     * it reads 0 for both.
     */
    public static boolean hasZoneResult(Intent intent) {
        return intent != null && intent.hasExtra("zone_id");
    }

    /**
     * lightAddress is not null-checked and may go into the args as null; the selection type and
     * launcher must be non-null.
     */
    public static void launch(Context context, long groupId, String lightAddress, ZoneSelectionType zoneSelectionType, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(zoneSelectionType, "zoneSelectionType");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, ZoneSelectionActivity.class);
        intent.putExtras(new ZoneSelectionActivityArgs(groupId, lightAddress, zoneSelectionType).toBundle());
        resultLauncher.launch(intent);
    }

    public static long getZoneIdResult(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "result");
        // A missing extra reads as 0 and is then passed through ConversionsKt.longToSlaveId.
        return ConversionsKt.longToSlaveId(intent.getLongExtra("zone_id", 0));
    }
}
