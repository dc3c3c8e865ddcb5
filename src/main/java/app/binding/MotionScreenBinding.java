/*
 * Binds a screen whose top view is a MotionLayout and which holds eighteen required child views:
 * layouts, a barrier, five text views, a pager, two seek bars, a floating button, a switch, and
 * toolbar, tab and pulse views. bind fetches each child by id with b_2.a, stops at the first null
 * result and throws with that id's resource name, so a binding exists only when every child was
 * found. The top view is stored twice, as root and as motionLayout. No inflate is offered, so
 * callers supply an inflated view.
 */
package app.binding;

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
import o3.a_2;
import o3.b_2;

public final class MotionScreenBinding implements a_2 {

    /**
     * root and motionLayout are the same object. getRoot returns root, and motionLayout exposes
     * the same view through a field callers can read directly.
     */
    private final MotionLayout root;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final Barrier barrier;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView valueText;
    public final TextView footerText;
    public final ViewPager pager;
    public final AppCompatSeekBar seekBar;
    public final AppCompatSeekBar volumeSeekBar;
    public final FloatingActionButton fab;
    /**
     * overlay and divider are typed only as View, so bind accepts any view type under those ids.
     */
    public final View overlay;
    public final View divider;
    public final MotionLayout motionLayout;
    public final SwitchCompat toggle;
    public final McToolbar toolbar;
    public final RipplePulseLayout ripplePulse;
    public final AutoSizeTabLayout tabLayout;

    private MotionScreenBinding(
            MotionLayout root,
            ConstraintLayout contentLayout,
            ConstraintLayout headerLayout,
            Barrier barrier,
            TextView titleText,
            TextView subtitleText,
            TextView statusText,
            TextView valueText,
            TextView footerText,
            ViewPager pager,
            AppCompatSeekBar seekBar,
            AppCompatSeekBar volumeSeekBar,
            FloatingActionButton fab,
            View overlay,
            View divider,
            MotionLayout motionLayout,
            SwitchCompat toggle,
            McToolbar toolbar,
            RipplePulseLayout ripplePulse,
            AutoSizeTabLayout tabLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.pager = pager;
        this.seekBar = seekBar;
        this.volumeSeekBar = volumeSeekBar;
        this.fab = fab;
        this.overlay = overlay;
        this.divider = divider;
        this.motionLayout = motionLayout;
        this.toggle = toggle;
        this.toolbar = toolbar;
        this.ripplePulse = ripplePulse;
        this.tabLayout = tabLayout;
    }

    public static MotionScreenBinding bind(View rootView) {
        // id tracks the lookup in progress. Every step sets it first, so leaving the block by
        // break leaves the missing view's id for the message below.
        int id;
        missingId: {
            id = ViewIds.seekBar;
            AppCompatSeekBar seekBar = b_2.a(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = ViewIds.overlay;
            View overlay = b_2.a(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ViewIds.fab;
            FloatingActionButton fab = b_2.a(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // The top view is cast here, between the fab and contentLayout lookups. A missing
            // seekBar, overlay or fab is therefore reported before a wrong top-view type could
            // raise a ClassCastException, while any later missing view is reported only after the
            // cast has succeeded.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = b_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            ConstraintLayout headerLayout = b_2.a(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.barrier;
            Barrier barrier = b_2.a(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.motionTitleText;
            TextView titleText = b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.motionSubtitleText;
            TextView subtitleText = b_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = b_2.a(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            TextView valueText = b_2.a(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = b_2.a(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.pager;
            ViewPager pager = b_2.a(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Both seek bars have the same type, so only their ids tell them apart. seekBar was
            // looked up first under ViewIds.seekBar, and volumeSeekBar is looked up here under
            // ViewIds.volumeSeekBar.
            id = ViewIds.volumeSeekBar;
            AppCompatSeekBar volumeSeekBar = b_2.a(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = b_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.toggle;
            SwitchCompat toggle = b_2.a(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = b_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.ripplePulse;
            RipplePulseLayout ripplePulse = b_2.a(rootView, id);
            if (ripplePulse == null) {
                break missingId;
            }

            // tabLayout is the final lookup, so the binding is built only after it succeeds.
            id = ViewIds.tabLayout;
            AutoSizeTabLayout tabLayout = b_2.a(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The MotionLayout is passed in two places, first as root and again as the
            // motionLayout argument. The remaining arguments follow the field order, which differs
            // from the lookup order above, and several share a type, so a reordering mistake would
            // still compile.
            return new MotionScreenBinding(
                    motionLayout,
                    contentLayout,
                    headerLayout,
                    barrier,
                    titleText,
                    subtitleText,
                    statusText,
                    valueText,
                    footerText,
                    pager,
                    seekBar,
                    volumeSeekBar,
                    fab,
                    overlay,
                    divider,
                    motionLayout,
                    toggle,
                    toolbar,
                    ripplePulse,
                    tabLayout);
        }
        // getResourceName turns the numeric id into its resource name, so the exception text shows
        // the name of the missing view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public MotionLayout getRoot() {
        return root;
    }
}
