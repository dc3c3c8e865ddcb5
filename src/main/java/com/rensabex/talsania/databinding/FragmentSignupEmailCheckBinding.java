/*
 * Resolves the fragment_signup_email_check layout into a ScrollView root plus five required
 * children exposed as final public fields. The inflate methods create the tree and delegate to
 * bind. bind throws on the first missing id, so a binding object exists only when every lookup
 * succeeded. No field is reassigned after construction.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * The root is a ScrollView. All five views are required and are looked up in the order title,
 * icon, subtitle, description, toolbar.
 */
public final class FragmentSignupEmailCheckBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Comes from ViewIds.scrollDetailTitle.
   */
  public final TextView titleText;

  /**
   * Comes from ViewIds.scrollDetailIcon.
   */
  public final ImageView iconView;

  /**
   * Comes from ViewIds.scrollDetailSubtitle.
   */
  public final TextView subtitleText;

  public final TextView valueText;

  public final McToolbar toolbar;

  /**
   * Only bind calls this, after all five lookups and the root cast have succeeded.
   */
  private FragmentSignupEmailCheckBinding(ScrollView rootView, TextView titleText, ImageView iconView,
      TextView subtitleText, TextView valueText, McToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.toolbar = toolbar;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupEmailCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupEmailCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the attachToParent
    // branch below.
    View root = inflater.inflate(R.layout.fragment_signup_email_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null result ends the block with id set to the view that failed. The ScrollView cast applies
   * only after every lookup succeeds.
   */
  public static FragmentSignupEmailCheckBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants for the id and returns null, rather than
      // throwing, when none matches. That null drives the break.
      id = ViewIds.scrollDetailTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.scrollDetailIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.scrollDetailSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The valueText field is bound to ViewIds.description, which the Lottie bindings bind to
      // subtitle and detail fields.
      id = ViewIds.description;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The toolbar is checked last. With both scrollDetailIcon and toolbar missing, for example,
      // the message names scrollDetailIcon, and the toolbar is never looked up.
      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSignupEmailCheckBinding((ScrollView) rootView, titleText, iconView, subtitleText,
          valueText, toolbar);
    }
    // The resource name is resolved only on this failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
