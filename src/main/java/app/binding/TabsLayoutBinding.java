package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.rensabex.talsania.ui.common.NonScrollableViewPager;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a layout whose root must be a LinearLayout. Every view field is looked up once in bind and
 * never reassigned.
 */
public final class TabsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final NonScrollableViewPager viewPager;

    @NonNull
    public final McToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    private TabsLayoutBinding(@NonNull LinearLayout rootView,
                              @NonNull FrameLayout frameLayout, @NonNull TextView title,
                              @NonNull NonScrollableViewPager viewPager, @NonNull McToolbar toolbar,
                              @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.title = title;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the view currently being looked up, so after a break it still names the
        // view that was not found.
        int id;
        // A null lookup breaks out of this block. Lookups run in field order, so only the first
        // missing view is reported.
        missingId: {
            id = ViewIds.viewSlotY;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ViewIds.viewSlotF0;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpH5;
            NonScrollableViewPager viewPager = (NonScrollableViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = ViewIds.viewSlotV7;
            McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.viewSlotC8;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new TabsLayoutBinding((LinearLayout) rootView, frameLayout, title, viewPager,
                    toolbar, tabLayout);
        }
        // Reached only through a break. The message carries the resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
