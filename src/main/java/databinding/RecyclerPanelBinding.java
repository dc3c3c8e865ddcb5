/*
 * Binds the item_zone_daylight_panel layout, rooted in a ConstraintLayout, to two images, two
 * plain views, two texts and a RecyclerView. Only the three-argument inflate exists and its parent
 * is @NonNull, so a container must always be supplied. bind resolves each child by id, breaks out
 * at the first missing one and throws a NullPointerException naming it; otherwise it builds the
 * object through the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import com.rensabex.talsania.R;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  /**
   * footer and separator are typed as plain View, so any view class with those ids satisfies bind.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView lblSolnoTixName;

  private RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
      @NonNull View footer, @NonNull RecyclerView list, @NonNull View separator,
      @NonNull TextView subtitle, @NonNull ImageView thumbnail, @NonNull TextView lblSolnoTixName) {
    this.rootView = rootView;
    this.badge = badge;
    this.footer = footer;
    this.list = list;
    this.separator = separator;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.lblSolnoTixName = lblSolnoTixName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the non-null parent with attachToRoot false gives the root layout params
    // from the parent while leaving it detached. The caller decides with attachToParent whether
    // addView runs.
    View root = inflater.inflate(R.layout.item_zone_daylight_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Lookups run separator, thumbnail, footer, badge, lblSolnoTixName, subtitle, list. This differs from
    // the field order and decides which id is reported when several are missing.
    int id;
    missingId: {
      id = ViewIds.panel_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.panel_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.panel_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // badge and thumbnail are both ImageView, found by panel_badge and panel_thumbnail, so
      // mixing up these ids would still bind without error.
      id = ViewIds.panel_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The title id feeds the lblSolnoTixName field; the field name and the id name differ.
      id = ViewIds.panel_title;
      TextView lblSolnoTixName = ViewBindings.findChildViewById(rootView, id);
      if (lblSolnoTixName == null) {
        break missingId;
      }

      id = ViewIds.panel_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.panel_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Arguments follow the constructor order, not the lookup order. Badge and thumbnail, and
      // lblSolnoTixName and subtitle, share a type, so a swapped pair would still compile.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, badge, footer, list, separator,
          subtitle, thumbnail, lblSolnoTixName);
    }
    // Reached only through a break. getResourceName resolves the stored id to its full resource
    // name and throws Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
