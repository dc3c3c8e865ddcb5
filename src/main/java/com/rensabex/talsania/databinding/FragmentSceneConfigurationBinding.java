/*
 * Exposes the views of the fragment_scene_configuration layout as non-null fields, together with
 * the ConstraintLayout helpers Barrier and Group. Both inflate overloads create the view tree from
 * that layout and pass its root to bind. bind looks up twelve ids from ViewIds in a fixed order.
 * It returns a fully populated instance, or throws a NullPointerException naming the first id that
 * had no view.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binds a form with two sliders, a listLights list and several text views.
 */
public final class FragmentSceneConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView firstResult;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final Group groupSlider;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final RecyclerView listLights;

  @NonNull
  public final HorizontalSliderView sliderGroupBrightness;

  @NonNull
  public final HorizontalSliderView sliderGroupColorTemperature;

  /**
   * Seven TextView and two HorizontalSliderView parameters are told apart only by position, so
   * bind's call must list them in exactly this order.
   */
  private FragmentSceneConfigurationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView textFour, @NonNull TextView firstResult, @NonNull TextView textOne,
      @NonNull TextView textSeven, @NonNull Group groupSlider, @NonNull TextView result,
      @NonNull TextView textSix, @NonNull TextView textTwo,
      @NonNull RecyclerView listLights,
      @NonNull HorizontalSliderView sliderGroupBrightness, @NonNull HorizontalSliderView sliderGroupColorTemperature) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.textFour = textFour;
    this.firstResult = firstResult;
    this.textOne = textOne;
    this.textSeven = textSeven;
    this.groupSlider = groupSlider;
    this.result = result;
    this.textSix = textSix;
    this.textTwo = textTwo;
    this.listLights = listLights;
    this.sliderGroupBrightness = sliderGroupBrightness;
    this.sliderGroupColorTemperature = sliderGroupColorTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so bind always receives the layout's own root. A true
    // attachToParent adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scene_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneConfigurationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if both ViewIds.selector and ViewIds.slider are absent, the search stops at
    // selector, so the error names selector and slider is never looked up.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The text fields are named by a numbering, not by their ids: textFour is
      // slider_first_content, firstResult is slider_first_result, textOne is slider_first_title,
      // result is slider_result, textSix is slider_second_content and textTwo is
      // slider_second_title.
      id = ViewIds.slider_first_content;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.slider_first_result;
      TextView firstResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstResult == null) {
        break missingId;
      }

      id = ViewIds.slider_first_title;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // textSeven is bound from label_action, unlike the slider_ prefixed ids around it.
      id = ViewIds.label_action;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = ViewIds.label_group;
      Group groupSlider = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSlider == null) {
        break missingId;
      }

      id = ViewIds.slider_result;
      TextView result = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = ViewIds.slider_second_content;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ViewIds.slider_second_title;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.selector;
      RecyclerView listLights = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listLights == null) {
        break missingId;
      }

      id = ViewIds.slider;
      // sliderGroupBrightness is the view found under ViewIds.slider.
      HorizontalSliderView sliderGroupBrightness =
          (HorizontalSliderView) ViewBindings.findChildViewById(rootView, id);
      if (sliderGroupBrightness == null) {
        break missingId;
      }

      // Both sliders share one type, so only the ids sliderGroupBrightness and slider_exclusive tell them apart.
      // Swapping the ids in the layout silently swaps the fields.
      id = ViewIds.slider_exclusive;
      HorizontalSliderView sliderGroupColorTemperature =
          (HorizontalSliderView) ViewBindings.findChildViewById(rootView, id);
      if (sliderGroupColorTemperature == null) {
        break missingId;
      }

      // The cast of rootView happens only after all twelve lookups succeed, so a
      // non-ConstraintLayout root fails here with a ClassCastException, not with the missing-id
      // message.
      return new FragmentSceneConfigurationBinding((ConstraintLayout) rootView, barrier, textFour, firstResult,
          textOne, textSeven, groupSlider, result, textSix, textTwo, listLights,
          sliderGroupBrightness, sliderGroupColorTemperature);
    }
    // id is left at the value of the failing lookup, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
