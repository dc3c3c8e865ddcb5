package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.group.add.AddGroupActivity;
import com.rensabex.talsania.ui.group.add.AddGroupActivityArgs;

import d.b_2;

import app.model2.Group2;

import app.model3.ConversionsKt;

import yi.k_2;

public final class GroupNavigator {
    public static final GroupNavigator INSTANCE = new GroupNavigator();

    private GroupNavigator() {
    }

    /**
     * A null group means create, and the args carry id 0; editing passes the group's own id.
     */
    private final void launchGroupAdd(Context context, Group2 group, b_2 resultLauncher) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        intent.putExtras(new AddGroupActivityArgs(group != null ? group.getId() : 0L).toBundle());
        resultLauncher.a(intent);
    }

    /**
     * Written under "group_id", the key getGroupIdResult reads.
     */
    public final Intent createResultIntent(long groupId) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        return intent;
    }

    public final long getGroupIdResult(Intent intent) {
        k_2.g(intent, "result");
        // A missing extra yields 0. The raw long, or that 0, is passed through longToLocalId
        // before being returned.
        return ConversionsKt.longToLocalId(intent.getLongExtra("group_id", 0));
    }

    public final void launchCreateGroup(Context context, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(resultLauncher, "resultLauncher");
        launchGroupAdd(context, null, resultLauncher);
    }

    public final void launchEditGroup(Context context, Group2 group, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(group, "group");
        k_2.g(resultLauncher, "resultLauncher");
        launchGroupAdd(context, group, resultLauncher);
    }
}
