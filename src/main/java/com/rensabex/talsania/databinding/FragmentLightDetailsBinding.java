/*
 * Holds direct references to the seventeen id-bearing views of the fragment_light_details layout.
 * Among them are a ComposeView, seven DetailsView rows, a card and a toolbar. inflate builds the
 * layout and hands the root to bind. bind resolves each id in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 * Callers reach the views through the public final fields and reach the root through getRoot.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.R;

import com.rensabex.talsania.ui.views.DetailsView;
import com.rensabex.talsania.ui.views.McToolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentLightDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView checkFirmwareLayout;

  @NonNull
  public final LinearLayout syncNoticeContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgLight;

  @NonNull
  public final ImageView trailImage;

  @NonNull
  public final DetailsView detailsPrimary;

  @NonNull
  public final DetailsView detailsSecondary;

  @NonNull
  public final DetailsView detailsTertiary;

  @NonNull
  public final DetailsView detailsQuaternary;

  @NonNull
  public final DetailsView detailsQuinary;

  @NonNull
  public final DetailsView detailsSenary;

  @NonNull
  public final DetailsView detailsSeptenary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView card;

  @NonNull
  public final McToolbar toolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Arguments are positional, and seven of them share the DetailsView type. Reordering them still
   * compiles but assigns rows to the wrong fields, so this order must match the call in bind.
   */
  private FragmentLightDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView checkFirmwareLayout, @NonNull LinearLayout syncNoticeContainer,
      @NonNull Guideline guideline, @NonNull ImageView imgLight, @NonNull ImageView trailImage,
      @NonNull DetailsView detailsPrimary, @NonNull DetailsView detailsSecondary,
      @NonNull DetailsView detailsTertiary, @NonNull DetailsView detailsQuaternary,
      @NonNull DetailsView detailsQuinary, @NonNull DetailsView detailsSenary,
      @NonNull DetailsView detailsSeptenary, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull CardView card, @NonNull McToolbar toolbar,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.checkFirmwareLayout = checkFirmwareLayout;
    this.syncNoticeContainer = syncNoticeContainer;
    this.guideline = guideline;
    this.imgLight = imgLight;
    this.trailImage = trailImage;
    this.detailsPrimary = detailsPrimary;
    this.detailsSecondary = detailsSecondary;
    this.detailsTertiary = detailsTertiary;
    this.detailsQuaternary = detailsQuaternary;
    this.detailsQuinary = detailsQuinary;
    this.detailsSenary = detailsSenary;
    this.detailsSeptenary = detailsSeptenary;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.card = card;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and attaches nothing, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root. A true
    // attachToParent then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_light_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing id, which the code after
    // the block turns into the error message.
    missingId: {
      // Several fields differ from their ids: checkFirmwareLayout comes from compose_view,
      // syncNoticeContainer from container, imgLight from lead_image and titleText from
      // details_title_text.
      id = R.id.compose_view;
      // findChildViewById searches below rootView and returns null when no view matches; each null
      // check that follows relies on this.
      ComposeView checkFirmwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkFirmwareLayout == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout syncNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncNoticeContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lead_image;
      ImageView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.trail_image;
      ImageView trailImage = ViewBindings.findChildViewById(rootView, id);
      if (trailImage == null) {
        break missingId;
      }

      // The seven DetailsView rows are checked from primary to septenary. If several are missing,
      // only the first in this order is reported.
      id = R.id.details_primary;
      DetailsView detailsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrimary == null) {
        break missingId;
      }

      id = R.id.details_secondary;
      DetailsView detailsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (detailsSecondary == null) {
        break missingId;
      }

      id = R.id.details_tertiary;
      DetailsView detailsTertiary = ViewBindings.findChildViewById(rootView, id);
      if (detailsTertiary == null) {
        break missingId;
      }

      id = R.id.details_quaternary;
      DetailsView detailsQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (detailsQuaternary == null) {
        break missingId;
      }

      id = R.id.details_quinary;
      DetailsView detailsQuinary = ViewBindings.findChildViewById(rootView, id);
      if (detailsQuinary == null) {
        break missingId;
      }

      id = R.id.details_senary;
      DetailsView detailsSenary = ViewBindings.findChildViewById(rootView, id);
      if (detailsSenary == null) {
        break missingId;
      }

      id = R.id.details_septenary;
      DetailsView detailsSeptenary = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeptenary == null) {
        break missingId;
      }

      id = R.id.details_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups succeeded. The cast of rootView comes
      // last, so a root that is not a ConstraintLayout passes every id check before failing here.
      return new FragmentLightDetailsBinding((ConstraintLayout) rootView, checkFirmwareLayout, syncNoticeContainer,
          guideline, imgLight, trailImage, detailsPrimary, detailsSecondary, detailsTertiary,
          detailsQuaternary, detailsQuinary, detailsSenary, detailsSeptenary, titleText,
          subtitleText, card, toolbar, contentLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
