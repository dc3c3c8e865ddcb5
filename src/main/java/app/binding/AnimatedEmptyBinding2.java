/*
 * Wraps an already inflated layout whose root is a ConstraintLayout. It looks up a guideline, a
 * text view and a Lottie animation view by ID once, so callers can reach them through final
 * fields. The only entry point is bind, which needs all three children to be present and otherwise
 * fails with the missing ID's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedEmptyBinding2 implements ViewBinding {
    private final ConstraintLayout root;
    public final Guideline guideline;
    public final TextView text;
    public final LottieAnimationView animation;

    private AnimatedEmptyBinding2(
            ConstraintLayout root,
            Guideline guideline,
            TextView text,
            LottieAnimationView animation
    ) {
        this.root = root;
        this.guideline = guideline;
        this.text = text;
        this.animation = animation;
    }

    /**
     * Checks the children in a fixed order: guideline, then text, then animation. It stops at the
     * first one missing, so a view lacking both the text and the animation reports only the text's
     * ID. The final cast throws ClassCastException if the view passed in is not a
     * ConstraintLayout.
     */
    public static AnimatedEmptyBinding2 bind(View view) {
        int id = ViewIds.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.animated_empty_text;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.animation;
        LottieAnimationView animation = ViewBindings.findChildViewById(view, id);
        if (animation == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new AnimatedEmptyBinding2((ConstraintLayout) view, guideline, text, animation);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
