/*
 * Connects the account details layout to typed fields. inflate builds the view tree, may add it to
 * a parent, and then passes it to bind. bind finds the five children and wraps them together with
 * the root. The fields are final and set only in the private constructor, so a binding comes only
 * from inflate or bind.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rensabex.talsania.ui.views.McToolbar;

import com.rensabex.talsania.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binds a LinearLayout root holding a title, avatar, toolbar and two labels, each one required.
 */
public final class FragmentAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final McToolbar toolbar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  private FragmentAccountDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
      @NonNull ShapeableImageView avatar, @NonNull McToolbar toolbar, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies only layout params here, so inflate returns the inflated root
    // rather than the parent. That root is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the resource name of the first absent id, in the order below.
   * A root other than LinearLayout fails only at the final cast, with ClassCastException.
   */
  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the single throw below, with id
    // still holding the id being searched for. A full run returns from inside the block.
    missingId: {
      // The profile_ prefixed ids back plainly named fields, so both sides must change together.
      id = R.id.profile_title_text;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.profile_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.profile_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A missing child is therefore
      // reported before a wrong root type is.
      return new FragmentAccountDetailsBinding((LinearLayout) rootView, actionButton, avatar, toolbar, firstLabel,
          secondLabel);
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/avatar when the avatar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
