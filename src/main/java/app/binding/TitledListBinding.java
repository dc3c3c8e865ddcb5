package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

/**
 * Handles for a LinearLayout holding a lblCloudSyncCategoryName TextView and a RecyclerView.
 */
public final class TitledListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listCloudSyncItems;

    @NonNull
    public final TextView lblCloudSyncCategoryName;

    private TitledListBinding(@NonNull LinearLayout rootView, @NonNull TextView lblCloudSyncCategoryName,
                              @NonNull RecyclerView listCloudSyncItems) {
        this.rootView = rootView;
        this.listCloudSyncItems = listCloudSyncItems;
        this.lblCloudSyncCategoryName = lblCloudSyncCategoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitledListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent supplies layout params without attaching. The addView below attaches only
        // on request.
        View root = inflater.inflate(BaseResourceIds.titledList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitledListBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The lblCloudSyncCategoryName is checked before the listCloudSyncItems, so missing both reports ViewIds.listTitle.
            id = ViewIds.listTitle;
            TextView lblCloudSyncCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (lblCloudSyncCategoryName == null) {
                break missingId;
            }
            // The listCloudSyncItems field is bound from ViewIds.titledItems.
            id = ViewIds.titledItems;
            RecyclerView listCloudSyncItems = ViewBindings.findChildViewById(rootView, id);
            if (listCloudSyncItems == null) {
                break missingId;
            }
            // The constructor takes the lblCloudSyncCategoryName before the listCloudSyncItems, the reverse of field order.
            return new TitledListBinding((LinearLayout) rootView, lblCloudSyncCategoryName, listCloudSyncItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
