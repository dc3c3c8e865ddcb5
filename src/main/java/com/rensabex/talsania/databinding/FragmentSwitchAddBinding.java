/*
 * Inflates the fragment_switch_add layout, or takes a tree that is already inflated, and gathers
 * seventeen of its views plus the root into one holder whose fields never change. Both inflate
 * overloads end in bind, which looks up each view by id in a fixed order. bind is therefore the
 * single place where the layout and the fields meet. The first lookup that returns null stops the
 * sequence and becomes a NullPointerException naming that id, and the constructor is reached only
 * after every lookup has succeeded. getRoot returns the same LinearLayout that bottomLayout holds.
 */
package com.rensabex.talsania.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Views of a list screen rooted in a LinearLayout. All eighteen fields must resolve, or bind
 * throws and nothing is returned.
 */
public final class FragmentSwitchAddBinding implements ViewBinding {
    /**
     * Holds the tree given to bind. bottomLayout refers to this same object, so any change made
     * through either reference acts on one view.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView btnAllGood;

    @NonNull public final TextView btnAssignScene;

    @NonNull public final TextView btnDoesntWork;

    @NonNull public final TextView btnFinishPrimary;

    @NonNull public final TextView btnFinishSecondary;

    @NonNull public final TextView btnNext;

    @NonNull public final LinearLayout headerLayout;

    @NonNull public final FrameLayout layoutSwitchCommissioning;

    @NonNull public final ImageView imgSwitch;

    @NonNull public final ScrollView scrollView;

    @NonNull public final TextView summaryText;

    @NonNull public final TextView footerText;

    @NonNull public final RecyclerView listSwitchInstructions;

    @NonNull public final LinearLayout bottomLayout;

    @NonNull public final LottieAnimationView switchAddedAnimation;

    @NonNull public final LottieAnimationView testSwitchAnimation;

    @NonNull public final McToolbar toolbar;

    /**
     * The constructor is private, so bind is the only way to create a binding. The arguments are
     * stored without checks because bind has already rejected every null.
     */
    private FragmentSwitchAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllGood,
            @NonNull TextView btnAssignScene, @NonNull TextView btnDoesntWork,
            @NonNull TextView btnFinishPrimary, @NonNull TextView btnFinishSecondary,
            @NonNull TextView btnNext, @NonNull LinearLayout headerLayout,
            @NonNull FrameLayout layoutSwitchCommissioning, @NonNull ImageView imgSwitch,
            @NonNull ScrollView scrollView, @NonNull TextView summaryText,
            @NonNull TextView footerText, @NonNull RecyclerView listSwitchInstructions,
            @NonNull LinearLayout bottomLayout, @NonNull LottieAnimationView switchAddedAnimation,
            @NonNull LottieAnimationView testSwitchAnimation, @NonNull McToolbar toolbar) {
        this.rootView = rootView;
        this.btnAllGood = btnAllGood;
        this.btnAssignScene = btnAssignScene;
        this.btnDoesntWork = btnDoesntWork;
        this.btnFinishPrimary = btnFinishPrimary;
        this.btnFinishSecondary = btnFinishSecondary;
        this.btnNext = btnNext;
        this.headerLayout = headerLayout;
        this.layoutSwitchCommissioning = layoutSwitchCommissioning;
        this.imgSwitch = imgSwitch;
        this.scrollView = scrollView;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.listSwitchInstructions = listSwitchInstructions;
        this.bottomLayout = bottomLayout;
        this.switchAddedAnimation = switchAddedAnimation;
        this.testSwitchAnimation = testSwitchAnimation;
        this.toolbar = toolbar;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the
     * concrete root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not resolved against a
   * container. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
    public static FragmentSwitchAddBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwitchAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Passing parent together with false lets parent supply only layout params. Attaching
      // happens separately below, so root stays the inflated layout rather than becoming parent.
      View root = inflater.inflate(R.layout.fragment_switch_add, parent, false);
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after any addView, so a missing view is reported only after the root has already
      // been attached to parent.
      return bind(root);
    }

    @NonNull
    public static FragmentSwitchAddBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so the failure path names the view that was not
        // found. The first null ends the block.
        missingId: {
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. The generic assignment casts the result, so a view of another class under an
            // id throws ClassCastException rather than the missing-view message.
            id = ViewIds.titleText;
            TextView btnAllGood = ViewBindings.findChildViewById(rootView, id);
            if (btnAllGood == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView btnAssignScene = ViewBindings.findChildViewById(rootView, id);
            if (btnAssignScene == null) {
                break missingId;
            }

            id = ViewIds.detailOne;
            TextView btnDoesntWork = ViewBindings.findChildViewById(rootView, id);
            if (btnDoesntWork == null) {
                break missingId;
            }

            id = ViewIds.detailTwo;
            TextView btnFinishPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnFinishPrimary == null) {
                break missingId;
            }

            id = ViewIds.detailThree;
            TextView btnFinishSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnFinishSecondary == null) {
                break missingId;
            }

            id = ViewIds.detailFour;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            // Worked case: the six TextViews are found but nothing exists under
            // ViewIds.headerLayout. id equals ViewIds.headerLayout at the break, none of the later
            // lookups run, and the message is the fixed prefix followed by getResourceName's
            // package:type/entry form of that id.
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.frameContainer;
            FrameLayout layoutSwitchCommissioning = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitchCommissioning == null) {
                break missingId;
            }

            // The field imgSwitch is bound from ViewIds.image. Field and ID names differ, so a
            // search by one name will not find the other.
            id = ViewIds.image;
            ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imgSwitch == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            // footerText is bound from ViewIds.valueText, not from an ID named after the field.
            // Renaming either one means updating this line.
            id = ViewIds.valueText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView listSwitchInstructions = ViewBindings.findChildViewById(rootView, id);
            if (listSwitchInstructions == null) {
                break missingId;
            }

            // bottomLayout is the root itself, taken without a lookup. A root that is not a
            // LinearLayout throws ClassCastException here, before the animation and toolbar
            // lookups run.
            LinearLayout bottomLayout = (LinearLayout) rootView;

            // Lookups resume after the cast. A missing view below is still reported through id.
            id = ViewIds.animationOne;
            LottieAnimationView switchAddedAnimation = ViewBindings.findChildViewById(rootView, id);
            if (switchAddedAnimation == null) {
                break missingId;
            }

            id = ViewIds.animationTwo;
            LottieAnimationView testSwitchAnimation = ViewBindings.findChildViewById(rootView, id);
            if (testSwitchAnimation == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            // toolbar is the last requirement. Once it is found, every argument passed to the
            // constructor below is non-null.
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView and bottomLayout are the same object, so the binding holds the root twice.
            return new FragmentSwitchAddBinding((LinearLayout) rootView, btnAllGood, btnAssignScene, btnDoesntWork, btnFinishPrimary, btnFinishSecondary, btnNext, headerLayout, layoutSwitchCommissioning, imgSwitch, scrollView, summaryText, footerText, listSwitchInstructions, bottomLayout, switchAddedAnimation, testSwitchAnimation, toolbar);
        }
        // Reached only by a break from the block above. id holds the ID that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown for any missing view. getResourceName itself throws
        // Resources.NotFoundException if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
