/*
 * Exposes the views of the energy report history layout as final fields: a RecyclerView and an
 * McToolbar under a ConstraintLayout root. Both inflate methods inflate the layout and pass its
 * root to bind. bind looks up each child by ID, then either builds the instance or throws.
 */
package com.rensabex.talsania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentEnergyReportHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listHistory;

    @NonNull
    public final McToolbar toolbar;

    private FragmentEnergyReportHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listHistory,
                                @NonNull McToolbar toolbar) {
        this.rootView = rootView;
        this.listHistory = listHistory;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentEnergyReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnergyReportHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The parent is passed with attachToRoot false, so the root gets layout parameters from it
      // while the add happens below. When attachToParent is true, a null parent throws a
      // NullPointerException at addView.
      View root = inflater.inflate(R.layout.fragment_energy_report_history, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentEnergyReportHistoryBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The listHistory is bound from ViewIds.toolbarList, not ViewIds.list, and is checked before
            // the toolbar.
            id = ViewIds.toolbarList;
            RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
            if (listHistory == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after both lookups pass. A root of another type therefore
            // fails with ClassCastException, not with the missing-view error.
            return new FragmentEnergyReportHistoryBinding((ConstraintLayout) rootView, listHistory, toolbar);
        }
        // getResourceName gives the full resource name for the message. It throws
        // Resources.NotFoundException for an ID that has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
