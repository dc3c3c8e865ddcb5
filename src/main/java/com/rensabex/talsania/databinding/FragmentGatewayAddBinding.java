/*
 * Exposes the gateway add layout as final non-null fields. The LinearLayout root holds a
 * FrameLayout, a TextView, a NonScrollableViewPager, an McToolbar and a TabLayout. Both inflate
 * methods inflate the layout and call bind. bind looks up each child by its ViewIds entry in turn
 * and builds the instance only when all five are found. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.rensabex.talsania.ui.common.NonScrollableViewPager;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentGatewayAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView btnFinishAdding;

    @NonNull
    public final NonScrollableViewPager viewPager;

    @NonNull
    public final McToolbar toolbar;

    @NonNull
    public final TabLayout viewTabs;

    private FragmentGatewayAddBinding(@NonNull LinearLayout rootView,
                              @NonNull FrameLayout frameLayout, @NonNull TextView btnFinishAdding,
                              @NonNull NonScrollableViewPager viewPager, @NonNull McToolbar toolbar,
                              @NonNull TabLayout viewTabs) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.btnFinishAdding = btnFinishAdding;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.viewTabs = viewTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentGatewayAddBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGatewayAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Inflating against parent without attaching gives the root layout parameters from parent.
      // The addView below then needs parent to be non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_gateway_add, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentGatewayAddBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so on a break, id names exactly the
        // view that was not found. For example, if frameLayout and btnFinishAdding exist but
        // viewSlotUpH5 does not, the message reports the resource name of viewSlotUpH5.
        missingId: {
            id = ViewIds.viewSlotY;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ViewIds.viewSlotF0;
            TextView btnFinishAdding = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnFinishAdding == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpH5;
            // The explicit cast fixes the view's type. A view with this ID but of another class
            // fails here with ClassCastException, not with the missing-view error.
            NonScrollableViewPager viewPager = (NonScrollableViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = ViewIds.viewSlotV7;
            McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.viewSlotC8;
            TabLayout viewTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewTabs == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five lookups pass.
            return new FragmentGatewayAddBinding((LinearLayout) rootView, frameLayout, btnFinishAdding, viewPager,
                    toolbar, viewTabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
