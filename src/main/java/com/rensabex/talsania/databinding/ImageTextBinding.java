/*
 * Binds a row layout of an icon and a text label to typed fields. inflate inflates the layout
 * unattached, adds it to the parent when asked, and passes the root to bind. bind looks up both
 * children through ViewIds and throws, naming the first id not found. This binding carries no null
 * annotations and has no single-argument inflate.
 */
package com.rensabex.talsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rensabex.talsania.R;

public final class ImageTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView basicItemEndIcon;

  public final TextView text;

  private ImageTextBinding(LinearLayout rootView, ImageView basicItemEndIcon, TextView text) {
    this.rootView = rootView;
    this.basicItemEndIcon = basicItemEndIcon;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Loads R.layout.image_text_language; a given parent only supplies layout params until
    // addView.
    View root = inflater.inflate(R.layout.image_text_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.rowIcon;
      ImageView basicItemEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basicItemEndIcon == null) {
        break missingId;
      }

      id = ViewIds.rowLabel;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout, or this cast
      // fails.
      return new ImageTextBinding((LinearLayout) rootView, basicItemEndIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
