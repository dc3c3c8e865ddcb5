/*
 * Wraps an already inflated LinearLayout that holds two BasicItemView children and exposes them as
 * fields. The constructor is private, so bind is the only way to build one. bind looks up each
 * child in order and either returns a complete binding or throws, so a binding never holds a null
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.rensabex.talsania.ui.views.BasicItemView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BasicItemPairBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BasicItemView startButton;

  public final BasicItemView btnEmbeddedFirmwareVersion;

  private BasicItemPairBinding(LinearLayout rootView, BasicItemView startButton,
      BasicItemView btnEmbeddedFirmwareVersion) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.btnEmbeddedFirmwareVersion = btnEmbeddedFirmwareVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BasicItemPairBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return. After the jump, id still
    // holds the id that failed: for example, secondItem when only that view is absent.
    missingId: {
      id = ViewIds.firstItem;
      BasicItemView startButton = (BasicItemView) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds.secondItem;
      BasicItemView btnEmbeddedFirmwareVersion = (BasicItemView) ViewBindings.findChildViewById(rootView, id);
      if (btnEmbeddedFirmwareVersion == null) {
        break missingId;
      }

      return new BasicItemPairBinding((LinearLayout) rootView, startButton, btnEmbeddedFirmwareVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
