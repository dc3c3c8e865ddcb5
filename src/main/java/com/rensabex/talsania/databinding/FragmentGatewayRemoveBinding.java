/*
 * Exposes the gateway remove layout as final non-null fields. The LinearLayout root holds a
 * content LinearLayout, a FrameLayout, an ImageView, four TextViews and an McToolbar. Both inflate
 * methods inflate the layout and pass its root to bind. bind checks each view by ID in a fixed
 * order, then either builds the instance or throws a NullPointerException naming the first ID not
 * found.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binds a detail screen with a toolbar, btnCheck texts and an imgInstructions placed in a frame.
 */
public final class FragmentGatewayRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgInstructions;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final McToolbar toolbar;

  private FragmentGatewayRemoveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull FrameLayout frame, @NonNull ImageView imgInstructions, @NonNull TextView detailText,
      @NonNull TextView nameText, @NonNull TextView btnFinish, @NonNull TextView btnCheck,
      @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
    this.imgInstructions = imgInstructions;
    this.detailText = detailText;
    this.nameText = nameText;
    this.btnFinish = btnFinish;
    this.btnCheck = btnCheck;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatewayRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatewayRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the root still takes layout parameters from parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_gateway_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatewayRemoveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order differs from the field order: btnCheck and btnFinish are checked first.
      // When several views are missing, the one reported is the earliest in this sequence.
      id = ViewIds.title;
      // findChildViewById returns whatever generic type the variable asks for. The TextView type
      // is therefore checked only by an implicit cast at assignment, which throws
      // ClassCastException for a view of another class.
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView imgInstructions = ViewBindings.findChildViewById(rootView, id);
      if (imgInstructions == null) {
        break missingId;
      }

      id = ViewIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The four TextViews share a type, so the constructor matches them by position: detailText,
      // then nameText, then btnFinish, then btnCheck. Swapping two of them still compiles but
      // binds the wrong view.
      return new FragmentGatewayRemoveBinding((LinearLayout) rootView, content, frame, imgInstructions, detailText,
          nameText, btnFinish, btnCheck, toolbar);
    }
    // getResourceName makes the message readable. It throws Resources.NotFoundException itself for
    // an ID that is not backed by a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
