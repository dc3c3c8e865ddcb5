/*
 * Binds the zone-creation layout to typed fields: a ScrollView root holding a title, a text input
 * layout with its name field, a subtitle and a toolbar. The inflate overloads inflate the layout
 * unattached, add it to the parent when asked, and hand the root to bind. bind resolves the
 * children through ViewIds constants rather than R.id and throws at the first one missing.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentZoneCreateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputZoneName;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final McToolbar toolbar;

  private FragmentZoneCreateBinding(@NonNull ScrollView rootView, @NonNull TextView title,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputZoneName,
      @NonNull TextView subtitle, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.inputLayout = inputLayout;
    this.inputZoneName = inputZoneName;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's root, which bind expects. A
    // given parent only supplies layout params until addView.
    View root = inflater.inflate(R.layout.fragment_zone_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneCreateBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Any null lookup jumps past the return to the throw, so a binding is built only when all five
    // views exist.
    missingId: {
      id = ViewIds.formTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // inputZoneName is looked up under rootView, not under inputLayout. It only has to exist
      // somewhere in the hierarchy.
      id = ViewIds.inputField;
      TextInputEditText inputZoneName = ViewBindings.findChildViewById(rootView, id);
      if (inputZoneName == null) {
        break missingId;
      }

      // subtitle is resolved from ViewIds.secondText, so its field name and its id differ.
      id = ViewIds.secondText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other root type fails this cast after the lookups have
      // succeeded.
      return new FragmentZoneCreateBinding((ScrollView) rootView, title, inputLayout, inputZoneName, subtitle,
          toolbar);
    }
    // Turns the remembered id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
