/*
 * Inflates the switch_row_device layout, or wraps a root already inflated, and gathers the row's
 * views into final fields. inflate hands its new root to bind, so both paths run the same eight
 * lookups in a fixed order. The first view not found stops the search, and its resource name goes
 * into a NullPointerException. No field changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import com.rensabex.talsania.R;

/**
 * Binding for a switch row: a FrameLayout root with eight required descendants, among them a
 * ConstraintLayout contentLayout view and a SwitchCompat toggle.
 */
public final class SwitchRowBinding2 implements ViewBinding {
  /**
   * The FrameLayout passed to bind, returned by getRoot so callers can add or attach the whole row
   * at once.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Space space;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView titleView;

  private SwitchRowBinding2(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText, @NonNull ImageView imageView,
      @NonNull TextView secondText, @NonNull Space space, @NonNull SwitchCompat toggle,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.imageView = imageView;
    this.secondText = secondText;
    this.space = space;
    this.toggle = toggle;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the false flag keeps the inflated row root as the
    // return value; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.switch_row_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here with id left at the failing ID. switch_space is
    // checked first, so a layout lacking both the space and the toggle reports only switch_space.
    missingId: {
      id = ViewIds.switch_space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.switch_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.switch_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.switch_barrier;
      // The found view is cast to the declared type, so a view with this ID that is not a Barrier
      // throws ClassCastException instead of taking the null break.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.switch_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.switch_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.switch_toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Lookups search all descendants of the root, so finding contentLayout after the others does not
      // depend on how they are nested.
      id = ViewIds.switch_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The constructor takes the views in a different order than they were found. The root must
      // be a FrameLayout, or this cast throws after all eight lookups succeeded.
      return new SwitchRowBinding2((FrameLayout) rootView, barrier, contentLayout, firstText, imageView,
          secondText, space, toggle, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
