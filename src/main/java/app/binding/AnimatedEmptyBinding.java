/*
 * Wraps a layout that is already inflated and whose root is a ConstraintLayout, exposing one
 * animation view and two text views as final fields. The constructor is private, so only bind
 * creates instances. bind looks up three child IDs in turn, then casts the root and hands
 * everything to the constructor. There is no inflate method here, so callers inflate the layout
 * themselves and pass in its root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;

public final class AnimatedEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private AnimatedEmptyBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull LottieAnimationView animation, @NonNull TextView title,
                                 @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.animation = animation;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is animation, then animatedTitle, then heading. title comes from animatedTitle
     * and subtitle from heading, so a root missing both text views reports animatedTitle.
     */
    @NonNull
    public static AnimatedEmptyBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = ViewIds.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }
            id = ViewIds.animatedTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.heading;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs only after all three lookups succeed, so a root of
            // the wrong type throws ClassCastException instead of the missing-view error.
            return new AnimatedEmptyBinding((ConstraintLayout) rootView, animation, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
