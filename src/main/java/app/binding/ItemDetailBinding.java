/*
 * Binds a FrameLayout-rooted detail item to its seven child views: a label, two icons, two texts,
 * an image and a ConstraintLayout container. inflate builds the layout and passes it to bind,
 * which looks the children up one at a time and stops at the first that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class ItemDetailBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView image;
    public final TextView label;
    public final TextView text1;
    public final TextView text2;
    private final FrameLayout root;

    /**
     * Parameter order differs from field declaration order; bind passes the views in its lookup
     * order, which matches this list.
     */
    private ItemDetailBinding(FrameLayout frameLayout, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, TextView textView3, ImageView imageView3, ConstraintLayout constraintLayout) {
        this.root = frameLayout;
        this.label = textView;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.text1 = textView2;
        this.text2 = textView3;
        this.image = imageView3;
        this.container = constraintLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * viewGroup is only touched when z is true, so it may be null otherwise; the inflater is told
     * not to attach, and any adding happens here instead.
     */
    public static ItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BaseResourceIds.item_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemDetailBinding bind(View view) {
        // Each lookup searches the root's children and runs only inside the previous null check,
        // and id is reassigned before each one, so the thrown message names the missing ID; for
        // example, if label, icon_1 and icon_2 exist but text_1 does not, the message names
        // text_1.
        int id = ViewIds.label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.icon_1;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewIds.icon_2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = ViewIds.text_1;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewIds.text_2;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = ViewIds.detail_image;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = ViewIds.container;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    // The root is cast to FrameLayout, so binding a view of
                                    // another type fails here with a ClassCastException even when
                                    // all children exist.
                                    return new ItemDetailBinding((FrameLayout) view, textView, imageView, imageView2, textView2, textView3, imageView3, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
