/*
 * Gives typed access to three child views of a layout whose root is a ConstraintLayout. inflate
 * builds the view tree from the layout resource fragment_choose_daylight_area, attaches it to the
 * parent if asked, and passes the root to bind. bind looks up each child by id and either builds
 * the binding or throws. The fields are final and set only by the private constructor, so an
 * instance exists only after every lookup has succeeded.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.R;

import com.rensabex.talsania.ui.views.McToolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binds the title, list and toolbar under a ConstraintLayout root; all three are required.
 */
public final class FragmentChooseSolnoTixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id title_text, so renaming the field or the id must keep that pairing.
   */
  @NonNull
  public final TextView select;

  /**
   * Bound from the id recycler_view.
   */
  @NonNull
  public final RecyclerView rvSolnoTix;

  @NonNull
  public final McToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentChooseSolnoTixBinding(@NonNull ConstraintLayout rootView, @NonNull TextView select,
      @NonNull RecyclerView rvSolnoTix, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.select = select;
    this.rvSolnoTix = rvSolnoTix;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSolnoTixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSolnoTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate is called with attach false and the view is added by hand below, so root is always
    // the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_choose_daylight_area, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the resource name of the first id not found, checked in the
   * order below. The root is cast only after every child is found, so a wrong root type shows up
   * as ClassCastException.
   */
  @NonNull
  public static FragmentChooseSolnoTixBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw below, and id still holds the id that was not found.
    missingId: {
      id = R.id.title_text;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView rvSolnoTix = ViewBindings.findChildViewById(rootView, id);
      if (rvSolnoTix == null) {
        break missingId;
      }

      id = R.id.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChooseSolnoTixBinding((ConstraintLayout) rootView, select, rvSolnoTix, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
