/*
 * Binds the template-selection screen: a LinearLayout root holding a toolbar, two text views, a
 * RecyclerView and a panel. bind fetches each child by id inside a labeled block. For the panel it
 * finds the container view and builds a nested ImageCaptionBinding from it, so panel exposes that
 * binding's handles instead of a plain view. The first absent id breaks out and is reported by
 * name in a NullPointerException, and the inflate overloads feed a freshly inflated root into
 * bind.
 */
package com.rensabex.talsania.databinding;

import app.binding.ImageCaptionBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentTemplateSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelAction;

  @NonNull
  public final RecyclerView listTemplate;

  @NonNull
  public final McToolbar toolbar;

  /**
   * A nested binding built by ImageCaptionBinding.bind from the view found at ViewIds.panel, the
   * last id checked.
   */
  @NonNull
  public final ImageCaptionBinding panel;

  /**
   * The parameters follow the lookup order in bind, and the nested panel binding is passed last.
   */
  private FragmentTemplateSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView labelAction, @NonNull RecyclerView listTemplate, @NonNull McToolbar toolbar,
      @NonNull ImageCaptionBinding panel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.labelAction = labelAction;
    this.listTemplate = listTemplate;
    this.toolbar = toolbar;
    this.panel = panel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False returns the inflated LinearLayout itself rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_template_selection, parent, false);
    // A true attachToParent requires a non-null parent, and the root is added before any child is
    // checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateSelectionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // titleText comes from label_action, labelAction from result_action, and listTemplate from recycler. The
      // layout's ids decide which views these fields hold.
      id = ViewIds.label_action;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.result_action;
      TextView labelAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAction == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      // The RecyclerView is stored as found; no adapter or layout manager is set here.
      RecyclerView listTemplate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listTemplate == null) {
        break missingId;
      }

      // A view at ViewIds.toolbar of a class other than McToolbar throws ClassCastException at
      // this cast rather than breaking out.
      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // Any exception from ImageCaptionBinding.bind propagates out unchanged, after toolbar has
      // already been found.
      ImageCaptionBinding binding_panel = ImageCaptionBinding.bind(panel);

      // The root is cast last, after the nested panel binding has been built, so a wrong root
      // class is reported only once every lookup has succeeded.
      return new FragmentTemplateSelectionBinding((LinearLayout) rootView, titleText, labelAction, listTemplate, toolbar,
          binding_panel);
    }
    // e.g. with both labels and the recycler present and no toolbar, id is ViewIds.toolbar, and
    // the panel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
