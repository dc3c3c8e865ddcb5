/*
 * Wraps an inflated recycler_panel layout: a FrameLayout root holding a RecyclerView and two
 * included sub-layouts, each wrapped in its own binding. bind finds the list, then the panel view,
 * which it binds with ImageCaptionBinding, then the progress panel, which it binds with
 * ItemRowBinding2, and throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageCaptionBinding itemBinding;

  @NonNull
  public final ItemRowBinding2 footerBinding;

  private RecyclerPanelBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull ImageCaptionBinding itemBinding, @NonNull ItemRowBinding2 footerBinding) {
    this.rootView = rootView;
    this.list = list;
    this.itemBinding = itemBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(BaseResourceIds.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.panel;
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        break missingId;
      }
      // The nested bind runs before the footer is looked up, so an exception from inside the
      // panel's subtree propagates from this call before progress_panel is ever checked.
      ImageCaptionBinding binding_panel = ImageCaptionBinding.bind(itemBinding);

      // The footerBinding field is found by the id progress_panel, not footerBinding.
      id = ViewIds.progress_panel;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ItemRowBinding2 binding_progress = ItemRowBinding2.bind(footerBinding);

      // The nested bindings, not the raw views, are stored, so callers reach the panel's and
      // footer's children through itemBinding and footerBinding.
      return new RecyclerPanelBinding((FrameLayout) rootView, list, binding_panel,
          binding_progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
