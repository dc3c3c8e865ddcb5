/*
 * Binds a settings screen whose LinearLayout root holds seven BasicItemView rows, three TextViews
 * and an McToolbar. bind looks up these eleven children by id in a fixed order. It stops and
 * throws with the resource name of the first absent one, and otherwise builds a binding rooted at
 * the cast LinearLayout. No inflate is offered, so the caller passes an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.BasicItemView;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

public final class SettingsItemsBinding implements ViewBinding {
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
  public final BasicItemView item5;

  @NonNull
  public final BasicItemView item6;

  @NonNull
  public final BasicItemView item7;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final McToolbar toolbar;

  private SettingsItemsBinding(@NonNull LinearLayout rootView, @NonNull BasicItemView item1,
      @NonNull BasicItemView item2, @NonNull BasicItemView item3, @NonNull BasicItemView item4,
      @NonNull BasicItemView item5, @NonNull BasicItemView item6, @NonNull BasicItemView item7,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches settingsItem1 through settingsItem7, then settingsText1 through settingsText3, then
   * toolbar. For example, a root missing only settingsItem5 fails after four successful lookups
   * and names settingsItem5.
   */
  @NonNull
  public static SettingsItemsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.settingsItem1;
      BasicItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = ViewIds.settingsItem2;
      BasicItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = ViewIds.settingsItem3;
      BasicItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = ViewIds.settingsItem4;
      BasicItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = ViewIds.settingsItem5;
      BasicItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = ViewIds.settingsItem6;
      BasicItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = ViewIds.settingsItem7;
      BasicItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      // If the view found under this id is not a TextView, this assignment throws
      // ClassCastException instead of the missing-view error.
      id = ViewIds.settingsText1;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.settingsText2;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.settingsText3;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // This is the same toolbar id that ItemDetailsBinding binds.
      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional and seven share the BasicItemView type, so reordering here or in
      // the constructor would compile yet swap rows. The cast requires a LinearLayout root.
      return new SettingsItemsBinding((LinearLayout) rootView, item1, item2, item3, item4, item5,
          item6, item7, textOne, textTwo, textThree, toolbar);
    }
    // Reached only by a break, while id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
