package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;

/**
 * Binds a list screen with a ConstraintLayout root: title, subtitle, two linear layouts, three
 * labels, the RecyclerView and the toolbar. All nine are required, and there is no inflate.
 */
public final class RecyclerListBinding2 implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final RecyclerView list;
    public final McToolbar toolbar;

    private RecyclerListBinding2(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            RecyclerView list,
            McToolbar toolbar
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * Checks the nine ids in field order. The first missing one throws a NullPointerException
     * naming its resource, and later ids are not looked up.
     */
    public static RecyclerListBinding2 bind(View view) {
        int id = ViewIds.recycler_list_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            // getResourceName is called only on failure, so the name lookup costs nothing on the
            // normal path.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_first_layout;
        LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
        if (firstLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_second_layout;
        LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
        if (secondLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_label_one;
        TextView labelOne = ViewBindings.findChildViewById(view, id);
        if (labelOne == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_label_two;
        TextView labelTwo = ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list_label_three;
        TextView labelThree = ViewBindings.findChildViewById(view, id);
        if (labelThree == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.recycler_list;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // toolbar is an id shared with other layouts. The first match beneath view is bound.
        id = ViewIds.toolbar;
        McToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // All children are found before the root is cast. A root that is not a ConstraintLayout
        // then throws ClassCastException.
        return new RecyclerListBinding2(
                (ConstraintLayout) view,
                titleText,
                subtitleText,
                firstLayout,
                secondLayout,
                labelOne,
                labelTwo,
                labelThree,
                list,
                toolbar);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
