/*
 * Holds typed references to nine views inside a layout whose root is a ConstraintLayout. inflate
 * builds the tree from fragment_configuration_preview and hands its root to bind. bind finds each
 * child by id, throws at the first one it cannot find, then passes everything to the private
 * constructor. After that, getRoot and the public final fields give the caller direct access to
 * the views, with no further lookups.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binds a listConfigurationValues screen with a ConstraintLayout root: title, subtitle, two linear layouts, three
 * labels, the RecyclerView and the toolbar. All nine are required, and there is no inflate.
 */
public final class FragmentConfigurationPreviewBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * firstLayout and secondLayout come from recycler_list_first_layout and
     * recycler_list_second_layout, in that order.
     */
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    /**
     * Bound from recycler_list_label_one; the field name does not follow the id name.
     */
    public final TextView lblConfigurationDescription;
    public final TextView labelTwo;
    /**
     * Bound from recycler_list_label_three. labelTwo between them comes from
     * recycler_list_label_two.
     */
    public final TextView lblConfigurationTimestamp;
    /**
     * Bound from the id recycler_list.
     */
    public final RecyclerView listConfigurationValues;
    public final McToolbar toolbar;

    /**
     * Arguments are matched by position. Six of them are TextViews and two are LinearLayouts, so
     * swapping two in bind would still compile but put views in the wrong fields.
     */
    private FragmentConfigurationPreviewBinding(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            TextView lblConfigurationDescription,
            TextView labelTwo,
            TextView lblConfigurationTimestamp,
            RecyclerView listConfigurationValues,
            McToolbar toolbar
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.lblConfigurationDescription = lblConfigurationDescription;
        this.labelTwo = labelTwo;
        this.lblConfigurationTimestamp = lblConfigurationTimestamp;
        this.listConfigurationValues = listConfigurationValues;
        this.toolbar = toolbar;
    }

  @NonNull
    public static FragmentConfigurationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
      // The parent is null and attach is false, so the root gets no layout params from a parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfigurationPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Attach is false here and addView is done below, so root is the layout's own root rather
      // than the parent, which is what bind needs.
      View root = inflater.inflate(R.layout.fragment_configuration_preview, parent, false);
      if (attachToParent) {
        // parent must be non-null when attachToParent is true, or this throws
        // NullPointerException.
        parent.addView(root);
      }
      // If bind throws, root has already been added to parent when attachToParent was true.
      return bind(root);
    }

    /**
     * Checks the nine ids in field order. The first missing one throws a NullPointerException
     * naming its resource, and later ids are not looked up.
     */
    public static FragmentConfigurationPreviewBinding bind(View view) {
        // id is reused for each lookup, so on failure it holds exactly the id that was not found,
        // and the message names that one.
        int id = ViewIds.recycler_list_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            // getResourceName is called only on failure, so the name lookup costs nothing on the
            // normal path.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_first_layout;
        LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
        if (firstLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_second_layout;
        LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
        if (secondLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The description label is looked up by recycler_list_label_one, so renaming the field or
        // the id must keep that pairing.
        id = ViewIds.recycler_list_label_one;
        TextView lblConfigurationDescription = ViewBindings.findChildViewById(view, id);
        if (lblConfigurationDescription == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_label_two;
        TextView labelTwo = ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The timestamp label comes from recycler_list_label_three, not from label_two.
        id = ViewIds.recycler_list_label_three;
        TextView lblConfigurationTimestamp = ViewBindings.findChildViewById(view, id);
        if (lblConfigurationTimestamp == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The list field comes from recycler_list, a different id from the recycler_list_title and
        // recycler_list_subtitle ids used above.
        id = ViewIds.recycler_list;
        RecyclerView listConfigurationValues = ViewBindings.findChildViewById(view, id);
        if (listConfigurationValues == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // toolbar is an id shared with other layouts. The first match beneath view is bound.
        id = ViewIds.toolbar;
        McToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // All children are found before the root is cast. A root that is not a ConstraintLayout
        // then throws ClassCastException.
        return new FragmentConfigurationPreviewBinding(
                (ConstraintLayout) view,
                titleText,
                subtitleText,
                firstLayout,
                secondLayout,
                lblConfigurationDescription,
                labelTwo,
                lblConfigurationTimestamp,
                listConfigurationValues,
                toolbar);
    }

    /**
     * Returns the root stored by the constructor, which is the same view bind received.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
