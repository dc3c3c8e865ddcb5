/*
 * Binds the flashlight settings layout, a ConstraintLayout root with a toolbar, a radio group
 * holding three buttons, and three text views. bind looks up the eight children one id at a time,
 * in the same order the constructor takes them, and breaks out of a labeled block at the first
 * lookup that returns null. After the block, the id left in the local variable is turned into a
 * resource name for a NullPointerException. The inflate overloads only create the view tree and
 * delegate to bind.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSettingsFlashlightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The fields carry no nullness annotations, but bind builds an instance only after all eight
   * lookups are non-null.
   */
  public final RadioButton radioFirst;

  public final RadioButton radioSecond;

  public final RadioButton radioThird;

  public final TextView titleText;

  /**
   * The buttons are looked up before their group. bind checks only that each id exists under the
   * root, not that the buttons are children of radioGroup.
   */
  public final RadioGroup radioGroup;

  public final TextView subtitleText;

  public final TextView footerText;

  public final McToolbar toolbar;

  private FragmentSettingsFlashlightBinding(ConstraintLayout rootView, RadioButton radioFirst,
      RadioButton radioSecond, RadioButton radioThird, TextView titleText, RadioGroup radioGroup,
      TextView subtitleText, TextView footerText, McToolbar toolbar) {
    this.rootView = rootView;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.titleText = titleText;
    this.radioGroup = radioGroup;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFlashlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflated root as the result; attaching, when asked for, is done by hand on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_flashlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsFlashlightBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.radioOptionFirst;
      // The explicit cast and the generic return lead to the same check: a view of a different
      // class throws ClassCastException rather than breaking out.
      RadioButton radioFirst = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = ViewIds.radioOptionSecond;
      RadioButton radioSecond = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = ViewIds.radioOptionThird;
      RadioButton radioThird = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = ViewIds.radioSettingsTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.radioSettingsSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.radioSettingsFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the lookup order here.
      // radioFirst, radioSecond and radioThird share a type, so swapping them would still compile.
      return new FragmentSettingsFlashlightBinding((ConstraintLayout) rootView, radioFirst, radioSecond,
          radioThird, titleText, radioGroup, subtitleText, footerText, toolbar);
    }
    // e.g. with all three buttons present and radioSettingsTitle absent, id is radioSettingsTitle
    // at the break and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
