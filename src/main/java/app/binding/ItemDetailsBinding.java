/*
 * Binds a details screen with a LinearLayout root holding sixteen children. These are four
 * BasicItemView rows, three DetailsView blocks, title, subtitle, label and caption texts, two
 * inner LinearLayouts, an image, a guideline and an McToolbar. bind searches them by id in a fixed
 * order and builds the binding only if every one is found; otherwise it throws naming the first
 * missing id. No inflate method is offered, so the caller supplies an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.BasicItemView;
import com.rensabex.talsania.ui.views.DetailsView;
import com.rensabex.talsania.ui.views.McToolbar;

public final class ItemDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BasicItemView item1;

  @NonNull
  public final BasicItemView item2;

  @NonNull
  public final BasicItemView item3;

  @NonNull
  public final BasicItemView item4;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final DetailsView details1;

  @NonNull
  public final DetailsView details2;

  @NonNull
  public final DetailsView details3;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView caption;

  @NonNull
  public final McToolbar toolbar;

  private ItemDetailsBinding(@NonNull LinearLayout rootView, @NonNull BasicItemView item1,
      @NonNull BasicItemView item2, @NonNull BasicItemView item3, @NonNull BasicItemView item4,
      @NonNull TextView title, @NonNull LinearLayout contentLayout, @NonNull TextView subtitle,
      @NonNull Guideline guideline, @NonNull DetailsView details1, @NonNull DetailsView details2,
      @NonNull DetailsView details3, @NonNull LinearLayout extraLayout, @NonNull TextView label,
      @NonNull ImageView image, @NonNull TextView caption, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.title = title;
    this.contentLayout = contentLayout;
    this.subtitle = subtitle;
    this.guideline = guideline;
    this.details1 = details1;
    this.details2 = details2;
    this.details3 = details3;
    this.extraLayout = extraLayout;
    this.label = label;
    this.image = image;
    this.caption = caption;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup is checked before the next starts, so a failed bind stops at the first gap.
   * findChildViewById is generic, and its result takes the declared type of each local. A view
   * that has the right id but a different class therefore throws ClassCastException at the
   * assignment, not the missing-view error.
   */
  @NonNull
  public static ItemDetailsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.basicItem1;
      BasicItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = ViewIds.basicItem2;
      BasicItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = ViewIds.basicItem3;
      BasicItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = ViewIds.basicItem4;
      BasicItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = ViewIds.detailsTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.detailsContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // ViewIds.guideline is the same id GuidelineTextBinding binds. Here it must resolve under
      // this root for the bind to succeed.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.details1;
      DetailsView details1 = ViewBindings.findChildViewById(rootView, id);
      if (details1 == null) {
        break missingId;
      }

      id = ViewIds.details2;
      DetailsView details2 = ViewBindings.findChildViewById(rootView, id);
      if (details2 == null) {
        break missingId;
      }

      id = ViewIds.details3;
      DetailsView details3 = ViewBindings.findChildViewById(rootView, id);
      if (details3 == null) {
        break missingId;
      }

      id = ViewIds.detailsExtra;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.detailsImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.detailsCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a layout lacking only the toolbar passes fifteen lookups
      // before failing.
      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All sixteen references are passed by position. Several neighbours share a type (four
      // BasicItemView, three DetailsView, four TextView), so a swap here or in the constructor
      // would still compile yet bind the wrong views.
      return new ItemDetailsBinding((LinearLayout) rootView, item1, item2, item3, item4, title,
          contentLayout, subtitle, guideline, details1, details2, details3, extraLayout, label,
          image, caption, toolbar);
    }
    // Runs only after a break, and the message carries the resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
