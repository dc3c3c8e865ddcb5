/*
 * Binds a layout whose root is a ConstraintLayout that also serves as the content view, holding
 * one image and one label. inflate builds the image label layout detached, optionally adds it to
 * parent, and binds it. bind casts the root first and then looks up two child IDs. It either
 * returns a binding with every field set or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class ImageLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, since bind uses the cast root for both.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    private ImageLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                              @NonNull ImageView image, @NonNull TextView label) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(BaseResourceIds.imageLabel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing-view error can be reported.
            ConstraintLayout content = (ConstraintLayout) rootView;
            // Order is image, then imageText. label comes from imageText, so a root missing both
            // reports image.
            id = ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.imageText;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // Casts the same root a second time; content and rootView end up referring to one
            // object.
            return new ImageLabelBinding((ConstraintLayout) rootView, content, image, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
