/*
 * Binds a FrameLayout-rooted layout whose only required child is a radio button, either by
 * inflating the layout first or by taking an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class RadioButtonBinding implements ViewBinding {
    public final RadioButton radioButton;
    private final FrameLayout root;

    private RadioButtonBinding(FrameLayout frameLayout, RadioButton radioButton) {
        this.root = frameLayout;
        this.radioButton = radioButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * When z is true, the inflated view is added to viewGroup before binding; otherwise it is
     * returned unattached and viewGroup is not touched.
     */
    public static RadioButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BaseResourceIds.radio_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A missing radio_button child ends in a NullPointerException that names that ID, rather than
     * a binding with a null field.
     */
    public static RadioButtonBinding bind(View view) {
        int id = ViewIds.radio_button;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
        if (radioButton != null) {
            return new RadioButtonBinding((FrameLayout) view, radioButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
