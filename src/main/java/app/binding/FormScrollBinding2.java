package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a scrolling form with a title, a toolbar, and email and password fields. Each field is an
 * edit text paired with its TextInputLayout.
 */
public final class FormScrollBinding2 implements ViewBinding {

    private final ScrollView root;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextView titleText;
    public final McToolbar toolbar;

    private FormScrollBinding2(
            ScrollView root,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            TextInputEditText passwordInput,
            TextInputLayout passwordLayout,
            TextView titleText,
            McToolbar toolbar) {
        this.root = root;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Both TextInputLayouts are looked up before either edit text. If a layout and its input are
     * both absent, the layout's id is the one reported. The root is cast to ScrollView only after
     * all six lookups succeed.
     */
    public static FormScrollBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.formTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = ViewIds.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // emailInput and passwordInput share a type, as do the two layouts. These arguments
            // are matched by position, so swapping a pair compiles but binds the wrong field.
            return new FormScrollBinding2(
                    (ScrollView) rootView,
                    emailInput,
                    emailLayout,
                    passwordInput,
                    passwordLayout,
                    titleText,
                    toolbar);
        }
        // id holds the id of the lookup that returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
