/*
 * Binds the fragment_settings_language_selection layout, a RecyclerView and a McToolbar under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves both children before the constructor stores them in final fields. A binding therefore
 * exists only when both children were found.
 */
package com.rensabex.talsania.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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
 * Same as RecyclerToolbarBinding but without the title view.
 */
public final class FragmentSettingsLanguageSelectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from ViewIds.pageList, so the field name and the id it comes from differ.
   */
  public final RecyclerView languageList;

  public final McToolbar toolbar;

  /**
   * Reached only from bind once both lookups are non-null, so neither field is ever null.
   */
  private FragmentSettingsLanguageSelectionBinding(ConstraintLayout rootView, RecyclerView languageList,
      McToolbar toolbar) {
    this.rootView = rootView;
    this.languageList = languageList;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params from parent
    // while attachment stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_settings_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming pageList or toolbar, whichever is missing first. A root
   * that is not a ConstraintLayout throws ClassCastException only after both lookups succeed.
   */
  public static FragmentSettingsLanguageSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      // The list is looked up before the toolbar. A layout lacking both views therefore produces a
      // message naming pageList, not toolbar.
      id = ViewIds.pageList;
      RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSettingsLanguageSelectionBinding((ConstraintLayout) rootView, languageList, toolbar);
    }
    // id still holds whichever of the two ids failed, since the break leaves the block right after
    // that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
