/*
 * Gives typed access to the views of the fragment_scene_check layout, whose name differs from this
 * class's, namely a Lottie animation view and seven text views. inflate creates the views and
 * passes the root to bind. bind finds each view by its ViewIds id in a fixed order. If all are
 * present it builds the binding; otherwise it throws, naming the first missing id.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentOblaNiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView btnSuccessfullyStored;

  @NonNull
  public final TextView btnUnsuccessfullyStored;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView btnAssignAnotherScene;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView txtTitle;

  /**
   * Seven arguments share the TextView type, so only their position ties each one to its field,
   * and bind must pass them in this order.
   */
  private FragmentOblaNiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView btnSuccessfullyStored,
      @NonNull TextView btnUnsuccessfullyStored, @NonNull TextView txtDescription, @NonNull TextView btnAssignAnotherScene,
      @NonNull TextView btnDone, @NonNull TextView btnFinish, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animation = animation;
    this.btnSuccessfullyStored = btnSuccessfullyStored;
    this.btnUnsuccessfullyStored = btnUnsuccessfullyStored;
    this.txtDescription = txtDescription;
    this.btnAssignAnotherScene = btnAssignAnotherScene;
    this.btnDone = btnDone;
    this.btnFinish = btnFinish;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOblaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOblaNiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This inflates without attaching, so the returned root is the layout's own. Attaching, when
    // asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scene_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOblaNiaBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.animation;
      // If a view of another class sits under this id, the cast throws a ClassCastException here
      // instead of reaching the missing-id path.
      LottieAnimationView animation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // The field names follow roles while the ids follow layout positions: btnSuccessfullyStored
      // is first_content, btnUnsuccessfullyStored is first_result, txtDescription is first_title,
      // btnAssignAnotherScene is second_content and btnDone is second_result.
      id = ViewIds.first_content;
      TextView btnSuccessfullyStored = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessfullyStored == null) {
        break missingId;
      }

      id = ViewIds.first_result;
      TextView btnUnsuccessfullyStored = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnsuccessfullyStored == null) {
        break missingId;
      }

      id = ViewIds.first_title;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = ViewIds.second_content;
      TextView btnAssignAnotherScene = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAssignAnotherScene == null) {
        break missingId;
      }

      id = ViewIds.second_result;
      TextView btnDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // btnFinish is found by ViewIds.result and txtTitle by ViewIds.result_action. The layout's
      // ids, not the field names, decide which views these fields hold.
      id = ViewIds.result;
      TextView btnFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = ViewIds.result_action;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is reached only when all eight lookups found a view. A missing view skips this line
      // and falls through to the throw below.
      return new FragmentOblaNiaBinding((ConstraintLayout) rootView, animation, btnSuccessfullyStored,
          btnUnsuccessfullyStored, txtDescription, btnAssignAnotherScene, btnDone, btnFinish, txtTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if btnFinish is the
    // first missing view, the message names ViewIds.result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
