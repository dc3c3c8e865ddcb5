package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Binding for a scrolling form with a title, one text input, a subtitle and a toolbar.
 */
public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final McToolbar toolbar;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull TextView title,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputField,
      @NonNull TextView subtitle, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in order and stop at the first absent view. Only that view's id is reported.
   */
  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.formTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // inputField is looked up under rootView, not under inputLayout. It only has to exist
      // somewhere in the hierarchy.
      id = ViewIds.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The subtitle is found under ViewIds.secondText, an id GuidelineTextBinding also uses.
      id = ViewIds.secondText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all five children are found.
      return new ScrollFormBinding((ScrollView) rootView, title, inputLayout, inputField, subtitle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
