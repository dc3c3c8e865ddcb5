/*
 * Wraps the views of a row layout whose root is a ConstraintLayout. Both inflate overloads load
 * R.layout.switch_row_zone_light and hand its root to bind. bind finds six required children by
 * R.id in a fixed order and passes them, with the cast root, to the private constructor. Every
 * field is final and set once, so a binding keeps the views found at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.R;

/**
 * Binds a zone light row: the device name, its state line, a brightness label with the test-mode
 * toggle, and the options icon.
 */
public final class SwitchRowBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that type; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView deviceStateSubtitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lblBrightnessLevel;

  @NonNull
  public final TextView lblDeviceName;

  @NonNull
  public final SwitchCompat toggleDevice;

  private SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView deviceStateSubtitle,
      @NonNull ImageView imageView, @NonNull TextView lblBrightnessLevel,
      @NonNull TextView lblDeviceName, @NonNull SwitchCompat toggleDevice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceStateSubtitle = deviceStateSubtitle;
    this.imageView = imageView;
    this.lblBrightnessLevel = lblBrightnessLevel;
    this.lblDeviceName = lblDeviceName;
    this.toggleDevice = toggleDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is never attached.
   */
  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false so that inflate returns the row root itself. The root is then added by hand
   * when attachToParent is true; with a null parent, that step throws NullPointerException at
   * addView.
   */
  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_row_zone_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the first missing view. For
    // example, a layout lacking both lblDeviceName and toggleDevice reports lblDeviceName.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deviceStateSubtitle;
      TextView deviceStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateSubtitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lblBrightnessLevel;
      TextView lblBrightnessLevel = ViewBindings.findChildViewById(rootView, id);
      if (lblBrightnessLevel == null) {
        break missingId;
      }

      id = R.id.lblDeviceName;
      TextView lblDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (lblDeviceName == null) {
        break missingId;
      }

      id = R.id.toggleDevice;
      SwitchCompat toggleDevice = ViewBindings.findChildViewById(rootView, id);
      if (toggleDevice == null) {
        break missingId;
      }

      // The root is cast only after all six lookups, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new SwitchRowBinding((ConstraintLayout) rootView, contentLayout, deviceStateSubtitle,
          imageView, lblBrightnessLevel, lblDeviceName, toggleDevice);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
