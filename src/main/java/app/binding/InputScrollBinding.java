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
 * Five required children under a ScrollView root. The input widgets come from inputLayout and
 * inputEditText, unlike FormScrollBinding3.
 */
public final class InputScrollBinding implements ViewBinding {
    private final ScrollView root;

    public final TextView title;

    public final TextInputLayout inputLayout;

    public final TextInputEditText editText;

    public final TextView subtitle;

    public final McToolbar toolbar;

    private InputScrollBinding(ScrollView root, TextView title, TextInputLayout inputLayout,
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
     * Lookups stop at the first null, and the exception names that ID. The ScrollView cast runs
     * only after all five are found.
     */
    public static InputScrollBinding bind(View view) {
        int id;
        id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = ViewIds.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayout != null) {
                id = ViewIds.inputEditText;
                TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = ViewIds.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        id = ViewIds.toolbar;
                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            return new InputScrollBinding((ScrollView) view, title, inputLayout, editText, subtitle,
                                    toolbar);
                        }
                    }
                }
            }
        }
        // id is the last ID tried, which is the one that was missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
