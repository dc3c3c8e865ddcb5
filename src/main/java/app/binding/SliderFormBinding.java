/*
 * Wraps an already-inflated form whose ConstraintLayout root holds a barrier, a label group, seven
 * text views, a RecyclerView selector and two HorizontalSliderView sliders. bind looks up all
 * twelve children by id in a fixed order; as soon as one is absent it stops and throws a
 * NullPointerException naming that id, and otherwise builds the binding with the root cast to
 * ConstraintLayout. Callers then reach each view through a public final field that stays fixed
 * after construction.
 */
package app.binding;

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

public final class SliderFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barrier and labelGroup are ConstraintLayout helpers that reference other views by id; both are
   * still required, and bind fails if either is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView firstContent;

  @NonNull
  public final TextView firstResult;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final Group labelGroup;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView secondContent;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final RecyclerView selector;

  @NonNull
  public final HorizontalSliderView slider;

  @NonNull
  public final HorizontalSliderView sliderExclusive;

  private SliderFormBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView firstContent, @NonNull TextView firstResult, @NonNull TextView firstTitle,
      @NonNull TextView label, @NonNull Group labelGroup, @NonNull TextView result,
      @NonNull TextView secondContent, @NonNull TextView secondTitle,
      @NonNull RecyclerView selector,
      @NonNull HorizontalSliderView slider, @NonNull HorizontalSliderView sliderExclusive) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.firstContent = firstContent;
    this.firstResult = firstResult;
    this.firstTitle = firstTitle;
    this.label = label;
    this.labelGroup = labelGroup;
    this.result = result;
    this.secondContent = secondContent;
    this.secondTitle = secondTitle;
    this.selector = selector;
    this.slider = slider;
    this.sliderExclusive = sliderExclusive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderFormBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The text fields come from slider_-prefixed ids: slider_first_content, slider_first_result,
      // slider_first_title, slider_result, slider_second_content and slider_second_title.
      id = ViewIds.slider_first_content;
      TextView firstContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }

      id = ViewIds.slider_first_result;
      TextView firstResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstResult == null) {
        break missingId;
      }

      id = ViewIds.slider_first_title;
      TextView firstTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      // label is the one text field without that prefix: it comes from label_action, the same
      // ViewIds entry that ListToolbarBinding uses for its label.
      id = ViewIds.label_action;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.label_group;
      Group labelGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = ViewIds.slider_result;
      TextView result = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = ViewIds.slider_second_content;
      TextView secondContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = ViewIds.slider_second_title;
      TextView secondTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // selector is only found here; bind sets no adapter or layout manager on it.
      id = ViewIds.selector;
      RecyclerView selector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = ViewIds.slider;
      // slider and sliderExclusive share the HorizontalSliderView type and sit next to each other
      // in the constructor, so swapping the two arguments would still compile but put each view
      // under the other's name.
      HorizontalSliderView slider =
          (HorizontalSliderView) ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = ViewIds.slider_exclusive;
      HorizontalSliderView sliderExclusive =
          (HorizontalSliderView) ViewBindings.findChildViewById(rootView, id);
      if (sliderExclusive == null) {
        break missingId;
      }

      // Thirteen arguments, root first, in the constructor's parameter order; seven of them are
      // TextView, so the types alone do not catch a wrong order.
      return new SliderFormBinding((ConstraintLayout) rootView, barrier, firstContent, firstResult,
          firstTitle, label, labelGroup, result, secondContent, secondTitle, selector,
          slider, sliderExclusive);
    }
    // Runs only after a break, when id names the lookup that returned null; if, say, the slider is
    // absent, the ten earlier views were found and the message names slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
