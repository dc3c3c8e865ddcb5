/*
 * Wraps an existing ConstraintLayout root holding a toolbar, an icon and four text views, and
 * exposes them as final fields. Only bind is provided, so the caller inflates the layout and
 * passes its root. bind tries six IDs in turn and keeps each hit in a local. It builds the
 * instance only after all six are found; otherwise a NullPointerException names the first ID that
 * came back empty.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;

public final class ToolbarTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final McToolbar toolbar;

  private ToolbarTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailView,
      @NonNull TextView footerView, @NonNull ImageView iconView,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.footerView = footerView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTextBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control leaves this block with id holding that lookup's ID. For example, a
    // root lacking the header icon gets through four lookups and then reports header_icon.
    missingId: {
      id = ViewIds.toolbar_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.detail_text;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // The footer is found under the secondary_text ID, which other bindings also use. Each
      // lookup is scoped to this root's descendants, so those uses do not clash.
      id = ViewIds.secondary_text;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.header_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // The view with the toolbar ID must be of the custom toolbar type; a view of another type
      // fails with ClassCastException at this assignment.
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarTextBinding((ConstraintLayout) rootView, detailView, footerView, iconView,
          subtitleView, titleView, toolbar);
    }
    // getResourceName expands the failed integer ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
