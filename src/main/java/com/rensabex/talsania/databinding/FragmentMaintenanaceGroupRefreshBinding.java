/*
 * Inflates the fragment_maintenanace_group_refresh layout and binds thirteen of its descendants,
 * plus the LinearLayout root, into public final fields. inflate passes the inflated root to bind,
 * which finds each child by an ID from ViewIds and goes one nested if deeper for each view it
 * finds. A null at any depth skips all later lookups and falls through to the single throw after
 * the nesting. Only the innermost branch builds the binding. For example, if the caption view is
 * absent, id holds ViewIds.captionText, statusText and the views after it are never searched, and
 * the message names the caption ID.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Thirteen required children under a LinearLayout root: seven text views, a list, a progress bar,
 * a toolbar and three cards. Every public field is non-null once built.
 */
public final class FragmentMaintenanaceGroupRefreshBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is the same view that bind received, cast to LinearLayout.
     */
    private final LinearLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView valueText;

    public final TextView labelText;

    public final TextView captionText;

    public final TextView statusText;

    public final RecyclerView listPartiallyRefreshed;

    public final ProgressBar progressBar;

    public final McToolbar toolbar;

    /**
     * The three card fields are filled from generic IDs by position: cardOne fills
     * viewRefreshNetwork, cardTwo fills viewNetworkRefreshed and cardThree fills
     * viewNetworkPartiallyRefreshed. Changing the lookups in bind without changing the matching
     * constructor arguments puts a card in the wrong field.
     */
    public final ConstraintLayout viewRefreshNetwork;

    public final ConstraintLayout viewNetworkRefreshed;

    public final ConstraintLayout viewNetworkPartiallyRefreshed;

    /**
     * Arguments are matched by position only. The seven TextViews share a type, and so do the
     * three ConstraintLayouts, so swapping two of them still compiles but points a field at the
     * wrong view.
     */
    private FragmentMaintenanaceGroupRefreshBinding(LinearLayout root, TextView titleText, TextView subtitleText, TextView detailText,
            TextView valueText, TextView labelText, TextView captionText, TextView statusText,
            RecyclerView listPartiallyRefreshed, ProgressBar progressBar, McToolbar toolbar, ConstraintLayout viewRefreshNetwork,
            ConstraintLayout viewNetworkRefreshed, ConstraintLayout viewNetworkPartiallyRefreshed) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.statusText = statusText;
        this.listPartiallyRefreshed = listPartiallyRefreshed;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.viewRefreshNetwork = viewRefreshNetwork;
        this.viewNetworkRefreshed = viewNetworkRefreshed;
        this.viewNetworkPartiallyRefreshed = viewNetworkPartiallyRefreshed;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

  @NonNull
    public static FragmentMaintenanaceGroupRefreshBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, nothing is attached, and layout params declared on the layout root are not
      // applied.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaintenanaceGroupRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The inflater is never asked to attach, and parent only supplies layout params. Attaching,
      // when requested, is done by addView below, which throws NullPointerException if parent is
      // null.
      View root = inflater.inflate(R.layout.fragment_maintenanace_group_refresh, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after addView, so if a child is missing, the exception is thrown with the root
      // already in parent.
      return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, so this order decides which ID the
     * error names when several are missing. The three cards are checked last.
     */
    public static FragmentMaintenanaceGroupRefreshBinding bind(View view) {
        // The first assignment comes before any branch, so id is definitely assigned on every path
        // that reaches the throw at the end.
        int id;
        id = ViewIds.title;
        // The titleText field reads the shared title ID, unlike the six text views after it, whose
        // IDs carry a Text suffix.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        // Each success opens the next level. A failure skips the remaining nested branches and
        // lands after the last closing brace, so no else branches are needed.
        if (titleText != null) {
            id = ViewIds.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ViewIds.detailText;
                TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                if (detailText != null) {
                    id = ViewIds.valueText;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (valueText != null) {
                        id = ViewIds.labelText;
                        TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (labelText != null) {
                            id = ViewIds.captionText;
                            TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (captionText != null) {
                                id = ViewIds.statusText;
                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (statusText != null) {
                                    id = ViewIds.progressRecyclerView;
                                    // The list comes from progressRecyclerView, not the
                                    // listPartiallyRefreshed ID used by other layouts in this package.
                                    RecyclerView listPartiallyRefreshed = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (listPartiallyRefreshed != null) {
                                        id = ViewIds.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = ViewIds.toolbar;
                                            McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                                            if (toolbar != null) {
                                                // The three cards are looked up only after all ten
                                                // earlier views have been found.
                                                id = ViewIds.cardOne;
                                                ConstraintLayout viewRefreshNetwork = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (viewRefreshNetwork != null) {
                                                    id = ViewIds.cardTwo;
                                                    ConstraintLayout viewNetworkRefreshed = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (viewNetworkRefreshed != null) {
                                                        id = ViewIds.cardThree;
                                                        ConstraintLayout viewNetworkPartiallyRefreshed = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (viewNetworkPartiallyRefreshed != null) {
                                                            // The root is cast only here, after all thirteen
                                                            // lookups. A root of another type throws
                                                            // ClassCastException.
                                                            return new FragmentMaintenanaceGroupRefreshBinding((LinearLayout) view, titleText, subtitleText, detailText, valueText, labelText, captionText, statusText, listPartiallyRefreshed, progressBar, toolbar, viewRefreshNetwork, viewNetworkRefreshed, viewNetworkPartiallyRefreshed);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null, and getResourceName turns it into a
        // readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        // The method throws instead of returning null, so inflate and bind either give a complete
        // binding or fail.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
