/*
 * Gives typed access to the views of a form layout held in a ScrollView. inflate expands the
 * fragment_edit_daylight_area layout, can add it to a parent, and passes the root to bind. bind
 * resolves each child by id in a fixed order and only then calls the private constructor. Callers
 * read the public final fields directly, and getRoot returns the same ScrollView that bind was
 * given.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Five required children under a ScrollView root. It matches InputScrollBinding, but the input
 * widgets come from formInputLayout and formEditText.
 */
public final class FragmentEditDaylightAreaBinding implements ViewBinding {
    private final ScrollView root;

    public final TextView title;

    public final TextInputLayout inputLayout;

    /**
     * Holds the view found under formEditText, so this field name and the id that is searched
     * differ.
     */
    public final TextInputEditText inputSolnoTixName;

    public final TextView subtitle;

    public final McToolbar toolbar;

    /**
     * This constructor is private, so bind is the only way in, and bind calls it only after every
     * lookup has returned a view.
     */
    private FragmentEditDaylightAreaBinding(ScrollView root, TextView title, TextInputLayout inputLayout,
            TextInputEditText inputSolnoTixName, TextView subtitle, McToolbar toolbar) {
        this.root = root;
        this.title = title;
        this.inputLayout = inputLayout;
        this.inputSolnoTixName = inputSolnoTixName;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

  @NonNull
    public static FragmentEditDaylightAreaBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the root gets no layout params from a parent and comes
      // back unattached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditDaylightAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // attachToRoot is false even when attaching, so the parent only supplies layout params and
      // addView does the attaching afterwards. When attachToParent is true, the parent must be
      // non-null.
      View root = inflater.inflate(R.layout.fragment_edit_daylight_area, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Throws NullPointerException with the resource name of the first ID not found. A child found
     * with an unexpected type throws ClassCastException instead.
     */
    public static FragmentEditDaylightAreaBinding bind(View view) {
        // id is declared outside the nested checks so the throw after them can read the last id
        // tried. For example, if subtitle is missing, id holds ViewIds.subtitle and the toolbar is
        // never looked up.
        int id;
        id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = ViewIds.formInputLayout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayout != null) {
                id = ViewIds.formEditText;
                TextInputEditText inputSolnoTixName = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (inputSolnoTixName != null) {
                    id = ViewIds.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        id = ViewIds.toolbar;
                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            return new FragmentEditDaylightAreaBinding((ScrollView) view, title, inputLayout, inputSolnoTixName, subtitle,
                                    toolbar);
                        }
                    }
                }
            }
        }
        // Reached only after a failed check, when id still holds the ID whose lookup returned
        // null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
