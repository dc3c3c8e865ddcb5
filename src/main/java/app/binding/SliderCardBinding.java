/*
 * Binds a ConstraintLayout-rooted card layout and exposes six children found by id: a card, a
 * caption, two HorizontalSliderViews, a MainSliderDelegateView and an inner container. inflate
 * builds the view detached, optionally attaches it to parent, and passes it to bind. bind looks
 * the children up one by one and stops at the first one absent, throwing with that view's resource
 * name. A returned binding therefore always holds six non-null children. The root itself is cast
 * only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView;
import com.rensabex.talsania.ui.views.MainSliderDelegateView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class SliderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MainSliderDelegateView sliderImpl;

  @NonNull
  public final HorizontalSliderView sliderBrightness;

  @NonNull
  public final HorizontalSliderView sliderColorTemperature;

  /**
   * The constructor's parameter order differs from the field declaration order. Callers such as
   * bind must pass the arguments in this signature's order: card, caption, the two sliders,
   * sliderImpl, then container.
   */
  private SliderCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView caption, @NonNull HorizontalSliderView sliderBrightness,
      @NonNull HorizontalSliderView sliderColorTemperature,
      @NonNull MainSliderDelegateView sliderImpl, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.card = card;
    this.caption = caption;
    this.sliderBrightness = sliderBrightness;
    this.sliderColorTemperature = sliderColorTemperature;
    this.sliderImpl = sliderImpl;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params and returns the
    // layout root for bind.
    View root = inflater.inflate(BaseResourceIds.slider_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: card, caption, first slider, second slider, delegate slider,
   * then container. When more than one view is missing, the error names the earliest of them in
   * that order.
   */
  @NonNull
  public static SliderCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The first_slider id fills sliderBrightness and, below, second_slider fills
      // sliderColorTemperature. Swapping these ids would swap which view each field refers to.
      id = ViewIds.first_slider;
      HorizontalSliderView sliderBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrightness == null) {
        break missingId;
      }

      id = ViewIds.second_slider;
      HorizontalSliderView sliderColorTemperature = ViewBindings.findChildViewById(rootView, id);
      if (sliderColorTemperature == null) {
        break missingId;
      }

      // The delegate_slider id is bound to the field sliderImpl.
      id = ViewIds.delegate_slider;
      MainSliderDelegateView sliderImpl = ViewBindings.findChildViewById(rootView, id);
      if (sliderImpl == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // rather than as a missing-view error.
      return new SliderCardBinding((ConstraintLayout) rootView, card, caption, sliderBrightness,
          sliderColorTemperature, sliderImpl, container);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
