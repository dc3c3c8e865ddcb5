/*
 * Keeps a label and a ripple-pulse view in step with the page shown in a ViewPager of group-detail
 * pages. Each of the four pages has a flag saying whether it is empty. This runs when a page is
 * selected, or when the flag of the page already showing changes. The label then gets that page's
 * text: if the flag is set, the label is shown and the ripple runs; if not, the label is hidden
 * and the ripple stops. Flags start false, so a page counts as not empty until its setter is
 * called.
 */
package app.groupdetails;

import android.content.Context;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rensabex.talsania.ui.group.details.Page;
import com.rensabex.talsania.ui.views.RipplePulseLayout;

import app.resources.AppResourceIds;

import kotlin.NoWhenBranchMatchedException;

import app.ui.slider.ViewPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    private final ViewPagerAdapter adapter;
    private boolean gatewaysEmpty;
    private boolean lightsEmpty;
    private final TextView label;
    private final ViewPager pager;
    private final RipplePulseLayout rootView;
    private boolean sensorsEmpty;
    private boolean switchesEmpty;

    public PageIndicatorListener(TextView textView, RipplePulseLayout ripplePulseLayout, ViewPagerAdapter viewPagerAdapter, ViewPager viewPager) {
        Intrinsics.checkNotNullParameter(textView, "lblView");
        Intrinsics.checkNotNullParameter(ripplePulseLayout, "rootView");
        Intrinsics.checkNotNullParameter(viewPagerAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewPager, "pager");
        this.label = textView;
        this.rootView = ripplePulseLayout;
        this.adapter = viewPagerAdapter;
        this.pager = viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        boolean empty;
        Context context = this.label.getContext();
        // The position must be a valid index into adapter.getPages(); the setters check it against
        // adapter.getCount(), so this relies on that count matching the size of the pages list.
        Page page = (Page) this.adapter.getPages().get(i);
        switch (page) {
            case LIGHTS:
                this.label.setText(context.getString(AppResourceIds.resourceIdSmallI));
                empty = this.lightsEmpty;
                break;
            case SWITCHES:
                this.label.setText(context.getString(AppResourceIds.resourceIdSmallL));
                empty = this.switchesEmpty;
                break;
            case SENSORS:
                this.label.setText(context.getString(AppResourceIds.resourceIdSmallK));
                empty = this.sensorsEmpty;
                break;
            case GATEWAYS:
                this.label.setText(context.getString(AppResourceIds.resourceIdSmallH));
                empty = this.gatewaysEmpty;
                break;
            // Reached only for a Page constant other than the four handled here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the label takes no space when the page has
        // content.
        this.label.setVisibility(empty ? 0 : 8);
        // start or stop is called on every selection, even when the empty state has not changed.
        if (empty) {
            this.rootView.start();
        } else {
            this.rootView.stop();
        }
    }

    public final void setGatewaysEmpty(boolean empty) {
        this.gatewaysEmpty = empty;
        int currentItem = this.pager.getCurrentItem();
        // Only positions from 0 up to below adapter.getCount() re-run onPageSelected; the flag is stored
        // either way and takes effect on the next selection.
        if (currentItem >= 0 && currentItem < this.adapter.getCount()) {
            onPageSelected(currentItem);
        }
    }

    public final void setLightsEmpty(boolean empty) {
        // Example: on LIGHTS with lightsEmpty true, the label shows its LIGHTS text and the ripple
        // runs; setLightsEmpty(false) re-runs that page, which hides the label and stops the
        // ripple.
        this.lightsEmpty = empty;
        int currentItem = this.pager.getCurrentItem();
        if (currentItem >= 0 && currentItem < this.adapter.getCount()) {
            onPageSelected(currentItem);
        }
    }

    public final void setSensorsEmpty(boolean empty) {
        this.sensorsEmpty = empty;
        int currentItem = this.pager.getCurrentItem();
        if (currentItem >= 0 && currentItem < this.adapter.getCount()) {
            onPageSelected(currentItem);
        }
    }

    public final void setSwitchesEmpty(boolean empty) {
        this.switchesEmpty = empty;
        int currentItem = this.pager.getCurrentItem();
        if (currentItem >= 0 && currentItem < this.adapter.getCount()) {
            onPageSelected(currentItem);
        }
    }
}
