/*
 * Binds an already inflated screen whose root is a LinearLayout, with thirteen further views
 * fetched by ID into fields: three labels, two values, a Guideline, a Lottie animation view, an
 * icon, a McToolbar, two LinearLayouts, a ConstraintLayout and a footer LinearLayout. No inflate
 * method is present, so bind receives a view inflated elsewhere. bind fetches each view through
 * b_2.a in a fixed order inside a labeled block, stops at the first null result, and throws a
 * NullPointerException naming that ID. If every lookup returns a view, the root is cast and all
 * fourteen references are stored.
 */
package app.binding;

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
import o3.a_2;
import o3.b_2;

public final class ScreenDetailBinding implements a_2 {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView labelOne;

    @NonNull public final TextView labelTwo;

    @NonNull public final TextView labelThree;

    @NonNull public final Guideline guideline;

    @NonNull public final LottieAnimationView animationView;

    @NonNull public final TextView valueOne;

    @NonNull public final TextView valueTwo;

    @NonNull public final ImageView icon;

    @NonNull public final McToolbar toolbar;

    @NonNull public final LinearLayout layoutOne;

    @NonNull public final LinearLayout layoutTwo;

    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final LinearLayout footerLayout;

    private ScreenDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull Guideline guideline,
            @NonNull LottieAnimationView animationView, @NonNull TextView valueOne,
            @NonNull TextView valueTwo, @NonNull ImageView icon, @NonNull McToolbar toolbar,
            @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.guideline = guideline;
        this.animationView = animationView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.icon = icon;
        this.toolbar = toolbar;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenDetailBinding bind(@NonNull View rootView) {
        // Tracks the ID being fetched so that, after a break, it identifies the missing view. With
        // labelOne and labelTwo found but labelThree absent, id is ViewIds.labelThree when control
        // reaches the throw.
        int id;
        missingId: {
            id = ViewIds.labelOne;
            TextView labelOne = b_2.a(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            TextView labelTwo = b_2.a(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            TextView labelThree = b_2.a(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            // The Guideline must be found as well; a null here fails the whole bind just like a
            // missing visible view.
            id = ViewIds.guideline;
            Guideline guideline = b_2.a(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.animationView;
            LottieAnimationView animationView = b_2.a(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = ViewIds.valueOne;
            TextView valueOne = b_2.a(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = ViewIds.valueTwo;
            TextView valueTwo = b_2.a(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = b_2.a(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The toolbar is the ninth of thirteen lookups, so a missing toolbar leaves the four
            // views after it unsearched.
            id = ViewIds.toolbar;
            McToolbar toolbar = b_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.layoutOne;
            LinearLayout layoutOne = b_2.a(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = ViewIds.layoutTwo;
            LinearLayout layoutTwo = b_2.a(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            // contentLayout is fetched by ID here, whereas ItemIconCardBinding takes its
            // contentLayout from the root. Because this root is a LinearLayout, it is a separate
            // view.
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = b_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = b_2.a(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout throws
            // ClassCastException even after all thirteen lookups succeeded.
            return new ScreenDetailBinding((LinearLayout) rootView, labelOne, labelTwo, labelThree, guideline, animationView, valueOne, valueTwo, icon, toolbar, layoutOne, layoutTwo, contentLayout, footerLayout);
        }
        // getResourceName turns the numeric ID into its qualified resource name for the message.
        // An ID unknown to the resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
