/*
 * Binds the sign-up user-info layout, whose root is a NestedScrollView holding a label, a text
 * input with its layout, a divider and an avatar image. bind looks up five children by id and
 * takes the sixth handle, scrollView, from the root itself, so scrollView and getRoot() return the
 * same object. The first missing child breaks out of the labeled block, and its id names the
 * resource in the NullPointerException thrown after it.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSignupUserInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The avatar is checked last, so it is reported missing only when every other child was found.
   */
  @NonNull
  public final ShapeableImageView avatar;

  /**
   * The same instance as rootView; no lookup is made for it, so it cannot be the missing view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so a view of any class carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from ViewIds.input; bind checks only the id, not whether this field sits inside
   * inputLayout.
   */
  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView label;

  private FragmentSignupUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView avatar, @NonNull NestedScrollView scrollView,
      @NonNull View divider, @NonNull TextInputEditText inputName,
      @NonNull TextInputLayout inputLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.scrollView = scrollView;
    this.divider = divider;
    this.inputName = inputName;
    this.inputLayout = inputLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signup_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupUserInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The cast runs before the divider lookup, so a root that is not a NestedScrollView throws
      // ClassCastException even when a later view is missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The check order decides which id is reported when several views are missing. The divider
      // is checked after the label and the inputName layout.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.input;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts give the same object as scrollView.
      return new FragmentSignupUserInfoBinding((NestedScrollView) rootView, avatar, scrollView, divider, inputName,
          inputLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
