/*
 * Opens AddGroupActivity for creating or editing a group, and writes and reads the group id that a
 * result intent carries under "group_id". Create and edit share one private launch path that
 * differs only in the id sent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.group.add.AddGroupActivity;
import com.rensabex.talsania.ui.group.add.AddGroupActivityArgs;

import androidx.activity.result.ActivityResultLauncher;

import app.model2.Group2;

import app.model3.ConversionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GroupNavigator {
    public static final GroupNavigator INSTANCE = new GroupNavigator();

    private GroupNavigator() {
    }

    private static void launchGroupAdd(Context context, Group2 group, ActivityResultLauncher resultLauncher) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        // A null group, the create case, sends id 0L; an edit sends the group's id value, so a
        // group whose id is 42 puts 42 in the args.
        intent.putExtras(new AddGroupActivityArgs(group != null ? group.getId().getValue() : 0L).toBundle());
        resultLauncher.launch(intent);
    }

    public static Intent createResultIntent(long groupId) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        return intent;
    }

    public static long getGroupIdResult(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "result");
        // A result without the extra reads as 0 before it goes through
        // ConversionsKt.longToLocalId.
        return ConversionsKt.longToLocalId(intent.getLongExtra("group_id", 0));
    }

    /**
     * Create passes no group, so the screen receives id 0.
     */
    public static void launchCreateGroup(Context context, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        launchGroupAdd(context, null, resultLauncher);
    }

    public static void launchEditGroup(Context context, Group2 group, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        launchGroupAdd(context, group, resultLauncher);
    }
}
