package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Typed handles to a card with a frame, an image and three text views, rooted at a
 * ConstraintLayout. Only bind is offered, so the view must already be inflated.
 */
public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
                            @NonNull TextView subtitle, @NonNull FrameLayout frame, @NonNull ImageView image,
                            @NonNull TextView title) {
        this.rootView = rootView;
        this.caption = caption;
        this.image = image;
        this.frame = frame;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = ViewIds.itemCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = ViewIds.itemSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = ViewIds.itemImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The title field comes from ViewIds.heading, the same ID other bindings use for a
            // caption or a subtitle. The ID only has to be unique within this card.
            id = ViewIds.heading;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The constructor takes caption, subtitle, frame, image and title in that order. The
            // three TextViews share a type, so a swap would still compile.
            return new ItemCardBinding((ConstraintLayout) rootView, caption, subtitle, frame, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
