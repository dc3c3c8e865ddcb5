/*
 * Gives typed access to thirteen views of the fragment_cloud_sync_all layout, which has a
 * ConstraintLayout root: a RecyclerView, a NestedScrollView, two nested ConstraintLayouts, two
 * ImageViews, six TextViews and a McToolbar. The inflate overloads inflate that resource and
 * forward it to bind, and bind also works on a view inflated elsewhere. bind resolves each view by
 * id in a fixed order and constructs the holder only after every lookup succeeds. The first miss
 * ends the lookups and throws a NullPointerException with that id's resource name.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Typed handles to a ConstraintLayout screen with a toolbar, scrolling content, a cloudSyncRV and several
 * text and image views. Only bind is offered, so the layout must already be inflated.
 */
public final class FragmentCloudSyncAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView emptyText;

    /**
     * Bound from ViewIds.footerText.
     */
    @NonNull
    public final TextView footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final RecyclerView cloudSyncRV;

    /**
     * Bound from ViewIds.heading.
     */
    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView label;

    @NonNull
    public final NestedScrollView scrollContent;

    /**
     * Bound from ViewIds.panel.
     */
    @NonNull
    public final ConstraintLayout faultyLightsContainer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final McToolbar toolbar;

    /**
     * Parameter order differs from field order: cloudSyncRV comes second and toolbar precedes
     * title. Several parameters share a type, so the call in bind must follow this order exactly.
     * Swapping two TextView arguments still compiles but wires the wrong views.
     */
    private FragmentCloudSyncAllBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView cloudSyncRV,
                                @NonNull TextView emptyText, @NonNull ConstraintLayout container,
                                @NonNull TextView footer, @NonNull ImageView icon, @NonNull ImageView badge,
                                @NonNull TextView caption, @NonNull TextView label,
                                @NonNull NestedScrollView scrollContent, @NonNull TextView subtitle,
                                @NonNull ConstraintLayout faultyLightsContainer, @NonNull McToolbar toolbar,
                                @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.emptyText = emptyText;
        this.footer = footer;
        this.icon = icon;
        this.badge = badge;
        this.cloudSyncRV = cloudSyncRV;
        this.caption = caption;
        this.label = label;
        this.scrollContent = scrollContent;
        this.faultyLightsContainer = faultyLightsContainer;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  /**
   * Forwards with a null parent and no attaching, so the caller places the returned root itself.
   */
  @NonNull
    public static FragmentCloudSyncAllBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloudSyncAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // attachToParent is not forwarded: the inflater only uses parent for layout params, and the
      // addView below does the attaching. A true flag with a null parent therefore fails there.
      View root = inflater.inflate(R.layout.fragment_cloud_sync_all, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentCloudSyncAllBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The cloudSyncRV field is bound from ViewIds.detailList, not ViewIds.list.
            id = ViewIds.detailList;
            // findChildViewById is generic, so the cast to RecyclerView is implicit here. A wrong
            // view type throws ClassCastException at this assignment rather than reaching the null
            // check.
            RecyclerView cloudSyncRV = ViewBindings.findChildViewById(rootView, id);
            if (cloudSyncRV == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ViewIds.heading;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ViewIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds.scrollContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // faultyLightsContainer is a second ConstraintLayout under a different id from
            // container, found earlier.
            id = ViewIds.panel;
            ConstraintLayout faultyLightsContainer = ViewBindings.findChildViewById(rootView, id);
            if (faultyLightsContainer == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout. The argument list follows the
            // constructor's order, not the lookup order above.
            return new FragmentCloudSyncAllBinding((ConstraintLayout) rootView, cloudSyncRV, emptyText, container, footer,
                    icon, badge, caption, label, scrollContent, subtitle, faultyLightsContainer, toolbar, title);
        }
        // id still holds the value set just before the failed lookup, e.g. ViewIds.badge when icon
        // was found but badge was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
