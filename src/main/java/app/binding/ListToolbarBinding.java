/*
 * Wraps an already-inflated view whose LinearLayout root holds two text views, a RecyclerView
 * list, a toolbar and a nested header panel. bind looks up each by id in order and binds the
 * panel's own subtree with ListHeaderBinding, so callers reach the header's children through the
 * panel field. The first absent id ends the lookup with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelAction;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final McToolbar toolbar;

  @NonNull
  public final ListHeaderBinding panel;

  private ListToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView labelAction, @NonNull RecyclerView list, @NonNull McToolbar toolbar,
      @NonNull ListHeaderBinding panel) {
    this.rootView = rootView;
    this.label = label;
    this.labelAction = labelAction;
    this.list = list;
    this.toolbar = toolbar;
    this.panel = panel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names do not match the ids: label comes from label_action, labelAction from
      // result_action and list from recycler.
      id = ViewIds.label_action;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.result_action;
      TextView labelAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAction == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.panel;
      // panel is fetched as a plain View and only then passed to ListHeaderBinding.bind; any
      // exception that call throws propagates out of this method unchanged, since nothing here
      // catches it.
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      ListHeaderBinding binding_panel = ListHeaderBinding.bind(panel);

      // The root is cast to LinearLayout only here, after every lookup, so a root of another type
      // passes all the id checks and then fails with ClassCastException.
      return new ListToolbarBinding((LinearLayout) rootView, label, labelAction, list, toolbar,
          binding_panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
