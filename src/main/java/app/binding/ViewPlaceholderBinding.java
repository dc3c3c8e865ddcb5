/*
 * Binds a layout made of a single view of any type. inflate inflates
 * BaseResourceIds.viewPlaceholder and optionally adds it to the parent. bind then stores that root
 * as both rootView and placeholder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

public final class ViewPlaceholderBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final View placeholder;

    private ViewPlaceholderBinding(@NonNull View rootView, @NonNull View placeholder) {
        this.rootView = rootView;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(BaseResourceIds.viewPlaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlaceholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast to a narrower type is needed, so this binding accepts any non-null root. Only a
        // null root throws, with the message "rootView".
        View placeholder = (View) rootView;

        return new ViewPlaceholderBinding(placeholder, placeholder);
    }
}
