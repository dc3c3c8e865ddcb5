/*
 * Exposes the QR generation layout as final non-null fields. The LinearLayout root holds five
 * TextViews, a Guideline, a LottieAnimationView, an ImageView, an McToolbar, three LinearLayouts
 * and a ConstraintLayout. Both inflate methods inflate the layout and call bind. bind looks up all
 * thirteen children by ID in field order and returns an instance only when each one is found. The
 * first lookup that returns null stops the search and becomes a NullPointerException carrying that
 * ID's resource name.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.rensabex.talsania.ui.views.McToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentGenerateQrBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. It is the same view that was passed to bind, cast to
     * LinearLayout.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView buttonShare;

    @NonNull public final TextView buttonRegenerate;

    @NonNull public final TextView buttonRetry;

    @NonNull public final Guideline guideline;

    @NonNull public final LottieAnimationView animationView;

    @NonNull public final TextView valueOne;

    @NonNull public final TextView valueTwo;

    @NonNull public final ImageView imageQrCode;

    @NonNull public final McToolbar toolbar;

    @NonNull public final LinearLayout viewInitialState;

    @NonNull public final LinearLayout viewOutOfRangeState;

    @NonNull public final ConstraintLayout viewProgress;

    @NonNull public final LinearLayout viewGeneratedState;

    private FragmentGenerateQrBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonShare,
            @NonNull TextView buttonRegenerate, @NonNull TextView buttonRetry, @NonNull Guideline guideline,
            @NonNull LottieAnimationView animationView, @NonNull TextView valueOne,
            @NonNull TextView valueTwo, @NonNull ImageView imageQrCode, @NonNull McToolbar toolbar,
            @NonNull LinearLayout viewInitialState, @NonNull LinearLayout viewOutOfRangeState,
            @NonNull ConstraintLayout viewProgress, @NonNull LinearLayout viewGeneratedState) {
        this.rootView = rootView;
        this.buttonShare = buttonShare;
        this.buttonRegenerate = buttonRegenerate;
        this.buttonRetry = buttonRetry;
        this.guideline = guideline;
        this.animationView = animationView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.imageQrCode = imageQrCode;
        this.toolbar = toolbar;
        this.viewInitialState = viewInitialState;
        this.viewOutOfRangeState = viewOutOfRangeState;
        this.viewProgress = viewProgress;
        this.viewGeneratedState = viewGeneratedState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentGenerateQrBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGenerateQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Inflates without attaching, so parent can supply layout parameters. If attachToParent is
      // true and parent is null, addView throws.
      View root = inflater.inflate(R.layout.fragment_generate_qr, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentGenerateQrBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the missing view. For example,
        // if everything up to toolbar is present but layoutOne is absent, the error names the
        // resource for layoutOne.
        missingId: {
            id = ViewIds.labelOne;
            // findChildViewById is generic, so the declared type is applied by an implicit cast at
            // assignment. A view of another class under this ID throws ClassCastException instead
            // of the missing-view error.
            TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            TextView buttonRegenerate = ViewBindings.findChildViewById(rootView, id);
            if (buttonRegenerate == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }

            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = ViewIds.valueOne;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = ViewIds.valueTwo;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = ViewIds.icon;
            // ViewIds.icon is also used by FragmentGatewayRemoveBinding. Lookups search only below
            // the given root, so the shared ID resolves separately in each layout.
            ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageQrCode == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.layoutOne;
            LinearLayout viewInitialState = ViewBindings.findChildViewById(rootView, id);
            if (viewInitialState == null) {
                break missingId;
            }

            id = ViewIds.layoutTwo;
            LinearLayout viewOutOfRangeState = ViewBindings.findChildViewById(rootView, id);
            if (viewOutOfRangeState == null) {
                break missingId;
            }

            // viewProgress is looked up by ID here, unlike the item bindings, where it is the
            // root itself.
            id = ViewIds.contentLayout;
            ConstraintLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout viewGeneratedState = ViewBindings.findChildViewById(rootView, id);
            if (viewGeneratedState == null) {
                break missingId;
            }

            // The thirteen views are passed by position. Five are TextViews and three are
            // LinearLayouts, so swapping two of the same type compiles but binds the wrong view.
            // The cast of the root to LinearLayout runs only after every lookup has passed.
            return new FragmentGenerateQrBinding((LinearLayout) rootView, buttonShare, buttonRegenerate, buttonRetry, guideline, animationView, valueOne, valueTwo, imageQrCode, toolbar, viewInitialState, viewOutOfRangeState, viewProgress, viewGeneratedState);
        }
        // getResourceName turns the int ID into the full resource name for the message. An ID with
        // no resource makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
