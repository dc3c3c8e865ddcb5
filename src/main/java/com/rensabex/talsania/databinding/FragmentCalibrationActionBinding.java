/*
 * Gives typed access to the children of the fragment_calibration_action layout: four TextViews and
 * a McToolbar under a ConstraintLayout root. The inflate overloads load that layout and pass it to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks each child up by id
 * and builds the holder only when all five are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id it could not find.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentCalibrationActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ViewIds.label, so renaming the field does not change which view it gets.
   */
  @NonNull
  public final TextView textOne;

  /**
   * Bound from ViewIds.label_action.
   */
  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView resultAction;

  @NonNull
  public final McToolbar toolbar;

  private FragmentCalibrationActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView result, @NonNull TextView resultAction,
      @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.result = result;
    this.resultAction = resultAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrationActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrationActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calibration_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationActionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Ids are checked in the order textOne, label_action, result, result_action, toolbar. The
    // exception names the first one absent.
    missingId: {
      id = ViewIds.label;
      // The explicit cast throws ClassCastException when the view under this id is some other
      // type. A null result passes the cast and is handled by the check.
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.label_action;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.result;
      TextView result = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = ViewIds.result_action;
      TextView resultAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultAction == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCalibrationActionBinding((ConstraintLayout) rootView, textOne, textTwo, result,
          resultAction, toolbar);
    }
    // Converts the numeric id left by the break into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
