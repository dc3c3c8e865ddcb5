package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

import app.extensions2.ContextKt;
import o3.a_2;
import yi.k_2;

public abstract class ViewExtensionsKt {
    /**
     * Each helper resolves resources through the binding's root view, so it needs an inflated
     * binding.
     */
    public static final Drawable getDrawable(a_2 viewBinding, int i) {
        k_2.g(viewBinding, "<this>");
        Context context = viewBinding.getRoot().getContext();
        k_2.f(context, "getContext(...)");
        return ContextKt.getDrawableCompat(context, i);
    }

    public static final String getQuantityString(a_2 viewBinding, int i, int quantity, Object... formatArgs) {
        k_2.g(viewBinding, "<this>");
        k_2.g(formatArgs, "formatArgs");
        // quantity selects the plural form; formatArgs are passed on as a copied array.
        String quantityString = viewBinding.getRoot().getResources().getQuantityString(i, quantity, Arrays.copyOf(formatArgs, formatArgs.length));
        k_2.f(quantityString, "getQuantityString(...)");
        return quantityString;
    }

    public static final String getString(a_2 viewBinding, int i) {
        k_2.g(viewBinding, "<this>");
        String string = viewBinding.getRoot().getContext().getString(i);
        k_2.f(string, "getString(...)");
        return string;
    }

    public static final String getFormattedString(a_2 viewBinding, int i, Object... formatArgs) {
        k_2.g(viewBinding, "<this>");
        k_2.g(formatArgs, "formatArgs");
        // Same lookup as getString, with formatArgs filled into the resource's placeholders.
        String string = viewBinding.getRoot().getContext().getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        k_2.f(string, "getString(...)");
        return string;
    }
}
