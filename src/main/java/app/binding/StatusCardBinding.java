/*
 * Binds an existing ConstraintLayout-rooted card view to four text views and a LinearLayout.
 * Unlike the sibling bindings it has no inflate method, so the caller must supply a view that is
 * already built. bind looks the children up in a fixed order and throws on the first one that is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binding for a card with a ConstraintLayout root. Field names do not all match their IDs: viewOutdated
 * holds the view with ID lblLightCount, while lblLightCount holds card_subtitle and lblGroupName holds card_title.
 */
public final class StatusCardBinding implements ViewBinding {
    public final LinearLayout details;
    /**
     * bind fills this field from the view with ID subtitle.
     */
    public final TextView viewOutdated;
    public final TextView lblLightCount;
    public final TextView lblGroupName;
    /**
     * bind fills this field from the view with ID value.
     */
    public final TextView lblProjectName;
    private final ConstraintLayout root;

    /**
     * Constructor parameters follow bind's lookup order (card_title, card_subtitle, value,
     * subtitle, details), not the field declaration order.
     */
    private StatusCardBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.lblGroupName = textView;
        this.lblLightCount = textView2;
        this.lblProjectName = textView3;
        this.viewOutdated = textView4;
        this.details = linearLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static StatusCardBinding bind(View view) {
        // The id variable is updated before each lookup, so the message names the first missing
        // ID; for example, with card_title and card_subtitle present but value missing, the
        // exception names value, and subtitle and details are never searched.
        int id = ViewIds.card_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.card_subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.value;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = ViewIds.subtitle;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = ViewIds.details;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            return new StatusCardBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, linearLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
