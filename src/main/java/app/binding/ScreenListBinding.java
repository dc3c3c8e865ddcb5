/*
 * Binds an already inflated screen whose root is a LinearLayout, with seventeen view fields: six
 * text views, a header LinearLayout, a FrameLayout, an image view, a ScrollView, two more text
 * views, a RecyclerView, two Lottie animation views, a McToolbar, and bottomLayout, which is the
 * root itself. bind looks up the sixteen other views through b_2.a in a fixed order inside a
 * labeled block, and throws a NullPointerException naming the first ID that yields null. Once
 * every lookup succeeds, the root is cast and all eighteen references go to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.rensabex.talsania.ui.views.McToolbar;
import o3.a_2;
import o3.b_2;

public final class ScreenListBinding implements a_2 {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView detailOne;

    @NonNull public final TextView detailTwo;

    @NonNull public final TextView detailThree;

    @NonNull public final TextView detailFour;

    @NonNull public final LinearLayout headerLayout;

    @NonNull public final FrameLayout frameContainer;

    @NonNull public final ImageView imageView;

    @NonNull public final ScrollView scrollView;

    @NonNull public final TextView summaryText;

    @NonNull public final TextView footerText;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Holds the same object as rootView, because bind takes it from the root by cast, not by ID
     * lookup.
     */
    @NonNull public final LinearLayout bottomLayout;

    @NonNull public final LottieAnimationView animationOne;

    @NonNull public final LottieAnimationView animationTwo;

    @NonNull public final McToolbar toolbar;

    private ScreenListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView detailOne,
            @NonNull TextView detailTwo, @NonNull TextView detailThree,
            @NonNull TextView detailFour, @NonNull LinearLayout headerLayout,
            @NonNull FrameLayout frameContainer, @NonNull ImageView imageView,
            @NonNull ScrollView scrollView, @NonNull TextView summaryText,
            @NonNull TextView footerText, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout bottomLayout, @NonNull LottieAnimationView animationOne,
            @NonNull LottieAnimationView animationTwo, @NonNull McToolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
        this.headerLayout = headerLayout;
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenListBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the throw below can name it. For example, with the
        // first twelve found and recyclerView missing, id is ViewIds.recyclerView.
        int id;
        missingId: {
            id = ViewIds.titleText;
            TextView titleText = b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = b_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.detailOne;
            TextView detailOne = b_2.a(rootView, id);
            if (detailOne == null) {
                break missingId;
            }

            id = ViewIds.detailTwo;
            TextView detailTwo = b_2.a(rootView, id);
            if (detailTwo == null) {
                break missingId;
            }

            id = ViewIds.detailThree;
            TextView detailThree = b_2.a(rootView, id);
            if (detailThree == null) {
                break missingId;
            }

            id = ViewIds.detailFour;
            TextView detailFour = b_2.a(rootView, id);
            if (detailFour == null) {
                break missingId;
            }

            // headerLayout and frameContainer are containers fetched by ID, unlike bottomLayout,
            // which is the root.
            id = ViewIds.headerLayout;
            LinearLayout headerLayout = b_2.a(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.frameContainer;
            FrameLayout frameContainer = b_2.a(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // The ID is ViewIds.image while the field is imageView.
            id = ViewIds.image;
            ImageView imageView = b_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            ScrollView scrollView = b_2.a(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.summaryText;
            TextView summaryText = b_2.a(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            // The ID is ViewIds.valueText while the field is footerText, so a missing view here is
            // reported under valueText.
            id = ViewIds.valueText;
            TextView footerText = b_2.a(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = b_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast happens before the last three lookups. A root that is not a LinearLayout
            // therefore throws ClassCastException here without the animations or toolbar being
            // searched. A missing recyclerView is still reported first, because its lookup comes
            // earlier.
            LinearLayout bottomLayout = (LinearLayout) rootView;

            // The two animation views are searched after bottomLayout is set. A missing
            // animationOne stops the chain before animationTwo and the toolbar are looked up.
            id = ViewIds.animationOne;
            LottieAnimationView animationOne = b_2.a(rootView, id);
            if (animationOne == null) {
                break missingId;
            }

            id = ViewIds.animationTwo;
            LottieAnimationView animationTwo = b_2.a(rootView, id);
            if (animationTwo == null) {
                break missingId;
            }

            // This is the last lookup. If it fails, id is ViewIds.toolbar, and the views found
            // earlier go unused because the method throws.
            id = ViewIds.toolbar;
            McToolbar toolbar = b_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ScreenListBinding((LinearLayout) rootView, titleText, subtitleText, detailOne, detailTwo, detailThree, detailFour, headerLayout, frameContainer, imageView, scrollView, summaryText, footerText, recyclerView, bottomLayout, animationOne, animationTwo, toolbar);
        }
        // The message joins the prefix with the qualified name from getResourceName. An ID unknown
        // to the resources makes that call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
