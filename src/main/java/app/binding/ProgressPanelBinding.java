/*
 * Wraps an existing LinearLayout root and exposes an inner panel, a progress bar view, and title
 * and subtitle texts. There is no inflate method, so callers inflate the layout themselves and
 * pass its root to bind. bind looks each view up by ID among the root's descendants and constructs
 * the binding only when all four are found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.ProgressBarView;

public final class ProgressPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ProgressBarView progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private ProgressPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panel,
      @NonNull ProgressBarView progressBar, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.panel = panel;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPanelBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (title, panel, subtitle, progress bar) differs from the constructor's
    // argument order; it only decides which ID the message names when several are missing.
    missingId: {
      id = ViewIds.progress_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.progress_panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // The subtitle lives under the secondary_text ID, which this layout must contain; if several
      // descendants carry it, the lookup returns the first it reaches.
      id = ViewIds.secondary_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressPanelBinding((LinearLayout) rootView, panel, progressBar, subtitleView,
          titleView);
    }
    // Reached only through a break; getResourceName turns the failed integer ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
