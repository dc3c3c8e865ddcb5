/*
 * Binds three AppCompatSeekBars that a layout places directly into a caller's parent. inflate
 * inflates into parent and binds parent itself. bind finds the three bars under it by id and fails
 * on the first one missing. The root is typed only as View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class SeekBarsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSeekBar slider;

  @NonNull
  public final AppCompatSeekBar backgroundSlider;

  @NonNull
  public final AppCompatSeekBar backgroundSliderEffect;

  private SeekBarsBinding(@NonNull View rootView, @NonNull AppCompatSeekBar slider,
      @NonNull AppCompatSeekBar backgroundSlider, @NonNull AppCompatSeekBar backgroundSliderEffect) {
    this.rootView = rootView;
    this.slider = slider;
    this.backgroundSlider = backgroundSlider;
    this.backgroundSliderEffect = backgroundSliderEffect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Ids map to fields as seekBar1 to slider, seekBar2 to backgroundSlider, and seekBar to
   * backgroundSliderEffect. seekBar is the same id that SeekBarItemBinding binds.
   */
  @NonNull
  public static SeekBarsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.seekBar1;
      AppCompatSeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = ViewIds.seekBar2;
      AppCompatSeekBar backgroundSlider = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSlider == null) {
        break missingId;
      }

      id = ViewIds.seekBar;
      AppCompatSeekBar backgroundSliderEffect = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSliderEffect == null) {
        break missingId;
      }

      // No cast is made, so any View root is accepted as long as all three bars sit under it.
      return new SeekBarsBinding(rootView, slider, backgroundSlider, backgroundSliderEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SeekBarsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is added to it and it then serves as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the layout's views to it, so bind then searches
    // parent for the bars.
    inflater.inflate(BaseResourceIds.seekBars, parent);
    return bind(parent);
  }
}
