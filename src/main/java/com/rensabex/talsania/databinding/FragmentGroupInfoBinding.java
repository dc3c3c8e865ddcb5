/*
 * Builds typed references to the views of the fragment_group_info layout, so callers do not have
 * to look them up by id repeatedly. Both inflate overloads end in bind. bind looks up each
 * required view by id and wraps the two included sub-layouts in their own binding objects. It then
 * either returns a fully populated instance or throws, naming the first id it could not find. The
 * fields never change after construction, and getRoot returns the inflated LinearLayout.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.SummaryBinding;
import app.binding.StatusCardBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentGroupInfoBinding implements ViewBinding {

    /**
     * This is the top of the inflated hierarchy. bind casts it to LinearLayout only after every
     * child lookup has succeeded, so a layout whose root is another type fails with a
     * ClassCastException rather than the missing-id message.
     */
    private final LinearLayout root;
    public final SummaryBinding layoutEnergyReport;
    public final StatusCardBinding layoutGroupInfo;
    public final TextView btnHistory;
    public final TextView btnGenerateReport;
    public final McToolbar toolbar;

    private FragmentGroupInfoBinding(
            LinearLayout root,
            SummaryBinding layoutEnergyReport,
            StatusCardBinding layoutGroupInfo,
            TextView btnHistory,
            TextView btnGenerateReport,
            McToolbar toolbar) {
        this.root = root;
        this.layoutEnergyReport = layoutEnergyReport;
        this.layoutGroupInfo = layoutGroupInfo;
        this.btnHistory = btnHistory;
        this.btnGenerateReport = btnGenerateReport;
        this.toolbar = toolbar;
    }

  @NonNull
    public static FragmentGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
      // This passes a null parent and attachToParent false, so the view comes back detached and
      // the caller must add it to a hierarchy.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params that suit
      // parent without attaching the view. Attaching is then done by hand, so bind receives the
      // layout's own root and not parent. A true attachToParent therefore needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_group_info, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentGroupInfoBinding bind(View rootView) {
        int id;
        // Each step assigns id before its lookup, so after a break id still holds the id that
        // failed. For example, if dualPaneSubtitleText and toolbar are both absent, the message
        // names dualPaneSubtitleText, because it is checked first.
        missingId: {
            id = ViewIds.dualPaneTitleText;
            // btnGenerateReport is taken from dualPaneTitleText and btnHistory from
            // dualPaneSubtitleText; the ids, not the field names, decide which views these fields
            // hold.
            TextView btnGenerateReport = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateReport == null) {
                break missingId;
            }

            id = ViewIds.dualPaneSubtitleText;
            TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) {
                break missingId;
            }

            id = ViewIds.firstInclude;
            View firstIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (firstIncludeView == null) {
                break missingId;
            }

            // The included view is passed whole to SummaryBinding.bind, which resolves that
            // sub-layout's own children. The include itself must be found first, or bind stops
            // before this call.
            SummaryBinding layoutEnergyReport = SummaryBinding.bind(firstIncludeView);

            id = ViewIds.secondInclude;
            View secondIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (secondIncludeView == null) {
                break missingId;
            }

            StatusCardBinding layoutGroupInfo = StatusCardBinding.bind(secondIncludeView);

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentGroupInfoBinding(
                    (LinearLayout) rootView,
                    layoutEnergyReport,
                    layoutGroupInfo,
                    btnHistory,
                    btnGenerateReport,
                    toolbar);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
