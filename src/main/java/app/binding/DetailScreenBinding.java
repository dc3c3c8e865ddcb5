package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Typed handles to a ConstraintLayout screen with a toolbar, scrolling content, a list and several
 * text and image views. Only bind is offered, so the layout must already be inflated.
 */
public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView label;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final McToolbar toolbar;

    private DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
                                @NonNull TextView emptyText, @NonNull ConstraintLayout container,
                                @NonNull TextView footer, @NonNull ImageView icon, @NonNull ImageView badge,
                                @NonNull TextView caption, @NonNull TextView label,
                                @NonNull NestedScrollView scrollContent, @NonNull TextView subtitle,
                                @NonNull ConstraintLayout panel, @NonNull McToolbar toolbar,
                                @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.emptyText = emptyText;
        this.footer = footer;
        this.icon = icon;
        this.badge = badge;
        this.list = list;
        this.caption = caption;
        this.label = label;
        this.scrollContent = scrollContent;
        this.panel = panel;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in this order, not in field order. When several views are missing, the exception
     * names the first missing one in this sequence.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The list field is bound from ViewIds.detailList, not ViewIds.list.
            id = ViewIds.detailList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The footer field is the TextView with ViewIds.footerText.
            id = ViewIds.footerText;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The caption field is looked up by ViewIds.heading. The field and ID names differ, so
            // renaming either one must keep this pairing.
            id = ViewIds.heading;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ViewIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds.scrollContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.panel;
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which differs from field order.
            // Swapping two of the many TextViews would still compile and bind them to the wrong
            // fields.
            return new DetailScreenBinding((ConstraintLayout) rootView, list, emptyText, container, footer,
                    icon, badge, caption, label, scrollContent, subtitle, panel, toolbar, title);
        }
        // getResourceName turns the int ID back into its "package:type/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
