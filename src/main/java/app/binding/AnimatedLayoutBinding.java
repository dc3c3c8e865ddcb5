/*
 * Wraps an inflated layout and holds typed references to four of its child views, found by id in
 * bind. bind looks up each id in turn and either builds the binding around the root, cast to
 * ConstraintLayout, or stops at the first absent view and throws with that view's resource name.
 * getRoot hands back the same root that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimatedLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private AnimatedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
                                  @NonNull LottieAnimationView animation, @NonNull TextView titleText,
                                  @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.animation = animation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimatedLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the view that was not found.
        int id;
        // Each lookup breaks out of this block on null; for example, if the view at
        // ViewIds.viewSlotF4 is absent, id is left at that value and the last lookup is skipped.
        missingId: {
            id = ViewIds.viewSlotU2;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.viewSlotZ2;
            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = ViewIds.viewSlotF4;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.viewSlotG4;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, even when all
            // four children were found.
            return new AnimatedLayoutBinding((ConstraintLayout) rootView, guideline, animation,
                    titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
