/*
 * Binds a layout whose ConstraintLayout root holds a Lottie animation view and two text views.
 * inflate creates the view tree from the layout resource named below and passes its root to bind.
 * bind fetches the animation and then the two text views by id, breaking out of a labeled block at
 * the first id that has no view. The code after the block turns that id into a resource name and
 * throws a NullPointerException carrying it.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Handles for a LottieAnimationView with a calibrateButton and a confirmButton under a ConstraintLayout root.
 * Only bind is offered.
 */
public final class FragmentSolnoTixAddedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as LottieAnimationView, so the view at ViewIds.animation must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView calibrateButton;

    @NonNull
    public final TextView confirmButton;

    /**
     * The parameters come in the same order as the lookups in bind, and the two TextViews are the
     * only pair that a swap would let compile.
     */
    private FragmentSolnoTixAddedBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull LottieAnimationView animation, @NonNull TextView calibrateButton,
                                 @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.animation = animation;
        this.calibrateButton = calibrateButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentSolnoTixAddedBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attaching, so the root has no layout params from a parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSolnoTixAddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The resource inflated here is fragment_daylight_area_added. bind checks only the three ids
      // and the root class, so whichever layout supplies them binds.
      View root = inflater.inflate(R.layout.fragment_daylight_area_added, parent, false);
      // A true attachToParent needs a non-null parent, and the root joins it before bind has
      // checked any child.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentSolnoTixAddedBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = ViewIds.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }
            // The calibrateButton field comes from ViewIds.animatedTitle.
            id = ViewIds.animatedTitle;
            TextView calibrateButton = ViewBindings.findChildViewById(rootView, id);
            if (calibrateButton == null) {
                break missingId;
            }
            // The confirmButton field is bound from ViewIds.heading, not from a confirmButton ID.
            id = ViewIds.heading;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // With all three found, the root is cast; a root of another class throws
            // ClassCastException here rather than the missing-view exception.
            return new FragmentSolnoTixAddedBinding((ConstraintLayout) rootView, animation, calibrateButton, confirmButton);
        }
        // e.g. with the animation present and no view at animatedTitle, id is
        // ViewIds.animatedTitle and the message ends in that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
