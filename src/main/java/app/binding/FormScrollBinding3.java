package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Five required children under a ScrollView root. It matches InputScrollBinding, but the input
 * widgets come from formInputLayout and formEditText.
 */
public final class FormScrollBinding3 implements ViewBinding {
    private final ScrollView root;

    public final TextView title;

    public final TextInputLayout inputLayout;

    public final TextInputEditText editText;

    public final TextView subtitle;

    public final McToolbar toolbar;

    private FormScrollBinding3(ScrollView root, TextView title, TextInputLayout inputLayout,
            TextInputEditText editText, TextView subtitle, McToolbar toolbar) {
        this.root = root;
        this.title = title;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException with the resource name of the first ID not found. A child found
     * with an unexpected type throws ClassCastException instead.
     */
    public static FormScrollBinding3 bind(View view) {
        int id;
        id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = ViewIds.formInputLayout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayout != null) {
                id = ViewIds.formEditText;
                TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = ViewIds.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        id = ViewIds.toolbar;
                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            return new FormScrollBinding3((ScrollView) view, title, inputLayout, editText, subtitle,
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
