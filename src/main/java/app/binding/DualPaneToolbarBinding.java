/*
 * Collects the views of a LinearLayout-rooted layout: two text views, an McToolbar, and two
 * included sublayouts whose own bindings come from SummaryBinding.bind and StatusCardBinding.bind.
 * bind fetches each child by id through b_2.a and stops at the first null result, so a successful
 * return means every field is set. Only bind is offered, so the caller supplies an already
 * inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import o3.a_2;
import o3.b_2;

public final class DualPaneToolbarBinding implements a_2 {

    private final LinearLayout root;
    public final SummaryBinding firstInclude;
    public final StatusCardBinding secondInclude;
    public final TextView subtitleText;
    public final TextView titleText;
    public final McToolbar toolbar;

    private DualPaneToolbarBinding(
            LinearLayout root,
            SummaryBinding firstInclude,
            StatusCardBinding secondInclude,
            TextView subtitleText,
            TextView titleText,
            McToolbar toolbar) {
        this.root = root;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public static DualPaneToolbarBinding bind(View rootView) {
        int id;
        // id always holds the id being looked up. When any step breaks out of this block, the
        // exception after it names exactly the view that was missing.
        missingId: {
            id = ViewIds.dualPaneTitleText;
            TextView titleText = b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.dualPaneSubtitleText;
            TextView subtitleText = b_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.firstInclude;
            View firstIncludeView = b_2.a(rootView, id);
            if (firstIncludeView == null) {
                break missingId;
            }

            // The first include is bound as soon as its view is found, before the second include
            // is even looked up. This binding therefore runs even if a later view turns out to be
            // missing.
            SummaryBinding firstInclude = SummaryBinding.bind(firstIncludeView);

            id = ViewIds.secondInclude;
            View secondIncludeView = b_2.a(rootView, id);
            if (secondIncludeView == null) {
                break missingId;
            }

            StatusCardBinding secondInclude = StatusCardBinding.bind(secondIncludeView);

            id = ViewIds.toolbar;
            McToolbar toolbar = b_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DualPaneToolbarBinding(
                    (LinearLayout) rootView,
                    firstInclude,
                    secondInclude,
                    subtitleText,
                    titleText,
                    toolbar);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
