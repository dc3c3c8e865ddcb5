/*
 * Exposes the group details layout, a MotionLayout root, through getRoot and through nineteen
 * final public fields. Eighteen of those fields are children found by ID, and containerMotion is
 * the root itself. Both inflate methods inflate the layout and call bind. bind checks slider,
 * btnAdd and fab first, then casts the root, then looks up the rest in a fixed order. The first
 * missing view stops bind and becomes a NullPointerException naming its resource; otherwise every
 * view found goes to the private constructor.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rensabex.talsania.ui.views.AutoSizeTabLayout;
import com.rensabex.talsania.ui.views.McToolbar;
import com.rensabex.talsania.ui.views.RipplePulseLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentGroupDetailsBinding implements ViewBinding {

    /**
     * Holds the same object as containerMotion, because bind passes the root view for both.
     */
    private final MotionLayout root;
    /**
     * The fields carry no nullability annotations. Even so, bind never passes null for any of
     * them, since each lookup result is checked before the constructor call.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final Barrier barrier;
    public final TextView lblGroupName;
    public final TextView lblDeviceCount;
    public final TextView lblBrightness;
    public final TextView lblPercentage;
    public final TextView lblAddGroupCreateTutorialMessage;
    public final ViewPager pagerGroup;
    public final AppCompatSeekBar slider;
    public final AppCompatSeekBar backgroundSliderEffect;
    public final FloatingActionButton fab;
    /**
     * Typed as plain View, so the lookup under ViewIds.overlay accepts a view of any class.
     */
    public final View btnAdd;
    public final View divider;
    public final MotionLayout containerMotion;
    public final SwitchCompat toggleGroup;
    public final McToolbar toolbar;
    public final RipplePulseLayout viewAddTutorialAnimation;
    public final AutoSizeTabLayout tabLayoutGroup;

    /**
     * The constructor performs no checks. It relies on bind to supply every view, already found
     * and typed.
     */
    private FragmentGroupDetailsBinding(
            MotionLayout root,
            ConstraintLayout contentLayout,
            ConstraintLayout headerLayout,
            Barrier barrier,
            TextView lblGroupName,
            TextView lblDeviceCount,
            TextView lblBrightness,
            TextView lblPercentage,
            TextView lblAddGroupCreateTutorialMessage,
            ViewPager pagerGroup,
            AppCompatSeekBar slider,
            AppCompatSeekBar backgroundSliderEffect,
            FloatingActionButton fab,
            View btnAdd,
            View divider,
            MotionLayout containerMotion,
            SwitchCompat toggleGroup,
            McToolbar toolbar,
            RipplePulseLayout viewAddTutorialAnimation,
            AutoSizeTabLayout tabLayoutGroup) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.barrier = barrier;
        this.lblGroupName = lblGroupName;
        this.lblDeviceCount = lblDeviceCount;
        this.lblBrightness = lblBrightness;
        this.lblPercentage = lblPercentage;
        this.lblAddGroupCreateTutorialMessage = lblAddGroupCreateTutorialMessage;
        this.pagerGroup = pagerGroup;
        this.slider = slider;
        this.backgroundSliderEffect = backgroundSliderEffect;
        this.fab = fab;
        this.btnAdd = btnAdd;
        this.divider = divider;
        this.containerMotion = containerMotion;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
        this.viewAddTutorialAnimation = viewAddTutorialAnimation;
        this.tabLayoutGroup = tabLayoutGroup;
    }

    /** The header under the name the group details screen reads. */
    public ConstraintLayout getContainerHeader() {
        return headerLayout;
    }

  @NonNull
    public static FragmentGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Inflates without attaching, so parent only supplies layout parameters. When attachToParent
      // is true, parent must be non-null for addView.
      View root = inflater.inflate(R.layout.fragment_group_details, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentGroupDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the view not found.
            // For example, with slider and btnAdd present but fab absent, the error carries the
            // resource name of ViewIds.fab.
            id = ViewIds.seekBar;
            // findChildViewById is generic, so the AppCompatSeekBar type is enforced by an
            // implicit cast at assignment. A view of another class under this ID throws
            // ClassCastException, not the missing-view error.
            AppCompatSeekBar slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = ViewIds.overlay;
            View btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = ViewIds.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // The cast runs after the first three lookups. A root that is not a MotionLayout but
            // also lacks slider, btnAdd or fab is reported as a missing view, not as a
            // ClassCastException.
            MotionLayout containerMotion = (MotionLayout) rootView;

            id = ViewIds.contentLayout;
            // The remaining lookups run after the root cast. A root that is not a MotionLayout
            // therefore throws before any of these views is checked.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.motionTitleText;
            TextView lblGroupName = ViewBindings.findChildViewById(rootView, id);
            if (lblGroupName == null) {
                break missingId;
            }

            id = ViewIds.motionSubtitleText;
            TextView lblDeviceCount = ViewBindings.findChildViewById(rootView, id);
            if (lblDeviceCount == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView lblBrightness = ViewBindings.findChildViewById(rootView, id);
            if (lblBrightness == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            TextView lblPercentage = ViewBindings.findChildViewById(rootView, id);
            if (lblPercentage == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView lblAddGroupCreateTutorialMessage = ViewBindings.findChildViewById(rootView, id);
            if (lblAddGroupCreateTutorialMessage == null) {
                break missingId;
            }

            // pagerGroup is bound as the androidx ViewPager class. Any view under ViewIds.pager
            // that is not a ViewPager makes the assignment throw ClassCastException.
            id = ViewIds.pager;
            ViewPager pagerGroup = ViewBindings.findChildViewById(rootView, id);
            if (pagerGroup == null) {
                break missingId;
            }

            id = ViewIds.volumeSeekBar;
            // ViewIds.seekBar goes to slider and ViewIds.volumeSeekBar goes to
            // backgroundSliderEffect. Both share the AppCompatSeekBar type, so only their
            // constructor positions keep them apart.
            AppCompatSeekBar backgroundSliderEffect = ViewBindings.findChildViewById(rootView, id);
            if (backgroundSliderEffect == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.toggle;
            SwitchCompat toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.ripplePulse;
            RipplePulseLayout viewAddTutorialAnimation = ViewBindings.findChildViewById(rootView, id);
            if (viewAddTutorialAnimation == null) {
                break missingId;
            }

            // tabLayoutGroup is the last lookup, so its absence is reported only when every other
            // view was found.
            id = ViewIds.tabLayout;
            AutoSizeTabLayout tabLayoutGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutGroup == null) {
                break missingId;
            }

            // The arguments are matched by position, and several share a type, such as the five
            // TextViews and two seek bars. Swapping two of them still compiles but binds the wrong
            // view. The root is passed twice, as root and as containerMotion.
            return new FragmentGroupDetailsBinding(
                    containerMotion,
                    contentLayout,
                    headerLayout,
                    barrier,
                    lblGroupName,
                    lblDeviceCount,
                    lblBrightness,
                    lblPercentage,
                    lblAddGroupCreateTutorialMessage,
                    pagerGroup,
                    slider,
                    backgroundSliderEffect,
                    fab,
                    btnAdd,
                    divider,
                    containerMotion,
                    toggleGroup,
                    toolbar,
                    viewAddTutorialAnimation,
                    tabLayoutGroup);
        }
        // getResourceName runs while building the message. An ID with no resource makes it throw
        // Resources.NotFoundException in place of this NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the ViewBinding return type from View to MotionLayout, so callers get MotionLayout
     * methods without a cast.
     */
    @Override
    public MotionLayout getRoot() {
        return root;
    }
}
