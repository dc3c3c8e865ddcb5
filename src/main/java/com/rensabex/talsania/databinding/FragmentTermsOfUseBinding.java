/*
 * Binds the terms-of-use layout to typed fields for its continue label, checkbox, agreement
 * container, three labels, included header row and toolbar. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * throws at the first one that is missing. The included row is wrapped in its own
 * ItemSingleBinding.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import com.rensabex.talsania.R;
import app.binding.ItemSingleBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout containerAgreement;

  @NonNull
  public final TextView frameOne;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Holds the included row as its own binding rather than as a View, so its inner views are
   * reached through header's fields.
   */
  @NonNull
  public final ItemSingleBinding header;

  @NonNull
  public final McToolbar toolbar;

  private FragmentTermsOfUseBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonContinue,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout containerAgreement,
      @NonNull TextView frameOne, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull ItemSingleBinding header, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.checkBox = checkBox;
    this.containerAgreement = containerAgreement;
    this.frameOne = frameOne;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is the layout's own
    // root, which is what bind needs. A non-null parent only supplies layout params until addView.
    View root = inflater.inflate(R.layout.fragment_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfUseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id of the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below. The block finishes normally
    // only through the return, once all eight views are found.
    missingId: {
      id = R.id.title_text;
      // The continue label is looked up under R.id.title_text, so the field name and the layout id
      // differ.
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Unlike in ItemRowBinding, containerAgreement here is a child found by id, not the root.
      id = R.id.settings_content_layout;
      ConstraintLayout containerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (containerAgreement == null) {
        break missingId;
      }

      id = R.id.settings_first_label;
      TextView frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.settings_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.included_row;
      // Found as a plain View and null-checked first, so a missing include is reported by its own
      // id before ItemSingleBinding binds its children.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ItemSingleBinding binding_includedRow = ItemSingleBinding.bind(header);

      id = R.id.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded. A root that is not a LinearLayout
      // fails here with a ClassCastException, not with the missing-view error.
      return new FragmentTermsOfUseBinding((LinearLayout) rootView, buttonContinue, checkBox, containerAgreement,
          frameOne, secondLabel, thirdLabel, binding_includedRow, toolbar);
    }
    // getResourceName gives the full resource name, so the message names the absent id rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
