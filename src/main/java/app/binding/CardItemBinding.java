/*
 * Binds the views of one card layout to typed fields. bind looks up twelve required children under
 * a MaterialCardView root by id and fails on the first one that is absent. inflate builds the
 * layout first and then hands its root to bind. The constructor also stores device-row aliases
 * that point at the same view objects, so callers can use either set of names. Once built, a
 * binding's fields do not change, and getRoot returns the card itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  /**
   * The device row's views under the names the device-list delegates read them (the fields above
   * hold them in the order of these names): its six buttons, the button container, the status
   * image and the status label.
   */
  @NonNull
  public final TextView btnDeviceAdd, btnDeviceCancel, btnDeviceFaulty, btnDeviceRemove,
      btnDeviceRetry, btnNotCompatible;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView lblDeviceStatus;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull FrameLayout frameOne,
      @NonNull ConstraintLayout constraintContainer, @NonNull FrameLayout frameTwo,
      @NonNull ImageView image, @NonNull TextView textSeven, @NonNull TextView textEight) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.frameOne = frameOne;
    this.constraintContainer = constraintContainer;
    this.frameTwo = frameTwo;
    this.image = image;
    this.textSeven = textSeven;
    this.textEight = textEight;
    // The aliases get no lookup of their own. Each one is the very object held in the numbered
    // field assigned above, so state set through btnDeviceAdd shows on textOne too. textSeven,
    // frameTwo and constraintContainer have no alias.
    this.btnDeviceAdd = textOne;
    this.btnDeviceCancel = textTwo;
    this.btnDeviceFaulty = textThree;
    this.btnDeviceRemove = textFour;
    this.btnDeviceRetry = textFive;
    this.btnNotCompatible = textSix;
    this.buttonContainer = frameOne;
    this.imgStatus = image;
    this.lblDeviceStatus = textEight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only if all twelve are
   * present. The first null jumps out of the labeled block to the throw, so later ids are never
   * searched. The root is cast to MaterialCardView, so a root of another type fails with
   * ClassCastException even when every child exists.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // break missingId skips past the return at the end of this block, and the block cannot fall
    // through normally because it ends in that return.
    missingId: {
      id = ViewIds.cardText1;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.cardText2;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.cardText3;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.cardText4;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.cardText5;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ViewIds.cardText6;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ViewIds.cardFrame1;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ViewIds.cardContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = ViewIds.cardFrame2;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = ViewIds.cardImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.cardText7;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = ViewIds.cardText8;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      return new CardItemBinding((MaterialCardView) rootView, textOne, textTwo, textThree, textFour,
          textFive, textSix, frameOne, constraintContainer, frameTwo, image, textSeven, textEight);
    }
    // getResourceName turns the numeric id into its resource name so the message names the missing
    // view. For example, a root with cardText1 and cardText2 but no cardText3 reports cardText3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root gets parent's layout params but is not added
    // yet. The add happens below only when asked, and then that same root is bound. parent may be
    // null only when attachToParent is false, since addView is called on it.
    View root = inflater.inflate(BaseResourceIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
