/*
 * Gives typed access to eleven views of the fragment_cloud_sync_single layout, rooted in a
 * ConstraintLayout: a ScrollView, an ImageView, a ProgressBar, a nested ConstraintLayout, a
 * McToolbar, two ProjectInfoViews and four TextViews. The inflate overloads inflate that layout
 * and pass it to bind. bind fetches the views one by one and throws a NullPointerException naming
 * the id as soon as one is absent, so a returned holder has every field set. getRoot then hands
 * back the root it was bound from.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;
import com.rensabex.talsania.ui.views.ProjectInfoView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentCloudSyncSingleBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ScrollView scrollView;
    public final TextView title;
    public final ImageView image;
    /**
     * Bound from ViewIds.primary_text, which, together with toolbar, is one of two ids here
     * without the project_info prefix.
     */
    public final TextView subtitle;
    /**
     * Bound from ViewIds.project_info_progress.
     */
    public final ProgressBar loader;
    public final TextView status;
    public final ConstraintLayout contentContainer;
    public final McToolbar toolbar;
    public final TextView description;
    /**
     * Bound from ViewIds.project_info_top. The field name, not the id, ties it to the local
     * project.
     */
    public final ProjectInfoView viewLocalProjectInfo;
    /**
     * Bound from ViewIds.project_info_bottom.
     */
    public final ProjectInfoView viewCloudProjectInfo;

    /**
     * Parameters follow the field declaration order, and bind passes them in that same order.
     * Several share a type, so a swapped argument would still compile.
     */
    private FragmentCloudSyncSingleBinding(
            ConstraintLayout root,
            ScrollView scrollView,
            TextView title,
            ImageView image,
            TextView subtitle,
            ProgressBar loader,
            TextView status,
            ConstraintLayout contentContainer,
            McToolbar toolbar,
            TextView description,
            ProjectInfoView viewLocalProjectInfo,
            ProjectInfoView viewCloudProjectInfo
    ) {
        this.root = root;
        this.scrollView = scrollView;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.loader = loader;
        this.status = status;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.description = description;
        this.viewLocalProjectInfo = viewLocalProjectInfo;
        this.viewCloudProjectInfo = viewCloudProjectInfo;
    }

  @NonNull
    public static FragmentCloudSyncSingleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloudSyncSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // attachToParent is handled by the addView below rather than by the inflater, which only
      // uses parent for layout params. A true flag needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_cloud_sync_single, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentCloudSyncSingleBinding bind(View view) {
        // Each missing view throws right away, so the views after it are never looked up. id is
        // reassigned at each step only to feed the lookup and the message.
        int id = ViewIds.project_info_scroll;
        // The cast to ScrollView is implicit through the generic return, so a view of another type
        // under this id throws ClassCastException here.
        ScrollView scrollView = ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.project_info_title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.project_info_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.primary_text;
        TextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.project_info_progress;
        ProgressBar loader = ViewBindings.findChildViewById(view, id);
        if (loader == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.project_info_status;
        TextView status = ViewBindings.findChildViewById(view, id);
        if (status == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.project_info_content;
        ConstraintLayout contentContainer = ViewBindings.findChildViewById(view, id);
        if (contentContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.toolbar;
        McToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.project_info_description;
        TextView description = ViewBindings.findChildViewById(view, id);
        if (description == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The two ProjectInfoViews are told apart only by id: the top one fills
        // viewLocalProjectInfo and the bottom one fills viewCloudProjectInfo.
        id = ViewIds.project_info_top;
        ProjectInfoView viewLocalProjectInfo = ViewBindings.findChildViewById(view, id);
        if (viewLocalProjectInfo == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.project_info_bottom;
        ProjectInfoView viewCloudProjectInfo = ViewBindings.findChildViewById(view, id);
        if (viewCloudProjectInfo == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentCloudSyncSingleBinding(
                (ConstraintLayout) view,
                scrollView,
                title,
                image,
                subtitle,
                loader,
                status,
                contentContainer,
                toolbar,
                description,
                viewLocalProjectInfo,
                viewCloudProjectInfo);
    }

    /**
     * Returns the root stored by bind, which is the same view given to bind or produced by
     * inflate.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
