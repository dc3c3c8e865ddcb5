/*
 * Gives typed access to ten views of the fragment_dashboard_menu layout under a ConstraintLayout
 * root: a ScrollView, two LinearLayout panels, two RecyclerViews, an ImageView, a
 * ShapeableImageView, a TextView, a MaterialButton and one view kept as a plain View. The inflate
 * overloads load that layout and pass it to bind. bind looks the views up in an order unrelated to
 * the constructor's parameters and leaves the labelled block on the first miss. It then throws a
 * NullPointerException built from the resource name of that id.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentDashboardMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ViewIds.detail_button.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Bound from ViewIds.detail_avatar.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RecyclerView firstList;

  /**
   * Bound from ViewIds.detail_icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout leftPanel;

  /**
   * Bound from ViewIds.overlay.
   */
  @NonNull
  public final View containerAccounts;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound from ViewIds.detail_title.
   */
  @NonNull
  public final TextView title;

  /**
   * Parameters run button, avatar, firstList and so on, not in lookup order. The final call in
   * bind must match this list. Same-typed pairs such as the two RecyclerViews or the two
   * LinearLayouts would still compile if swapped.
   */
  private FragmentDashboardMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull ShapeableImageView avatar, @NonNull RecyclerView firstList, @NonNull ImageView icon,
      @NonNull LinearLayout leftPanel, @NonNull View containerAccounts, @NonNull LinearLayout rightPanel,
      @NonNull RecyclerView secondList, @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.avatar = avatar;
    this.firstList = firstList;
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.containerAccounts = containerAccounts;
    this.rightPanel = rightPanel;
    this.secondList = secondList;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMenuBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = ViewIds.scroll_view;
      // The generic lookup casts implicitly, so a view of the wrong type under this id throws
      // ClassCastException here instead of breaking out.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ViewIds.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ViewIds.detail_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.detail_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.detail_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds.detail_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // containerAccounts is held as a plain View, so any view type under this id passes. It only has to
      // exist.
      id = ViewIds.overlay;
      View containerAccounts = ViewBindings.findChildViewById(rootView, id);
      if (containerAccounts == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout for this cast to pass.
      return new FragmentDashboardMenuBinding((ConstraintLayout) rootView, button, avatar, firstList, icon,
          leftPanel, containerAccounts, rightPanel, secondList, scrollView, title);
    }
    // Reached only through a break. For example, if scroll_view and left_panel exist but
    // right_panel does not, id holds ViewIds.right_panel here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
