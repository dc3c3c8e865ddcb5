/*
 * Binds a ConstraintLayout item made of one image and one text view, both required. bind looks up
 * the image first and then the text, and throws with the missing view's resource name as soon as
 * one is absent. There is no inflate here, so the caller inflates the item and passes its top view
 * in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final ImageView iconImage;
    public final TextView textView;

    private ImageTextItemBinding(
            ConstraintLayout root,
            ImageView iconImage,
            TextView textView) {
        this.root = root;
        this.iconImage = iconImage;
        this.textView = textView;
    }

    public static ImageTextItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.itemIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // If only this view is missing, id already holds ViewIds.itemLabelText when the block
            // is left, so the message names the text view rather than the image.
            id = ViewIds.itemLabelText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ImageTextItemBinding(
                    (ConstraintLayout) rootView,
                    iconImage,
                    textView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
