/*
 * Binds a ConstraintLayout-rooted layout that holds a shapeable image and a caption text. inflate
 * creates the view and hands it to bind, which requires both children and looks them up image
 * first, then caption.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class ShapeableImageBinding implements ViewBinding {
    public final TextView caption;
    public final ShapeableImageView image;
    private final ConstraintLayout root;

    private ShapeableImageBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, TextView textView) {
        this.root = constraintLayout;
        this.image = shapeableImageView;
        this.caption = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflation never attaches directly; a true z adds the view to viewGroup afterwards, so
     * viewGroup must then be non-null.
     */
    public static ShapeableImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BaseResourceIds.shapeable_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ShapeableImageBinding bind(View view) {
        // id follows the lookup in progress, so if image exists but image_caption does not, the
        // exception names image_caption; if image is missing, the caption lookup never runs.
        int id = ViewIds.image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (shapeableImageView != null) {
            id = ViewIds.image_caption;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root cast requires a ConstraintLayout; any other root type throws a
                // ClassCastException.
                return new ShapeableImageBinding((ConstraintLayout) view, shapeableImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
