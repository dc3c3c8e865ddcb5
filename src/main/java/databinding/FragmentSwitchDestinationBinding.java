/*
 * Binds the fragment_switch_destination layout: two labels, a LinearLayout, an icon, a value text
 * and a toolbar under a LinearLayout root. inflate creates the views and calls bind, which
 * resolves each child by id in constructor order. At the first missing child, bind breaks out of
 * its labeled block and throws a NullPointerException with that id's resource name. Only a fully
 * resolved binding is ever constructed.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSwitchDestinationBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView labelOne;

    @NonNull public final TextView labelTwo;

    @NonNull public final LinearLayout layoutTwo;

    @NonNull public final ImageView icon;

    @NonNull public final TextView valueText;

    @NonNull public final McToolbar toolbar;

    /**
     * Three parameters are TextViews and two are LinearLayouts, so argument order in bind is the
     * only thing tying each field to its view.
     */
    private FragmentSwitchDestinationBinding(@NonNull LinearLayout rootView, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull LinearLayout layoutTwo, @NonNull ImageView icon,
            @NonNull TextView valueText, @NonNull McToolbar toolbar) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.layoutTwo = layoutTwo;
        this.icon = icon;
        this.valueText = valueText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentSwitchDestinationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwitchDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The layout is inflated without attaching, so its own root is returned and the parent, if
      // any, only supplies layout params. Attaching with a null parent would call addView on null.
      View root = inflater.inflate(R.layout.fragment_switch_destination, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentSwitchDestinationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field names do not match the ids: labelOne uses primaryLabel, labelTwo uses
            // secondaryLabel, layoutTwo uses headerLayout and icon uses image.
            id = ViewIds.primaryLabel;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.secondaryLabel;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = ViewIds.image;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast runs after every lookup succeeds; a non-LinearLayout root fails with
            // ClassCastException instead of the missing-view error.
            return new FragmentSwitchDestinationBinding((LinearLayout) rootView, labelOne, labelTwo, layoutTwo, icon, valueText, toolbar);
        }
        // id still holds the lookup that failed, since each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
